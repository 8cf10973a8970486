/*
 * Shows the user's friend list and a banner that counts pending friend requests and opens
 * FriendActivateFragment. onResume creates the SessionHolder once, starts loading friends and
 * requests, and then renders empty lists so that the placeholder image shows and the banner stays
 * hidden. Child screens are opened with target request code 100 (requests) or 101 (friend detail),
 * and a result of 200 from them reruns onResume.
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

import app.assignment.model.UserProfile;
import app.friends.presenter.SessionHolder;
import app.ui.adapter.FriendAdapter;
import app.ui.base.BaseFragment;
import app.ui.binding.FragmentFriendBinding;

import com.caldaza.R;

import java.util.ArrayList;
import java.util.List;

public class FriendListFragment2 extends BaseFragment {

	public SessionHolder presenter;
	public FragmentFriendBinding binding;
	public FriendAdapter adapter;

	@Override
	public View createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return inflater.inflate(R.layout.fragment_friend, container, false);
	}

	@Override
	public void onActivityCreated(@Nullable Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		binding = FragmentFriendBinding.bind(getView());
		binding.toolbarMenu.textTitle.setText(getString(R.string.title_friend));
		// The back button finishes the whole activity instead of popping a fragment.
		binding.toolbarMenu.buttonBack.setOnClickListener(v -> finishActivity());
		binding.toolbarMenu.toolbar.inflateMenu(R.menu.menu_friend);
		// Returns true for every menu item, so every click is consumed, even for items other than
		// menu_option.
		binding.toolbarMenu.toolbar.setOnMenuItemClickListener(menuItem -> {
			if (menuItem.getItemId() == R.id.menu_option) {
				replaceFragment(new FriendSearchFragment(), R.id.content, true);
			}
			return true;
		});
		binding.btnSearch.setOnClickListener(v ->
				replaceFragment(new FriendSearchFragment(), R.id.content, true));
	}

	@Override
	public void onResume() {
		super.onResume();
		if (presenter == null) {
			presenter = new SessionHolder(this);
		}
		loadFriends();
		// An empty list shows the background image and hides the list until showFriends receives
		// results.
		showFriends(new ArrayList<>());
		// Errors from loading requests are ignored, so on failure the banner simply stays hidden.
		presenter.loadFriendRequests(
				this::showRequestBanner,
				e -> {
				}
		);
		showRequestBanner(new ArrayList<>());
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		if (presenter != null) {
			presenter.destroy();
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only children opened from here (100 for requests, 101 for detail) that report 200 cause
		// a reload.
		if ((100 == requestCode) || (101 == requestCode)) {
			if (resultCode == 200) {
				this.onResume();
			}
		}
	}

	public final void loadFriends() {
		presenter.loadFriends2(
				this::showFriends,
				(e) -> {
					// The retry reloads both the friend list and the request banner.
					DialogInterface.OnClickListener callback = (dialog, which) -> {
						loadFriends();
						presenter.loadFriendRequests(
								this::showRequestBanner,
								e2 -> {
								}
						);
					};
					showRetryErrorDialog(R.string.msg_friend_error_retry, callback, e);
				}
		);
	}

	public final void showFriends(@NonNull List<UserProfile> friends) {
		// The empty branch hides the list but leaves the previous adapter attached.
		if (friends.size() > 0) {
			this.adapter = new FriendAdapter(getContext(), friends, this::openFriendDetail);
			binding.imgFriendListBg.setVisibility(View.GONE);
			binding.friendList.setVisibility(View.VISIBLE);
			binding.friendList.setAdapter(adapter);
		} else {
			binding.imgFriendListBg.setVisibility(View.VISIBLE);
			binding.friendList.setVisibility(View.GONE);
		}
	}

	public final void openFriendDetail(UserProfile profile) {
		BaseFragment profileFragment = FriendPagerFragment.newInstance(profile, getTag());
		profileFragment.setTargetFragment(this, 101);
		if (baseActivity != null) baseActivity.replaceFragment(profileFragment, R.id.content, true);
	}

	public final void showRequestBanner(List<UserProfile> friends) {
		if (friends.size() > 0) {
			binding.btnRequestPush.setVisibility(View.VISIBLE);
			// The request count is formatted into the text; for example, 3 pending requests pass 3
			// to msg_friend_request.
			binding.btnRequestPush.setText(getString(R.string.msg_friend_request, friends.size()));
			binding.btnRequestPush.setOnClickListener(v -> {
				final FriendActivateFragment childFragment = new FriendActivateFragment();
				// Code 100 means the activate screen's back action (result 200) reloads this list.
				childFragment.setTargetFragment(this, 100);
				replaceFragment(childFragment, R.id.content, true, "fragment_tag_friend");
			});
		} else {
			// The click listener is removed so that a hidden banner keeps no stale handler.
			binding.btnRequestPush.setVisibility(View.GONE);
			binding.btnRequestPush.setText(null);
			binding.btnRequestPush.setOnClickListener(null);
		}
	}
}
