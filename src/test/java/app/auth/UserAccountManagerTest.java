/*
 * Tests log-in and session handling of the account code against a backend started fresh for each
 * test. Each test first calls Backend.newUser, which leaves a user that stored() reads back. The
 * tests then either stop the server to force the offline fallback, send a log-in with an unknown
 * id, or extend the session. Results come back through Backend.Outcome callbacks, and the tests
 * read them with get or failure.
 */
package app.auth;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;

import app.auth2.AuthTokenExtender;
import app.data.repo.UserProfileStore;
import app.db.timetable.UserEntity;
import app.login.ProfileResponse;
import app.login.UserResponse;
import app.model.type.UserType;
import app.offline.OfflineUtil;

import backend.BackendServer;

import com.caldaza.testing.Backend;

import java.util.Date;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class UserAccountManagerTest {

    private BackendServer server;
    private Context context;

    @Before
    public void startBackend() throws Exception {
        server = Backend.start();
        context = RuntimeEnvironment.getApplication();
    }

    @After
    public void stopBackend() throws Exception {
        server.stop();
    }

    /**
     * Reads the current user with blockingGet, so the value is whatever newUser or the last log-in
     * stored.
     */
    private UserEntity stored() {
        return new UserProfileStore(context).getUser().blockingGet();
    }

    /**
     * Builds the auto log-in only from the stored user, so a user must exist first. The Outcome is
     * returned before the call finishes, and callers read it with get.
     */
    private Backend.Outcome<ProfileResponse> autoLogin() {
        UserEntity me = stored();
        Backend.Outcome<ProfileResponse> login = new Backend.Outcome<>();
        new UserAccountManager(context).autoLoginV32(me.caldaza_id, me.caldaza_id, me.userType, me.encrypted_pw, login::ok, login::fail);
        return login;
    }

    /** Without the server, the log-in falls back to the cached user and the app goes offline. */
    @Test
    public void unreachableServerFallsBackToTheCachedUser() throws Exception {
        long id = Backend.newUser(context).body.user.user_id;
        // Stopping the server after the user exists leaves the cached profile as the only source,
        // and the fallback must return that profile.
        server.stop();

        ProfileResponse offline = autoLogin().get();
        assertEquals(id, offline.body.user.user_id);
        // The offline flag lives in the "Offline" preferences under "mode" and defaults to false,
        // so true shows the fallback switched the app offline.
        assertTrue(context.getSharedPreferences("Offline", Context.MODE_PRIVATE).getBoolean("mode", false));
    }

    /** A log-in the server refuses reaches the error callback; it is not taken for being offline. */
    @Test
    public void refusedLoginReportsTheError() throws Exception {
        Backend.newUser(context);
        Backend.Outcome<ProfileResponse> login = new Backend.Outcome<>();
        new UserAccountManager(context).loginV32("C-unknown", "C-unknown", UserType.RID, new byte[16], login::ok, login::fail);

        Throwable error = login.failure();
        // A 401 must not count as an offline error; otherwise a refused log-in would fall back to
        // the cache, as in the test above.
        assertEquals(401, Backend.httpCode(error));
        assertFalse(OfflineUtil.isOfflineError(error));
    }

    /** A session a day old is extended; the new expiry from the server is stored. */
    @Test
    public void tokenExtensionStoresTheNewExpiry() throws Exception {
        Backend.newUser(context);
        Date before = stored().authTokenExpire;
        Thread.sleep(1100); // the server's expiry has one-second steps

        // The extender is built from a created Robolectric activity.
        AuthTokenExtender extender = new AuthTokenExtender(Robolectric.buildActivity(Activity.class).create().get());
        Backend.Outcome<UserResponse> extended = new Backend.Outcome<>();
        extender.repository.extendAuthTokenPeriod2(extended::ok, extended::fail);
        extended.get();

        // after(before) holds only if the stored expiry moved at least one server step, which is
        // why the test sleeps more than a second first.
        assertTrue(stored().authTokenExpire.after(before));
    }
}
