/*
 * Shows pending friend requests and lets the user accept or deny each one after a confirmation
 * dialog. onResume creates the FriendListPresenter once and calls loadRequests, whose success path
 * feeds showRequests; showRequests builds an adapter whose row callbacks are openProfile,
 * activateRequest and denyRequest. showRequests uses the binding, which onActivityCreated sets.
 * Leaving by the back button or a back press sends result code 200 to the target fragment before
 * popping. A result of 100 or 200 sent back to this fragment reruns onResume, which reloads the
 * list.
 */
package app.friend.ui;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import app.analytics.UserProperties;
import app.assignment.model.UserProfile;
import app.friends.presenter.FriendListPresenter;
import app.ui.adapter.FriendActivateAdapter;
import app.ui.base.BaseFragment;
import app.ui.binding.FriendActivateBinding;
import app.util.StringUtils;

import com.caldaza.R;

import java.util.List;

public class FriendActivateFragment extends BaseFragment {

	public FriendActivateBinding binding;
	public FriendListPresenter presenter;
	public FriendActivateAdapter adapter;

	@Override
	public View createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return inflater.inflate(R.layout.fragment_friend_activate, container, false);
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// The presenter is created in onResume, so it is still null if the view is torn down
		// before the first resume.
		if (presenter != null) {
			presenter.destroy();
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		// The presenter is kept across resumes, because onResume also runs again from
		// onActivityResult.
		if(presenter == null){
			presenter = new FriendListPresenter(this);
		}
		loadRequests();
	}

	/**
	 * Success goes to showRequests. On failure the retry button calls loadRequests again, so
	 * retries can repeat until a load succeeds or the dialog is dismissed.
	 */
	public final void loadRequests() {
		presenter.loadFriendRequests(
				this::showRequests,
				(e) -> {
					// Without a list yet, offer a retry; otherwise just report the error
					if (adapter == null) {
						DialogInterface.OnClickListener callback = (dialog, which) -> this.loadRequests();
						// With no attached activity the error is dropped and no dialog appears.
						if (baseActivity != null) {
							baseActivity.showRetryErrorDialog(R.string.msg_friend_error_retry, callback,
									this::onDialogDismissed, this::onDialogDismissed, e);
						}
					} else {
						showErrorDialog(R.string.msg_friend_error, e);
					}
				}
		);
	}


	@Override
	public boolean handleBackPressed() {
		Fragment target = this.getTargetFragment();
		// Result 200 makes a target such as FriendListFragment2, which opens this screen with code
		// 100, reload so its request banner matches what was accepted or denied here.
		if (target != null) target.onActivityResult(getTargetRequestCode(), 200, null);
		popBackStack();
		// Returning true marks the back press as handled.
		return true;
	}

	public final void showRequests(@NonNull List<UserProfile> friends) {
		// An empty list shows the placeholder and detaches the adapter, but the adapter field
		// keeps its last value, so later load errors take the plain error dialog path.
		if (friends.size() > 0) {
			binding.friendNothing.setVisibility(View.GONE);
			binding.friendList.setVisibility(View.VISIBLE);
			this.adapter = new FriendActivateAdapter(getContext(), friends,
					this::openProfile, this::activateRequest, this::denyRequest);
			binding.friendList.setAdapter(adapter);
		} else {
			binding.friendNothing.setVisibility(View.VISIBLE);
			binding.friendList.setVisibility(View.GONE);
			binding.friendList.setAdapter(null);
		}
	}

	public final void openProfile(UserProfile profile) {
		BaseFragment profileFragment = FriendPagerFragment.newInstance(profile, getTag());
		// Code 101 makes FriendPagerFragment send result 200 on pause, which reaches
		// onActivityResult here and reloads the requests.
		profileFragment.setTargetFragment(this, 101);
		if (baseActivity != null)
			baseActivity.replaceFragment(profileFragment, R.id.content, true);
	}

	public final void activateRequest(UserProfile profile) {
		// The presenter call runs only after the user confirms. On success loadRequests runs at
		// once and again if the success dialog's button is pressed, so the list can be fetched
		// twice.
		showConfirmDialog(R.string.msg_friend_confirm_activate, (dialog, which) ->
				presenter.activateFriend2(profile,
						(__) -> { // onSuccess
							// The adapter is non-null here because the tapped row came from it.
							adapter.notifyDataSetChanged();
							showConfirmDialog(R.string.msg_friend_success_activate, (dialog1, which1) -> {
								loadRequests();
							}, dialog1 -> {
							});
							// Analytics
							UserProperties.UserPropertiesBuilder builder = (UserProperties.UserPropertiesBuilder) UserProperties.newBuilder();
							// The analytics event is sent only after the accept succeeds.
							builder.eventName = "Friend";
							builder.eventValue = "RequestAcceptComp";
							StringUtils.trackEvent(builder.build());
							loadRequests();
						},
						(e) -> showErrorDialog(R.string.msg_friend_error_activate, e) // onError
				)
		);
	}

	public final void denyRequest(UserProfile profile) {
		// Same flow as activateRequest, except there is no direct loadRequests call, so the list
		// reloads only when the success dialog's button is pressed.
		showConfirmDialog(R.string.msg_friend_confirm_deny, (dialog, which) ->
				presenter.denyFriend(profile,
						(__) -> {
							adapter.notifyDataSetChanged();
							showConfirmDialog(R.string.msg_friend_success_deny, (dialog1, which1) ->
							{
								loadRequests();
							}, dialog1 -> {
							});
							//Analytics
							UserProperties.UserPropertiesBuilder builder = (UserProperties.UserPropertiesBuilder) UserProperties.newBuilder();
							builder.eventName = "Friend";
							builder.eventValue = "RequestRefuseComp";
							StringUtils.trackEvent(builder.build());
						},
						(e) -> showErrorDialog(R.string.msg_friend_error_deny, e)
				)
		);
	}

	@Override
	public void onActivityCreated(@Nullable Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// Binds to the view from createContentView; showRequests needs this binding.
		binding = FriendActivateBinding.bind(getView());
		binding.toolbarDefault.titleText.setText(getString(R.string.title_friend_activate));
		binding.toolbarDefault.backButton.setOnClickListener(view -> {
			Fragment target = this.getTargetFragment();
			if (target != null) target.onActivityResult(getTargetRequestCode(), 200, null);
			popBackStack();
		});
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only result codes are checked, so a result of 100 or 200 from any request code triggers
		// a reload.
		if ((200 == resultCode) || (100 == resultCode)) {
			this.onResume();
		}
	}

}
