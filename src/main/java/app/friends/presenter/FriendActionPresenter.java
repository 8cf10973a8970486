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

import e.b.q.a.AndroidSchedulers;
import e.b.r.CompositeDisposable;
import e.b.s.Consumer;
import e.b.u.Schedulers;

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

    public void markFriend(ValueCallback callback, MessageResponse response) {
        // Only the local status changes; no request is sent, and the given response is passed to
        // the callback.
        friend.status = FriendStatus.FRIEND;
        callback.onResult(response);
    }

    public void markRequested(ValueCallback callback, MessageResponse response) {
        friend.status = FriendStatus.SEND_REQUEST;
        callback.onResult(response);
    }

    public void unfriend(ValueCallback<MessageResponse> callback, ErrorCallback errCallback) {
        AuthTokenHelper repository = api;
        String id = friend.id;
        ValueCallback<MessageResponse> onSuccess = alarm -> {
            // The status becomes NOT_FRIEND only after the server confirms the deletion; on error
            // it keeps its old value.
            friend.status = FriendStatus.NOT_FRIEND;
            callback.onResult(alarm);
        };
        CompositeDisposable disposable = repository.disposables;
        e.b.m single = repository.retrofit.create(FriendApi.class).deleteFriend(repository.token, id)
            .b(Schedulers.a()).a(AndroidSchedulers.mainThread());
        // Adding the subscription to the repository's disposables lets it be cancelled along with
        // the repository's other calls.
        disposable.c(single.a((Consumer<MessageResponse>) onSuccess::onResult, (Consumer<Throwable>) errCallback::onError));
    }
}
