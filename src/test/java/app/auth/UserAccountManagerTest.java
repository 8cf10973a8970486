package app.auth;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;

import app.assignment.model.LoginCallback;
import app.auth2.AuthTokenExtender;
import app.data.repo.UserProfileStore;
import app.db.timetable.ConfigEntity;
import app.db.timetable.UserEntity;
import app.login.ProfileResponse;
import app.login.UserResponse;
import app.model.type.UserType;
import app.model.type.Weekday;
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

    private UserEntity stored() {
        return new UserProfileStore(context).getUser().blockingGet();
    }

    private Backend.Outcome<ProfileResponse> autoLogin() {
        UserEntity me = stored();
        Backend.Outcome<ProfileResponse> login = new Backend.Outcome<>();
        new UserAccountManager(context).autoLoginV32(me.caldaza_id, me.caldaza_id, me.userType, me.encrypted_pw, login::ok, login::fail);
        return login;
    }

    /** Job #2: a user who signed up on the RID page is logged in and the session is stored. */
    @Test
    public void ridSignUpLogsInAndStoresTheSession() throws Exception {
        LoginCallback rid = Backend.ridSignIn();
        ProfileResponse login = Backend.logIn(context, rid);

        UserEntity me = stored();
        assertEquals(login.body.user.user_id, me.user_id);
        assertEquals(rid.caldaza_id, me.caldaza_id);
        assertEquals(UserType.RID, me.userType);
        assertEquals(login.body.user.auth_token, me.authToken);
    }

    /** Job #1: at launch the stored credentials log the user in again and the new token replaces the old one. */
    @Test
    public void autoLoginRenewsTheStoredToken() throws Exception {
        String first = Backend.newUser(context).body.user.auth_token;

        ProfileResponse again = autoLogin().get();
        assertNotEquals(first, again.body.user.auth_token);
        assertEquals(again.body.user.auth_token, stored().authToken);
    }

    /** Without the server, the log-in falls back to the cached user and the app goes offline. */
    @Test
    public void unreachableServerFallsBackToTheCachedUser() throws Exception {
        long id = Backend.newUser(context).body.user.user_id;
        server.stop();

        ProfileResponse offline = autoLogin().get();
        assertEquals(id, offline.body.user.user_id);
        assertTrue(context.getSharedPreferences("Offline", Context.MODE_PRIVATE).getBoolean("mode", false));
    }

    /** A log-in the server refuses reaches the error callback; it is not taken for being offline. */
    @Test
    public void refusedLoginReportsTheError() throws Exception {
        Backend.newUser(context);
        Backend.Outcome<ProfileResponse> login = new Backend.Outcome<>();
        new UserAccountManager(context).loginV32("C-unknown", "C-unknown", UserType.RID, new byte[16], login::ok, login::fail);

        Throwable error = login.failure();
        assertEquals(401, Backend.httpCode(error));
        assertFalse(OfflineUtil.isOfflineError(error));
    }

    /** Job #32: logging out wipes the stored session, the config and the cached timetable. */
    @Test
    public void logoutWipesTheLocalAccount() throws Exception {
        Backend.newUser(context);
        Backend.createCourse(context, "History", Weekday.MON, 1);
        Backend.timetable(context);
        UserAccountManager account = new UserAccountManager(context);
        ConfigEntity term = account.getUser2();
        assertEquals(1, account.loginPreferences.loadCourses(term).blockingGet().size());

        Backend.Outcome<Boolean> out = new Backend.Outcome<>();
        account.logout(context, out::ok, out::fail);
        out.get();

        assertEquals(0, stored().user_id);
        assertTrue(account.loginPreferences.loadCourses(term).blockingGet().isEmpty());
        assertTrue(account.sessionRepo.getCoursesByTerm(term.year, term.term).blockingGet().body.course.isEmpty());
        assertTrue(account.userStore.isConfigEmpty().blockingGet());
    }

    /** Job #9: a session a day old is extended; the new expiry from the server is stored. */
    @Test
    public void tokenExtensionStoresTheNewExpiry() throws Exception {
        Backend.newUser(context);
        Date before = stored().authTokenExpire;
        Thread.sleep(1100); // the server's expiry has one-second steps

        AuthTokenExtender extender = new AuthTokenExtender(Robolectric.buildActivity(Activity.class).create().get());
        Backend.Outcome<UserResponse> extended = new Backend.Outcome<>();
        extender.repository.extendAuthTokenPeriod2(extended::ok, extended::fail);
        extended.get();

        assertTrue(stored().authTokenExpire.after(before));
    }
}
