package com.caldaza.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.webkit.WebView;

import app.auth.UserAccountManager;
import app.data.repo.UserProfileStore;
import app.db.timetable.ConfigEntity;
import app.db.timetable.UserEntity;
import app.model.type.AuthAction;
import app.model.type.Weekday;
import app.prefs.CoursePrefs;

import backend.BackendServer;

import com.caldaza.testing.Backend;
import com.caldaza.ui.register.RegisterNicknameActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The RID web screen: sign-up and log-in, log-out and withdrawal. */
@RunWith(RobolectricTestRunner.class)
public class RidActivityTest {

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

    /** Opens the RID screen for the action, lets the RID page answer and hands its callback to the screen. */
    private RidActivity runRid(AuthAction action) throws Exception {
        Intent intent = new Intent(context, RidActivity.class).putExtra("bundle_key_rid_type", action.toString());
        RidActivity screen = Robolectric.buildActivity(RidActivity.class, intent).setup().get();
        WebView web = screen.binding.webView;
        // The last loaded URL is the RID page; its callback is built from it and handed to the web
        // view client as the page's redirect would.
        String callback = Backend.ridCallback(shadowOf(web).getLastLoadedUrl());
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, callback);
        // Returns once the screen has started its next activity.
        Backend.await(() -> shadowOf(screen).peekNextStartedActivity() != null);
        return screen;
    }

    private static String next(RidActivity screen) {
        // getNextStartedActivity consumes the intent, so each started screen can be read once.
        return shadowOf(screen).getNextStartedActivity().getComponent().getClassName();
    }

    /** A new account made on the RID page is logged in, stored, and sent to nickname registration. */
    @Test
    public void ridSignUpLogsInAndOpensRegistration() throws Exception {
        RidActivity screen = runRid(AuthAction.LOGIN);

        assertEquals(RegisterNicknameActivity.class.getName(), next(screen));
        UserEntity me = new UserProfileStore(context).getUser().blockingGet();
        // A positive user_id means the account from the RID page was stored.
        assertTrue(me.user_id > 0);
        assertNotNull(me.authToken);
        // The stored caldaza_id must match the one the app's remote config holds.
        assertEquals(me.caldaza_id, ((com.caldaza.GlobalApplication) screen.getApplication()).getRemoteConfig().getCaldazaId());
    }

    /** A logged-in user with a course in the timetable and a colour for it. */
    private ConfigEntity userWithACourse() throws Exception {
        Backend.newUser(context);
        Backend.createCourse(context, "Ethics", Weekday.WED, 1);
        Backend.timetable(context);
        // Colour 5 is saved so the withdrawal test can see it reset to 0.
        new CoursePrefs().saveCourseColor(context, Weekday.WED, 1, 5);
        return new UserAccountManager(context).getUser2();
    }

    /** Logging out wipes the stored account and returns to the launch screen. */
    @Test
    public void logoutWipesTheAccountAndRestarts() throws Exception {
        ConfigEntity term = userWithACourse();
        RidActivity screen = runRid(AuthAction.LOGOUT);

        assertEquals(SplashActivity.class.getName(), next(screen));
        UserAccountManager account = new UserAccountManager(context);
        // A user_id of 0 means no account is stored.
        assertEquals(0, account.getConfig2().user_id);
        // The user's courses must be gone from both the login store and the session store, and the
        // config must be empty.
        assertTrue(account.loginPreferences.loadCourses(term).blockingGet().isEmpty());
        assertTrue(account.sessionRepo.getCoursesByTerm(term.year, term.term).blockingGet().body.course.isEmpty());
        assertTrue(account.userStore.isConfigEmpty().blockingGet());
    }

    /** Withdrawing also drops the device's own settings, such as the course colours. */
    @Test
    public void withdrawalWipesTheAccountAndItsSettings() throws Exception {
        ConfigEntity term = userWithACourse();
        RidActivity screen = runRid(AuthAction.DELETE);

        assertEquals(SplashActivity.class.getName(), next(screen));
        UserAccountManager account = new UserAccountManager(context);
        assertEquals(0, account.getConfig2().user_id);
        assertTrue(account.loginPreferences.loadCourses(term).blockingGet().isEmpty());
        // Withdrawal must reset the slot's colour from 5 to 0.
        assertEquals(0, new CoursePrefs().getCourseColor(context, Weekday.WED, 1));
    }
}
