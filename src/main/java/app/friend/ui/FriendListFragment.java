/*
 * Lists the friends of the user passed in "bundle_key_friend_user" and opens that friend's pager
 * screen when a row is tapped. onResume builds a CourseRegistrationPresenter once from that
 * profile and the "bundle_key_friend_tag" string. It then loads the friends on every resume and
 * passes them to showFriends, ignoring load errors. The presenter's token is handed on to
 * FriendPagerFragment, and its API session is cleared in onDestroy.
 */
package app.friend.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.assignment.model.UserProfile;
import app.friends.presenter.CourseRegistrationPresenter;
import app.ui.adapter.UserFriendAdapter;
import app.ui.base.BaseFragment;
import app.ui.binding.FriendListBaseBinding;

import com.caldaza.R;

import java.util.List;

public class FriendListFragment extends BaseFragment {

    public UserFriendAdapter adapter;
    public CourseRegistrationPresenter presenter;
    public FriendListBaseBinding binding;

    @Override
    public View createContentView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        final View view = inflater.inflate(R.layout.fragment_friend_list, container, false);
        return view;
    }

    @Override
    public void onActivityCreated(final Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        this.binding = FriendListBaseBinding.bind(getView());
        // This screen inflates the same fragment_friend_list layout as the course list screen, and
        // rootLayout stays hidden here.
        this.binding.rootLayout.setVisibility(View.GONE);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (this.presenter != null) {
            this.presenter.getApi().clearSession();
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        final UserProfile course = getArguments().getParcelable("bundle_key_friend_user");
        final String friendTag = getArguments().getString("bundle_key_friend_tag");

        if (course != null && this.presenter == null) {
            this.presenter = new CourseRegistrationPresenter(course, this, friendTag);
        }

        // The presenter stays null when the profile argument is missing, so no load is attempted.
        if (this.presenter != null) {
            this.presenter.getCourseFriends(this::showFriends, (final Throwable e) -> {/*なにもしない*/});
        }
    }

    /**
     * 友達のリストを表示
     */
    public final void showFriends(List<UserProfile> users) {
        // A null or empty result leaves any earlier adapter in place.
        if (users != null && users.size() > 0) {
            adapter = new UserFriendAdapter(getContext(), users, this::openFriendUser);
            this.binding.friendList.setAdapter(adapter);
        }
    }

    /**
     * 友達画面開く
     */
    public final void openFriendUser(final UserProfile user) {
        this.replaceFragment(
                FriendPagerFragment.newInstance(user, this.presenter.getToken()),
                R.id.content, true
        );
    }
}
