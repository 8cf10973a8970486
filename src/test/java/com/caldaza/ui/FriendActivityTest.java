package com.caldaza.ui;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Looper;

import androidx.appcompat.app.AlertDialog;
import androidx.databinding.DataBindingUtil;

import app.friend.ui.FriendPagerFragment;
import app.friend.ui.FriendSearchFragment2;
import app.model.type.FriendStatus;
import app.ui.binding.FriendUserBinding;
import app.util.StringUtils;

import backend.BackendServer;

import com.caldaza.R;
import com.caldaza.testing.Backend;

import okhttp3.Dispatcher;
import okhttp3.OkHttpClient;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class FriendActivityTest {

    /** Job #21: after one person's profile and back, the next profile found shows that person, and a request goes to them. */
    @Test
    public void nextProfileShowsThatPerson() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        BackendServer server = Backend.start();
        try {
            // Two users exist so that the two searches find different people; only ben's id is
            // kept, to check where the request goes.
            server.createUser("aki");
            String ben = server.createUser("ben").get("user_id").getAsString();
            Backend.newUser(context);
            FriendActivity screen = Robolectric.buildActivity(FriendActivity.class).setup().get();
            FriendSearchFragment2 search = new FriendSearchFragment2();
            // The search is put on the back stack, so the back button on the first profile returns
            // to it.
            screen.replaceFragment(search, R.id.content, true, "fragment_tag_search");

            // The first profile is opened and left on purpose: the second must show ben, not a
            // leftover of aki.
            open(screen, search, "aki").binding.toolbarInclude.backButton.performClick();
            // The profile's own row is the first child of its friend list.
            FriendUserBinding profile = DataBindingUtil.getBinding(open(screen, search, "ben").binding.friendList.getChildAt(0));
            assertEquals("ben", profile.nameText.getText().toString());
            profile.saveButton.performClick();
            ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            // The status changes only when the request's answer arrives.
            Backend.await(() -> profile.mFriend.status == FriendStatus.SEND_REQUEST);
            // The request must carry ben's id, not the id of the profile opened first.
            assertEquals(ben, profile.mFriend.id);
        } finally {
            server.stop();
        }
    }

    /** Types the name into the search and taps the one person found. */
    private static FriendPagerFragment open(FriendActivity screen, FriendSearchFragment2 search, String name) throws InterruptedException {
        // The searches already sent answer first, so that a late answer does not replace this one's.
        Dispatcher calls = ((OkHttpClient) StringUtils.retrofit.callFactory()).dispatcher();
        Backend.await(() -> calls.runningCallsCount() == 0);
        // A call may be finished while its callback is still queued for the main thread; the pause
        // and the idle let such callbacks run now.
        Thread.sleep(100);
        shadowOf(Looper.getMainLooper()).idle();
        search.binding.searchView.setQuery(name, false);
        // The first result must match this name, so a result from the earlier search is never
        // tapped.
        Backend.await(() -> search.adapter != null && name.equals(search.adapter.getItem(0).handle_name));
        search.adapter.getView(0, null, search.binding.listResults).performClick();
        // Runs the fragment change posted by the tap before the container is read.
        shadowOf(Looper.getMainLooper()).idle();
        return (FriendPagerFragment) screen.getSupportFragmentManager().findFragmentById(R.id.content);
    }
}
