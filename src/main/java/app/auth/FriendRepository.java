/*
 * Sends friend-related requests through FriendApi with the inherited token and passes the replies
 * to callbacks on the main thread. Each request runs on the io scheduler, and its subscription
 * goes into sessionCache. The static helpers turn a list from a response into an Observable that
 * emits each entry.
 */
package app.auth;

import android.content.Context;

import app.assignment.model.UserProfile;
import app.model.MessageResponse;
import app.model.UserProfileResponse;
import app.model.response.CourseCancelResponse;
import app.ui.helper.ErrorCallback;
import app.ui.helper.ValueCallback;

import com.caldaza.repository.api.FriendApi;
import com.caldaza.util.CaldazaException;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import javax.net.ssl.HttpsURLConnection;

public class FriendRepository extends AuthTokenHelper {
    public FriendRepository(Context context) { super(context); }

    /**
     * Flattens the response's users, wraps each one in a UserProfile and collects them into one
     * list; an empty user list gives an empty list.
     */
    public void loadFriendRequests(ValueCallback<List<UserProfile>> callback, ErrorCallback errorCallback) {
        Single<List<UserProfile>> friendReqReader = httpClient.create(FriendApi.class)
            .getFriendRequest(token)
            .subscribeOn(Schedulers.io())
                .flatMap(response -> Observable.fromIterable(response.body.user))
                .map(entity -> new UserProfile(entity))
                .toList();

        sessionCache.add(friendReqReader.observeOn(AndroidSchedulers.mainThread())
            .subscribe(callback::onResult, errorCallback::onError));
    }

    /**
     * A reply counts as success only when the header status is the text "200". Anything else is
     * reported as a CaldazaException carrying the first error message. That lookup assumes the
     * message list is not empty.
     */
    public void requestFriend2(String userId, ValueCallback<MessageResponse> callback, ErrorCallback errorCallback) {
        Disposable responseObs = httpClient.create(FriendApi.class)
            .requestFriend(token, userId)
            .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    // The status is compared as text with String.valueOf(HTTP_OK), so any other
                    // code, 201 included, goes to errorCallback.
                    if (response.header.status.equals(String.valueOf(HttpsURLConnection.HTTP_OK)))
                        callback.onResult(response);
                    else errorCallback.onError(new CaldazaException(response.header.status, response.header.error.message.get(0)));
                }, errorCallback::onError);

        sessionCache.add(responseObs);
    }

    /**
     * Passes the reply straight to callback without checking its header status, unlike
     * requestFriend2.
     */
    public void activateFriend2(String actVal, ValueCallback<MessageResponse> callback, ErrorCallback errorCallback) {
        Single<MessageResponse> activateObs = httpClient.create(FriendApi.class)
            .activateFriend(token, actVal)
            .subscribeOn(Schedulers.io())
                ;
        sessionCache.add(activateObs.observeOn(AndroidSchedulers.mainThread())
            .subscribe(callback::onResult, errorCallback::onError));
    }
    /**
     * Emits each user in the response body; an empty list completes without emitting any items.
     */
    public static ObservableSource fromUserResponse(UserProfileResponse status) throws Exception {
        return Observable.fromIterable(status.body.user);
    }

    public static ObservableSource fromFriendRequest(UserProfileResponse status) throws Exception {
        return Observable.fromIterable(status.body.user);
    }

    public static ObservableSource fromFriendUser(UserProfileResponse statusList) throws Exception {
        return Observable.fromIterable(statusList.body.user);
    }

    /**
     * Emits each course in the response body's course list.
     */
    public static ObservableSource fromErrorResponse(CourseCancelResponse course) throws Exception {
        return Observable.fromIterable(course.body.course);
    }
}
