/*
 * Sends FriendSearchPresenter results back into FriendSearchFragment2: results go to showResults,
 * errors go to a dialog whose button calls retrySearch, and completion refreshes the current
 * adapter.
 */
package app.friend.ui;

import androidx.annotation.Nullable;

import app.assignment.model.UserProfile;
import app.ui.helper.StatefulCallback;

import com.caldaza.R;

import java.util.List;

public class FriendSearchCallback implements StatefulCallback<List<UserProfile>> {
	public final FriendSearchFragment2 fragment;

	public FriendSearchCallback(FriendSearchFragment2 fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onSuccess(List<UserProfile> profiles) {
		fragment.showResults(profiles);
	}

	@Override
	public void onError2(@Nullable Throwable throwable) {
		fragment.showError(R.string.msg_friend_error_retry, (dialog, which) -> fragment.presenter.retrySearch(), throwable);
	}

	@Override
	public void onComplete() {
		// The adapter is null until the first non-empty result list arrives.
		if (fragment.adapter != null) {
			fragment.adapter.notifyDataSetChanged();
		}
	}
}
