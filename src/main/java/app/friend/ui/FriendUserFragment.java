/*
 * Shows one user's profile, their friend and course counts, and a single action button whose image
 * and action follow the friendship status. onResume builds a new FriendActionPresenter from the
 * "bundle_key_friend_user" argument on every resume, then calls updateButtons. Each button opens a
 * confirmation first. Request and accept call the presenter directly, while revoke and dissolve go
 * through FriendRevokeClickListener and FriendDissolveClickListener, which report back to the
 * onRevoke and onDissolve methods. Every success re-runs updateButtons, shows a message and tracks
 * a Friend event.
 */
package app.friend.ui;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.analytics.UserProperties;
import app.assignment.model.UserProfile;
import app.friends.presenter.FriendActionPresenter;
import app.model.MessageResponse;
import app.model.type.FriendStatus;
import app.ui.base.BaseFragment;
import app.ui.binding.FriendUserBinding;
import app.util.StringUtils;

import com.caldaza.R;

public class FriendUserFragment extends BaseFragment {

    public FriendActionPresenter presenter;
    public FriendUserBinding binding;

    @Override
    public View createContentView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        final View view = inflater.inflate(R.layout.fragment_friend_user, container, false);
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (this.presenter != null) {
            this.presenter.getApi().clearSession();
        }
    }

    @Override
    public void onActivityCreated(final Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        this.binding = FriendUserBinding.bind(getView());
    }

    @Override
    public void onResume() {
        super.onResume();

        final UserProfile user = getArguments().getParcelable("bundle_key_friend_user");

        if (user != null) {
            this.binding.setFriend(user);
            // Unlike the list screens, the presenter is replaced on each resume, so it always
            // starts from the profile currently in the arguments.
            this.presenter = new FriendActionPresenter(user, this);
            this.updateButtons();
        }
    }

    public final void updateButtons() {
        // user_id is converted with String.valueOf before equals, so a match needs the friend's id
        // to hold the same text. A match means the profile is the user's own, and that profile
        // gets no button.
        if (!String.valueOf(this.presenter.getSession().user_id).equals(this.presenter.getFriend().id)) { // 自分でない場合
            final FriendStatus friendStatus = this.presenter.getFriend().status;
            if (friendStatus != null) {
                // Each status sets the button background and a click listener that opens a
                // confirmation dialog; the action itself runs only from the dialog's button.
                // RECEIVE_REQUEST accepts, SEND_REQUEST revokes, NOT_FRIEND sends a request, and
                // FRIEND dissolves.
                switch (friendStatus) {
                    case RECEIVE_REQUEST:  // 承認待ち
                        this.binding.saveButton.setBackgroundResource(R.drawable.btn_friend_allow);  // 承認ボタンに切り替え
                        this.binding.saveButton.setOnClickListener((v) -> this.showConfirmDialog(
                                R.string.msg_friend_confirm_activate,
                                this::acceptFriendRequest
                        ));
                        break;

                    case SEND_REQUEST:  // リクエスト中
                        this.binding.saveButton.setBackgroundResource(R.drawable.btn_friend_requested);  // 申請中ボタンに切り替え
                        this.binding.saveButton.setOnClickListener((v) -> this.showConfirmDialog(
                                R.string.msg_friend_confirm_revoke,
                                new FriendRevokeClickListener(this)
                        ));
                        break;

                    case NOT_FRIEND:  // 未リクエスト
                        this.binding.saveButton.setBackgroundResource(R.drawable.btn_friend_request);  // 申請ボタンに切り替え
                        this.binding.saveButton.setOnClickListener((v) -> this.showConfirmDialog(
                                R.string.msg_friend_confirm_request,
                                this::sendFriendRequest
                        ));
                        break;

                    case FRIEND:
                        this.binding.saveButton.setBackgroundResource(R.drawable.btn_friend_no);  // 縁切りボタンに切り替え
                        this.binding.saveButton.setOnClickListener((v) -> this.showConfirmDialog(
                                R.string.msg_friend_confirm_delete,
                                new FriendDissolveClickListener(this)
                        ));
                        break;
                }
            } else { // 空の場合等
                // A null status is handled like the user's own profile. INVISIBLE keeps the
                // button's space in the layout, unlike GONE.
                this.binding.saveButton.setVisibility(View.INVISIBLE); // ボタン非表示
                this.binding.saveButton.setOnClickListener(null);
            }
        } else { // 自分の場合
            this.binding.saveButton.setVisibility(View.INVISIBLE); // ボタン非表示
            this.binding.saveButton.setOnClickListener(null);
        }

        // 友達人数・授業数更新
        this.binding.statusText.setText(this.getContext().getString(R.string.friend_label_friend_num, this.presenter.getFriend().friend_num));
        // Both counts are re-read from presenter.getFriend() on every call, so they follow the
        // presenter after each action.
        this.binding.detailText.setText(this.getContext().getString(R.string.friend_label_course_num, this.presenter.getFriend().take_course_num));
    }

    /**
     * 友達申請送信
     */
    public final void sendFriendRequest(final DialogInterface dialog, final int which) {
        // On success, updateButtons runs before the dialog and re-reads presenter.getFriend(), so
        // the button shows whatever status the presenter holds after the request. The
        // Friend/RequestComp event is tracked last.
        this.presenter.requestFriend(
                (final MessageResponse response) -> {
                    this.updateButtons();
                    showConfirmDialog(
                            R.string.msg_friend_success_request,
                            (final DialogInterface dialog1, final int which1) -> {
                                // 何もしない
                            },
                            (final DialogInterface dialog12) -> {
                                // 何もしない
                            }
                    );
                    UserProperties params = ((UserProperties.UserPropertiesBuilder) UserProperties.newBuilder())
                            .eventName("Friend")
                            .eventValue("RequestComp")
                            .build();
                    StringUtils.trackEvent(params);
                },
                (final Throwable error) -> {
                    this.showErrorDialog(R.string.msg_friend_error_request, error);
                }
        );
    }

    /**
     * 友達承認
     */
    public final void acceptFriendRequest(final DialogInterface dialog, final int which) {
        // Same flow as sendFriendRequest, but through acceptFriend, with the activate messages and
        // a RequestAcceptComp event.
        this.presenter.acceptFriend(
                (final MessageResponse response) -> {
                    this.updateButtons();
                    showConfirmDialog(
                            R.string.msg_friend_success_activate,
                            (final DialogInterface dialog1, final int which1) -> {
                                // 何もしない
                            },
                            (final DialogInterface dialog12) -> {
                                // 何もしない
                            }
                    );
                    UserProperties params = ((UserProperties.UserPropertiesBuilder) UserProperties.newBuilder())
                            .eventName("Friend")
                            .eventValue("RequestAcceptComp")
                            .build();
                    StringUtils.trackEvent(params);
                },
                (final Throwable error) -> {
                    this.showErrorDialog(R.string.msg_friend_error_activate, error);
                }
        );
    }

    /**
     * Reached from FriendDissolveClickListener after unfriend succeeds. It refreshes the button,
     * shows the delete message and tracks DissolveComp; the response body is not read.
     */
    public void onDissolveSuccess(final MessageResponse response) {
        this.updateButtons();
        showConfirmDialog(
                R.string.msg_friend_success_delete,
                (final DialogInterface dialog1, final int which1) -> {
                    // 何もしない
                },
                (final DialogInterface dialog12) -> {
                    // 何もしない
                }
        );
        UserProperties params = ((UserProperties.UserPropertiesBuilder) UserProperties.newBuilder())
                .eventName("Friend")
                .eventValue("DissolveComp")
                .build();
        StringUtils.trackEvent(params);
    }

    public void onDissolveError(final Throwable error) {
        this.showErrorDialog(R.string.msg_friend_error_delete, error);
    }

    /**
     * Reached from FriendRevokeClickListener and follows the same steps as onDissolveSuccess,
     * using the revoke message and a RequestRevokeComp event.
     */
    public void onRevokeSuccess(final MessageResponse response) {
        this.updateButtons();
        showConfirmDialog(
                R.string.msg_friend_success_revoke,
                (final DialogInterface dialog1, final int which1) -> {
                    // 何もしない
                },
                (final DialogInterface dialog12) -> {
                    // 何もしない
                }
        );
        UserProperties params = ((UserProperties.UserPropertiesBuilder) UserProperties.newBuilder())
                .eventName("Friend")
                .eventValue("RequestRevokeComp")
                .build();
        StringUtils.trackEvent(params);
    }

    public void onRevokeError(final Throwable error) {
        this.showErrorDialog(R.string.msg_friend_error_revoke, error);
    }

}
