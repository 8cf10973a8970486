/*
 * Tests the friend request flow between two accounts on the backend. Setup signs alice in through
 * ridSignIn, logs her in and registers her handle. It then creates a new user registered as "bob",
 * so each test starts signed in as bob. search and receivedRequests build presenters on a
 * Backend.Screen and wait for their results. Backend.logIn(context, alice) switches the session
 * back to alice before she answers.
 */
package app.friends.presenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.os.Bundle;

import app.assignment.model.LoginCallback;
import app.assignment.model.UserProfile;
import app.model.MessageResponse;
import app.model.type.FriendStatus;
import app.ui.helper.StatefulCallback;

import backend.BackendServer;

import com.caldaza.testing.Backend;

import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The friend screens' presenters between two registered students. */
@RunWith(RobolectricTestRunner.class)
public class FriendPresenterTest {

    private BackendServer server;
    private Context context;
    /**
     * Keeps alice's log-in callback, so a test can switch back to her account after acting as bob.
     */
    private LoginCallback alice;

    @Before
    public void startBackend() throws Exception {
        server = Backend.start();
        context = RuntimeEnvironment.getApplication();
        alice = Backend.ridSignIn();
        Backend.logIn(context, alice);
        Backend.register(context, "alice");
        Backend.newUser(context);
        Backend.register(context, "bob");
    }

    @After
    public void stopBackend() throws Exception {
        server.stop();
    }

    /**
     * Runs searchFriends and waits until the callback stores a list; any error fails the test
     * through the AssertionError. The result must hold exactly one profile, so "ali" must match
     * alice alone.
     */
    private UserProfile search(String name) {
        FriendSearchPresenter search = new FriendSearchPresenter(new Backend.Screen(new Bundle()));
        AtomicReference<List<UserProfile>> found = new AtomicReference<>();
        search.callback = new StatefulCallback<List<UserProfile>>() {
            @Override
            public void onSuccess(List<UserProfile> list) {
                found.set(list);
            }

            @Override
            public void onError2(Throwable throwable) {
                throw new AssertionError(throwable);
            }

            @Override
            public void onComplete() {
            }
        };
        search.searchFriends(name, "");
        Backend.await(() -> found.get() != null);
        assertEquals(1, found.get().size());
        return found.get().get(0);
    }

    /**
     * Loads the signed-in user's pending requests into the presenter's friends list and waits
     * until they arrive.
     */
    private FriendListPresenter receivedRequests() {
        FriendListPresenter requests = new FriendListPresenter(new Backend.Screen(new Bundle()));
        Backend.Outcome<List<UserProfile>> loaded = new Backend.Outcome<>();
        requests.loadFriendRequests(loaded::ok, loaded::fail);
        loaded.get();
        return requests;
    }

    /** Bob finds alice and asks; alice accepts from her requests and they are friends. */
    @Test
    public void acceptedRequestMakesFriends() throws Exception {
        UserProfile found = search("ali");
        assertEquals(FriendStatus.NOT_FRIEND, found.status);
        Backend.Outcome<MessageResponse> sent = new Backend.Outcome<>();
        new FriendActionPresenter(found, new Backend.Screen(new Bundle())).requestFriend(sent::ok, sent::fail);
        sent.get();
        // requestFriend is expected to update the status of the same UserProfile passed in, so
        // found reads SEND_REQUEST afterwards.
        assertEquals(FriendStatus.SEND_REQUEST, found.status);

        Backend.logIn(context, alice);
        FriendListPresenter requests = receivedRequests();
        assertEquals(1, requests.friends.size());
        UserProfile bob = requests.friends.get(0);
        Backend.Outcome<MessageResponse> accepted = new Backend.Outcome<>();
        requests.activateFriend2(bob, accepted::ok, accepted::fail);
        accepted.get();

        // Accepting removes bob from the presenter's local request list.
        assertTrue(requests.friends.isEmpty());
        // Searching as alice reads the status back from the server, which confirms the friendship
        // there.
        assertEquals(FriendStatus.FRIEND, search("bob").status);
    }

    /** A denied request leaves the list and no friendship. */
    @Test
    public void deniedRequestMakesNoFriends() throws Exception {
        Backend.Outcome<MessageResponse> sent = new Backend.Outcome<>();
        new FriendActionPresenter(search("alice"), new Backend.Screen(new Bundle())).requestFriend(sent::ok, sent::fail);
        sent.get();

        Backend.logIn(context, alice);
        FriendListPresenter requests = receivedRequests();
        Backend.Outcome<MessageResponse> denied = new Backend.Outcome<>();
        requests.denyFriend(requests.friends.get(0), denied::ok, denied::fail);
        denied.get();

        assertTrue(requests.friends.isEmpty());
        // A new receivedRequests reloads from the server, so the denial is checked beyond the
        // local list.
        assertTrue(receivedRequests().friends.isEmpty());
        assertEquals(FriendStatus.NOT_FRIEND, search("bob").status);
    }
}
