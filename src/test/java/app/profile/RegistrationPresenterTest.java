/*
 * Registers a new user as "hana" against the backend and checks the stored profile and the
 * timetable display setting. The stored user_id must equal the one from newUser, so registration
 * updates that same user.
 */
package app.profile;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import app.data.repo.UserProfileStore;
import app.db.timetable.UserEntity;

import backend.BackendServer;

import com.caldaza.testing.Backend;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class RegistrationPresenterTest {

    private BackendServer server;

    @Before
    public void startBackend() throws Exception {
        server = Backend.start();
    }

    @After
    public void stopBackend() throws Exception {
        server.stop();
    }

    /** The profile filled in on the registration screens is sent and the registered user is stored. */
    @Test
    public void registrationStoresTheRegisteredProfile() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        long id = Backend.newUser(context).body.user.user_id;
        Backend.register(context, "hana");

        // Reads the stored user synchronously after registration has finished.
        UserEntity me = new UserProfileStore(context).getUser().blockingGet();
        assertEquals(id, me.user_id);
        assertEquals("hana", me.handleName);
        assertEquals("202803", me.expected_grad_year_month);
        assertEquals(1001L, me.univ_id);
        // The "" default makes a missing "TimetableShowSettings" entry fail instead of passing.
        assertEquals("weekly", context.getSharedPreferences("GlobalConfig", Context.MODE_PRIVATE).getString("TimetableShowSettings", ""));
    }
}
