/*
 * Robolectric test of SettingRepository against a local backend that is started with a new user
 * before each test and stopped after it. The test turns the offline sync flag on, tries to save an
 * admission year three years earlier through TermSelector's store, and checks that the save fails
 * with the message "sync now", that the server still has the old year and that the local config
 * does not hold the new one.
 */
package app.auth;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;

import app.model.ConfigResponse;
import app.offline.OfflineUtil;

import backend.BackendServer;

import c.d.f.profile.TermSelector;

import com.caldaza.testing.Backend;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SettingRepositoryTest {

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

    private TermSelector yearTermScreen() {
        return new TermSelector(Robolectric.buildActivity(Activity.class).create().get());
    }

    private ConfigResponse serverConfig() {
        // Each call builds a fresh repository from the stored token, so the year is read from the
        // server rather than from a screen's state.
        SettingRepository repository = new SettingRepository(context);
        repository.token = repository.getConfig2().authToken;
        Backend.Outcome<ConfigResponse> loaded = new Backend.Outcome<>();
        repository.loadConfig(loaded::ok, loaded::fail);
        return loaded.get();
    }

    /** While a sync runs, a settings change is refused and nothing is sent. */
    @Test
    public void changeDuringSyncIsRefused() {
        int year = serverConfig().body.config.year;
        OfflineUtil.setSynchronizing(context, true);

        TermSelector screen = yearTermScreen();
        // Three years back always differs from the server's year, so an accepted save would show
        // up in the checks below.
        screen.updateYear(year - 3);
        Backend.Outcome<ConfigResponse> saved = new Backend.Outcome<>();
        screen.store.saveYearTerm(screen.year, screen.term, saved::ok, saved::fail);

        assertEquals("sync now", saved.failure().getMessage());
        OfflineUtil.setSynchronizing(context, false);
        assertEquals(year, serverConfig().body.config.year);
        // The local config must not hold the refused year either, so the refusal happens before
        // any local write.
        assertTrue(screen.store.getUser2().year != year - 3);
    }
}
