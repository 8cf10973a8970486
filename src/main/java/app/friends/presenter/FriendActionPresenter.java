/*
 * Runs friend actions on one user profile: sending a request, accepting one and unfriending. Each
 * action calls the server through a FriendRepository whose token the constructor takes from the
 * stored session. On success it sets friend.status to the new state and only then hands the
 * response to the caller's callback, so anyone holding the same profile object sees the change.
 * Errors go straight to the error callback.
 */
package app.friends.presenter;

import app.auth.AuthTokenHelper;
import app.auth.FriendRepository;
import app.model.MessageResponse;
import app.assignment.model.UserProfile;
import app.db.timetable.UserEntity;
import app.model.type.FriendStatus;
import app.ui.helper.ErrorCallback;
import app.ui.helper.ValueCallback;
import app.ui.base.BaseFragment;

import com.caldaza.repository.api.FriendApi;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

public class FriendActionPresenter {
    public FriendRepository api;
    public UserEntity session;
    public UserProfile friend;

    public FriendActionPresenter(UserProfile user, BaseFragment fragment) {
        api = new FriendRepository(fragment.getContext());
        session = api.getConfig2();
        api.token = session.authToken;
        friend = user;
    }

    /**
     * Runs on acceptFriend's success path. The raw ValueCallback type lets it take any callback.
     */
    public void markFriend(ValueCallback callback, MessageResponse response) {
        friend.status = FriendStatus.FRIEND;
        callback.onResult(response);
    }

    public void markRequested(ValueCallback callback, MessageResponse response) {
        friend.status = FriendStatus.SEND_REQUEST;
        callback.onResult(response);
    }

    /**
     * Builds the deleteFriend call here rather than going through a repository helper. The request
     * runs on the io scheduler and the result arrives on the main thread. The subscription is kept
     * in the repository's disposables.
     */
    public void unfriend(ValueCallback<MessageResponse> callback, ErrorCallback errCallback) {
        AuthTokenHelper repository = api;
        String id = friend.id;
        // Status is set to NOT_FRIEND before the caller sees the response, so a callback that
        // reads friend.status already sees the new state. The error path leaves status as it was.
        ValueCallback<MessageResponse> onSuccess = alarm -> {
            friend.status = FriendStatus.NOT_FRIEND;
            callback.onResult(alarm);
        };
        CompositeDisposable disposable = repository.disposables;
        Single<MessageResponse> single = repository.httpClient.create(FriendApi.class).deleteFriend(repository.token, id)
            .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
        disposable.add(single.subscribe((Consumer<MessageResponse>) onSuccess::onResult, (Consumer<Throwable>) errCallback::onError));
    }

    public FriendRepository getApi() {
        return api;
    }

    public UserEntity getSession() {
        return session;
    }

    public UserProfile getFriend() {
        return friend;
    }

    /**
     * Sends a friend request; on success the friend is marked as requested.
     */
    public void requestFriend(ValueCallback<MessageResponse> callback, ErrorCallback errCallback) {
        api.requestFriend2(friend.id, response -> markRequested(callback, response), errCallback);
    }

    /**
     * Accepts the friend's request; on success the friend is marked as a friend.
     */
    public void acceptFriend(ValueCallback<MessageResponse> callback, ErrorCallback errCallback) {
        api.activateFriend2(friend.id, response -> markFriend(callback, response), errCallback);
    }
}
