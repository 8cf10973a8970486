/*
 * Checks that choosing friends-only timetable visibility and saving it on the privacy screen is
 * written to the server. The value is read back through SettingRepository.loadConfig rather than
 * from the screen. The server is started before each test and stopped after it.
 */
package com.caldaza.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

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

@RunWith(RobolectricTestRunner.class)
public class SettingsPrivacyActivityTest {

    private BackendServer server;

    @Before
    public void startBackend() throws Exception {
        server = Backend.start();
    }

    @After
    public void stopBackend() throws Exception {
        server.stop();
    }

    /** Showing the timetable to friends only is saved on the server. */
    @Test
    public void friendsOnlyTimetableIsSaved() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        Backend.newUser(context);
        SettingsPrivacyActivity screen = Robolectric.buildActivity(SettingsPrivacyActivity.class).setup().get();
        // The radio buttons are checked only after presenter.user is set; at that point the "all"
        // scope is selected.
        Backend.await(() -> screen.presenter.user != null);
        assertTrue(screen.binding.timetableScopeAll.isChecked());

        screen.binding.timetableScopeFriend.performClick();
        screen.binding.saveButton.performClick();
        // A dialog appearing marks that the save has been answered.
        Backend.await(() -> ShadowDialog.getLatestDialog() != null);

        SettingRepository repository = new SettingRepository(context);
        // Giving the repository the stored auth token makes loadConfig ask the server as the
        // logged-in user.
        repository.token = repository.getConfig2().authToken;
        Backend.Outcome<ConfigResponse> loaded = new Backend.Outcome<>();
        // Outcome collects the success or failure callback; get() yields the response, whose
        // private_timetable value 1 is what the server keeps for friends-only.
        repository.loadConfig(loaded::ok, loaded::fail);
        assertEquals(1, loaded.get().body.config.private_timetable);
        assertTrue(screen.binding.timetableScopeFriend.isChecked());
    }
}
