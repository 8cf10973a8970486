/*
 * Robolectric tests of the push settings screen and of the session rule of screens behind log-in.
 * Before each test a backend starts and a new user is made, and after each test the server held in
 * the field is stopped. serverConfig reads the settings back from the server, so a test can
 * compare the server's copy with the screen and the local copy. One test turns off one notice and
 * saves. The other replaces the server with one that has no session for the user and expects the
 * re-login screen.
 */
package com.caldaza.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;

import app.auth.SettingRepository;
import app.model.ConfigResponse;

import backend.BackendServer;

import com.caldaza.testing.Backend;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** The push settings screen and the session rule of the screens behind the log-in. */
@RunWith(RobolectricTestRunner.class)
public class SettingsPushActivityTest {

    private BackendServer server;
    private Context context;

    @Before
    public void startBackend() throws Exception {
        server = Backend.start();
        context = RuntimeEnvironment.getApplication();
        Backend.newUser(context);
    }

    @After
    public void stopBackend() throws Exception {
        server.stop();
    }

    private ConfigResponse.ConfigSettings serverConfig() {
        // A fresh repository gets the auth token from the locally stored config, so loadConfig
        // sends the session of the user made in startBackend. Outcome takes the success and
        // failure callbacks, and the config is read from the response body.
        SettingRepository repository = new SettingRepository(context);
        repository.token = repository.getConfig2().authToken;
        Backend.Outcome<ConfigResponse> loaded = new Backend.Outcome<>();
        repository.loadConfig(loaded::ok, loaded::fail);
        return loaded.get().body.config;
    }

    /** Turning off the friend phone notice and saving changes it on the server and locally. */
    @Test
    public void switchedOffNoticeIsSaved() {
        SettingsPushActivity screen = Robolectric.buildActivity(SettingsPushActivity.class).setup().get();
        // The checkbox states come from the presenter's user, so the test waits for that user to
        // load before it reads checkbox4.
        Backend.await(() -> screen.presenter.user != null);
        assertTrue(screen.binding.checkbox4.isChecked());

        screen.binding.frame4.performClick();
        screen.binding.submitButton.performClick();
        // The dialog shown after a save marks the submit as finished, so the server and local
        // reads below come after it.
        Backend.await(() -> ShadowDialog.getLatestDialog() != null);

        assertFalse(screen.binding.checkbox4.isChecked());
        assertEquals(0, serverConfig().push_friend_phone);
        // serverConfig is called again and sends a new request. The friend notice is now 0 while
        // the course notice stays 1, which shows that only the tapped setting changed.
        assertEquals(1, serverConfig().push_course_phone);
        assertEquals(0, new SettingRepository(context).getUser2().push_friend_phone);
    }

    /** A session the server refuses (401) sends the user to log in again. */
    @Test
    public void refusedSessionOpensTheReloginScreen() throws Exception {
        server.stop();
        // Reassigning the field means stopBackend stops this new server. The user's stored token
        // is unknown to it, so the screen's first request is refused.
        server = Backend.start(); // a server that knows no session

        SettingsPushActivity screen = Robolectric.buildActivity(SettingsPushActivity.class).setup().get();
        Backend.await(() -> shadowOf(screen).peekNextStartedActivity() != null);
        assertEquals(AuthReloadActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
    }
}
