/*
 * Keeps the list of received friend requests for one screen and updates it as requests are
 * accepted or denied. loadFriendRequests must succeed first, because it fills friends; until then
 * friends is null and a removal would throw. On success, accept and deny both drop the user from
 * the held list and then pass the server's response on. destroy clears the repository session.
 */
package app.friends.presenter;

import app.auth.FriendRepository;
import app.model.MessageResponse;
import app.assignment.model.UserProfile;
import app.db.timetable.UserEntity;
import app.ui.helper.ErrorCallback;
import app.ui.helper.ValueCallback;
import app.ui.base.BaseFragment;

import com.caldaza.repository.api.FriendApi;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class FriendListPresenter {
    public UserEntity session;
    public List<UserProfile> friends;
    public FriendRepository api;

    public FriendListPresenter(BaseFragment fragment) {
        api = new FriendRepository(fragment.getContext());
        session = api.getConfig2();
        api.token = session.authToken;
    }

    /**
     * Stores the given reference rather than a copy, so later removals change the very list the
     * callback received.
     */
    public void replaceFriends(ValueCallback callback, List new_friends) {
        friends = new_friends;
        callback.onResult(friends);
    }

    /**
     * List.remove(Object) relies on UserProfile equality. If the profile is not in the list,
     * nothing is removed and the response is still passed on.
     */
    public void removeFriend(UserProfile friend, ValueCallback callback, MessageResponse response) {
        friends.remove(friend);
        callback.onResult(response);
    }

    public void removeFriendSilently(UserProfile friend, ValueCallback callback, MessageResponse response) {
        friends.remove(friend);
        callback.onResult(response);
    }

    /**
     * Loads the received friend requests; the list is kept as friends.
     */
    public void loadFriendRequests(ValueCallback<List<UserProfile>> callback, ErrorCallback errorCallback) {
        api.loadFriendRequests(requests -> replaceFriends(callback, requests), errorCallback);
    }

    /**
     * Accepts the request; on success the requester leaves the list.
     */
    public void activateFriend2(UserProfile friend, ValueCallback<MessageResponse> callback, ErrorCallback errorCallback) {
        api.activateFriend2(friend.id, response -> removeFriend(friend, callback, response), errorCallback);
    }

    /**
     * Denies the request; on success the requester leaves the list.
     */
    public void denyFriend(UserProfile friend, ValueCallback<MessageResponse> callback, ErrorCallback errorCallback) {
        // Deny builds its call here on api.sessionCache, while accept goes through
        // activateFriend2. Both end in a removal from the list.
        api.sessionCache.add(api.httpClient.create(FriendApi.class)
                .denyFriend(api.token, friend.id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> removeFriendSilently(friend, callback, response), errorCallback::onError));
    }

    public void destroy() {
        api.clearSession();
    }
}
