/*
 * Loads the user's own friend list and the friend requests the user has received, through a
 * FriendRepository whose token the constructor sets from the stored session. Friends are asked for
 * in one request of FRIEND_NUM, flattened into UserProfile items and delivered once on the main
 * thread. Friend requests are passed on to the repository. destroy clears the repository session.
 */
package app.friends.presenter;

import app.auth.FriendRepository;
import app.db.timetable.UserEntity;
import app.ui.base.BaseFragment;
import app.assignment.model.UserProfile;
import app.model.UserProfileResponse;
import app.ui.helper.ErrorCallback;
import app.ui.helper.ValueCallback;

import com.caldaza.repository.api.FriendApi;

import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class SessionHolder {
    public UserEntity session;
    public FriendRepository api;

    /** Friends asked for in one request; the list is not paged. */
    public static final int FRIEND_NUM = 1000;

    public SessionHolder(BaseFragment fragment) {
        api = new FriendRepository(fragment.getContext());
        session = api.getConfig2();
        api.token = session.authToken;
    }

    /**
     * Loads the user's own friends in one list.
     */
    public void loadFriends2(ValueCallback<List<UserProfile>> callback, ErrorCallback errorCallback) {
        // The subscription goes into api.sessionCache. A failure at any step reaches errorCallback
        // once, and no partial list is delivered.
        api.sessionCache.add(api.httpClient.create(FriendApi.class)
                .getFriend(api.token, FRIEND_NUM)
                .subscribeOn(Schedulers.io())
                .flatMap((Function<UserProfileResponse, ObservableSource<UserProfileResponse.UserProfile>>) FriendRepository::fromUserResponse)
                .map(UserProfile::new)
                .toList()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(callback::onResult, errorCallback::onError));
    }

    /**
     * Loads the friend requests the user has received.
     */
    public void loadFriendRequests(ValueCallback<List<UserProfile>> callback, ErrorCallback errorCallback) {
        // Passes both callbacks through unchanged. Unlike FriendListPresenter, this class keeps no
        // list.
        api.loadFriendRequests(callback, errorCallback);
    }

    /**
     * Drops the requests still running.
     */
    public void destroy() {
        api.clearSession();
    }
}
