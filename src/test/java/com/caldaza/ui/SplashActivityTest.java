package com.caldaza.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;

import app.data.repo.UserProfileStore;

import backend.BackendServer;

import com.caldaza.testing.Backend;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The launch screen's check of the server's setup flags. */
@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

    private BackendServer server;
    private Context context;

    @Before
    public void startBackend() throws Exception {
        // The server flags are set per test on this fresh server.
        server = Backend.start();
        context = RuntimeEnvironment.getApplication();
    }

    @After
    public void stopBackend() throws Exception {
        server.stop();
    }

    /**
     * Launch returns the class of the first screen the splash starts. The start comes after the
     * server check, so it waits for it.
     */
    private String launch() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        Backend.await(() -> shadowOf(splash).peekNextStartedActivity() != null);
        Intent next = shadowOf(splash).getNextStartedActivity();
        return next.getComponent().getClassName();
    }

    /** A fresh install goes on to the start screen. */
    @Test
    public void launchGoesToTheStartScreen() {
        // No user has been created here, which is what a fresh install looks like.
        assertEquals(SignUpActivity.class.getName(), launch());
    }

    /** A registered student's stored log-in is renewed at launch and the app goes home. */
    @Test
    public void registeredStudentIsLoggedInAgainAndGoesHome() throws Exception {
        Backend.newUser(context);
        Backend.register(context, "sora");
        // The token is captured first; a different token afterwards proves a new log-in happened.
        String before = new UserProfileStore(context).getUser().blockingGet().authToken;

        assertEquals(MainActivity.class.getName(), launch());
        assertNotEquals(before, new UserProfileStore(context).getUser().blockingGet().authToken);
    }

    /** A forced update stops the launch at the update screen. */
    @Test
    public void forcedUpdateOpensTheUpdateScreen() {
        server.forceUpdate = true;
        assertEquals(ForceUpdateActivity.class.getName(), launch());
    }

    /** During maintenance the update check is skipped and the launch goes on. */
    @Test
    public void maintenanceSkipsTheUpdateCheck() {
        // With both flags set, maintenance takes precedence over the forced update.
        server.forceUpdate = true;
        server.maintenance = true;
        assertEquals(SignUpActivity.class.getName(), launch());
    }
}
