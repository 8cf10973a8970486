/*
 * Shows one user's details as tabs for profile, courses and friends inside a ViewPager.
 * newInstance packs the profile and the caller's tag into the arguments, and onResume reads them,
 * builds the TitledTimetableAdapter on the first resume only, and links the tabs to the pager. The
 * back button pops the back stack down to the entry named by that tag. onPause tells a target set
 * with request code 101 to reload.
 */
package app.friend.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;

import app.assignment.model.UserProfile;
import app.model.type.FriendPageType;
import app.timetable.ui.TitledTimetableAdapter;
import app.ui.base.BaseFragment;
import app.ui.binding.FriendPagerBinding;

import com.caldaza.R;

import java.util.ArrayList;

public class FriendPagerFragment extends BaseFragment {
	public FriendPagerBinding binding;
	public TitledTimetableAdapter pagerAdapter;
	public String friendTag;

	/**
	 * The tag is later given to popBackStack as the back-stack name to return to.
	 */
	public static BaseFragment newInstance(UserProfile profile, String tag) {
		FriendPagerFragment fragment = new FriendPagerFragment();
		Bundle b = new Bundle();
		b.putParcelable("bundle_key_friend_user", profile);
		b.putString("bundle_key_friend_tag", tag);
		fragment.setArguments(b);
		return fragment;
	}

	@Override
	public View createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return inflater.inflate(R.layout.fragment_friend_pager, container, false);
	}

	@Override
	public void onActivityCreated(@Nullable Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		this.binding = FriendPagerBinding.bind(this.getView());
	}

	@Override
	public void onPause() {
		super.onPause();
		// A target with code 101 is set only by the shown callers, and they always set it together
		// with a target fragment.
		if (101 == getTargetRequestCode()) {
			// Result 200 makes FriendListFragment2 or FriendActivateFragment reload.
			getTargetFragment().onActivityResult(getTargetRequestCode(), 200, new Intent());
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		binding.toolbarInclude.titleText.setText(getString(R.string.title_friend));
		// The listener reads friendTag at click time, after it is assigned below. With flags 0,
		// entries above the named one are popped and that entry stays; a null tag pops only the
		// top entry.
		binding.toolbarInclude.backButton.setOnClickListener((view) -> {
			String tag = this.friendTag;
			if (this.baseActivity != null) {
				FragmentManager manager = baseActivity.getSupportFragmentManager();
				manager.popBackStack(tag, 0);
			}
		});

		Bundle args = this.getArguments();
		// The arguments are always set by newInstance.
		UserProfile user = args.getParcelable("bundle_key_friend_user");
		this.friendTag = args.getString("bundle_key_friend_tag");

		if (user != null) {
			// The adapter is built once, so returning from a child screen keeps the pages and the
			// current tab.
			if (pagerAdapter == null) {
				FragmentManager fm = this.getChildFragmentManager();
				Context context = this.getContext();
				ArrayList<FriendPageType> types = new ArrayList<>();
				types.add(FriendPageType.PROFILE);
				types.add(FriendPageType.COURSE);
				types.add(FriendPageType.FRIEND);
				String tag = this.friendTag;
				this.pagerAdapter = new TitledTimetableAdapter(fm, context, types, user, tag);
				binding.friendList.setAdapter(this.pagerAdapter);
				binding.tabs.setupWithViewPager(binding.friendList);
			}
		}
	}
}
