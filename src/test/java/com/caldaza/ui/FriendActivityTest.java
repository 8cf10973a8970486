package com.caldaza.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Looper;

import androidx.appcompat.app.AlertDialog;
import androidx.databinding.DataBindingUtil;

import app.friend.ui.FriendListFragment2;
import app.friend.ui.FriendPagerFragment;
import app.friend.ui.FriendSearchFragment2;
import app.model.type.FriendStatus;
import app.ui.binding.FriendUserBinding;

import backend.BackendServer;

import com.caldaza.R;
import com.caldaza.testing.Backend;
import com.google.gson.JsonObject;

import okhttp3.Credentials;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class FriendActivityTest {

    /** After one person's profile and back, the next profile found shows that person, and a request goes to them; also a name typed while a search runs lists only its results, and a friend's profile goes back to the list. */
    @Test
    public void nextProfileShowsThatPerson() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        BackendServer server = Backend.start();
        try {
            server.createUser("aki");
            JsonObject ben = server.createUser("ben");
            long me = Backend.newUser(context).body.user.user_id;
            FriendActivity screen = Robolectric.buildActivity(FriendActivity.class).setup().get();
            FriendSearchFragment2 search = new FriendSearchFragment2();
            screen.replaceFragment(search, R.id.content, true, "fragment_tag_search");
            shadowOf(Looper.getMainLooper()).idle();
            // The second query is sent before the first one's answer is handled; only its result
            // may be listed.
            search.binding.searchView.setQuery("aki", false);
            search.binding.searchView.setQuery("ben", false); // before aki's answer is handled
            // Waits until no search is outstanding, so a late answer would already have shown up.
            Backend.await(() -> !search.presenter.requesting);
            assertEquals(1, search.adapter.getCount());
            assertEquals("ben", search.adapter.getItem(0).handle_name);

            // Opening one profile and going back first checks that the next profile does not keep
            // the earlier person.
            open(screen, search, "aki").binding.toolbarInclude.backButton.performClick();
            FriendPagerFragment pager = open(screen, search, "ben");
            // The profile is the pager's first child.
            FriendUserBinding profile = DataBindingUtil.getBinding(pager.binding.friendList.getChildAt(0));
            assertEquals("ben", profile.nameText.getText().toString());
            profile.saveButton.performClick();
            ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            // A sent request shows as SEND_REQUEST on the profile, whose id must be the second
            // user's.
            Backend.await(() -> profile.mFriend.status == FriendStatus.SEND_REQUEST);
            assertEquals(ben.get("user_id").getAsString(), profile.mFriend.id);

            // ben logs in on the stand-in and accepts; then back to the friend list, open ben there and tap back.
            OkHttpClient http = new OkHttpClient();
            // The API base URL comes from a system property set for the test run.
            String api = System.getProperty("caldaza.api.url");
            // Basic auth with the account's id and an empty password logs that user in before
            // acting.
            http.newCall(new Request.Builder().url(api + "v3/user/login").header("Authorization", Credentials.basic(ben.get("caldaza_id").getAsString(), "")).post(RequestBody.create(null, new byte[0])).build()).execute().close();
            // Accepts the request from the test user's id, making the two friends on the server.
            http.newCall(new Request.Builder().url(api + "v3/user/friend/activate?user_id=" + me).header("auth-token", ben.get("auth_token").getAsString()).post(RequestBody.create(null, new byte[0])).build()).execute().close();
            pager.binding.toolbarInclude.backButton.performClick();
            // Two backs leave the profile and the search and return to the friend list.
            search.binding.toolbarInclude.backButton.performClick();
            FriendListFragment2 list = (FriendListFragment2) screen.getSupportFragmentManager().findFragmentByTag("fragment_tag_friend");
            Backend.await(() -> list.adapter != null);
            // The only friend is the first row.
            list.adapter.getView(0, null, list.binding.friendList).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            ((FriendPagerFragment) screen.getSupportFragmentManager().findFragmentById(R.id.content)).binding.toolbarInclude.backButton.performClick();
            shadowOf(Looper.getMainLooper()).idle();
            // Back must restore the same list fragment instance, not a new one.
            assertSame(list, screen.getSupportFragmentManager().findFragmentById(R.id.content));
        } finally {
            server.stop();
        }
    }

    /** Types the name into the search and taps the one person found. */
    private static FriendPagerFragment open(FriendActivity screen, FriendSearchFragment2 search, String name) {
        // The searches already sent answer first, so that a late answer does not replace this one's;
        // a pending back is run first, as the search screen it brings back searches its restored text.
        shadowOf(Looper.getMainLooper()).idle();
        Backend.await(() -> !search.presenter.requesting);
        search.binding.searchView.setQuery(name, false);
        Backend.await(() -> search.adapter != null && name.equals(search.adapter.getItem(0).handle_name));
        search.adapter.getView(0, null, search.binding.listResults).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return (FriendPagerFragment) screen.getSupportFragmentManager().findFragmentById(R.id.content);
    }
}
