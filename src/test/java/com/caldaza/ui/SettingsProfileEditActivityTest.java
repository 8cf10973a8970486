package com.caldaza.ui;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import app.data.repo.UserProfileStore;

import backend.BackendServer;

import com.caldaza.testing.Backend;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SettingsProfileEditActivityTest {

    /** Job #23: the profile screen starts from the registered nickname; a new one is saved. */
    @Test
    public void changedNicknameIsSaved() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        BackendServer server = Backend.start();
        try {
            Backend.newUser(context);
            Backend.register(context, "hana");
            // Opened only after register, so the nickname field can start from the registered
            // name.
            SettingsProfileEditActivity screen = Robolectric.buildActivity(SettingsProfileEditActivity.class).setup().get();
            assertEquals("hana", screen.binding.editText.getText().toString());

            screen.binding.editText.setText("hanako");
            screen.binding.buttonAction.performClick();
            UserProfileStore users = new UserProfileStore(context);
            // The save is asynchronous, so the test waits for the new name in the local store.
            Backend.await(() -> "hanako".equals(users.getUser().blockingGet().handleName));
            // Read after the wait, so this is the profile the save wrote, not the one from
            // registration.
            assertEquals("202803", users.getUser().blockingGet().expected_grad_year_month);
        } finally {
            // Stopped in finally so a failed assertion does not leave this server running into the
            // next test.
            server.stop();
        }
    }
}
