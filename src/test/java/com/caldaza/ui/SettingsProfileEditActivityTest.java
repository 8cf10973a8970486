/*
 * Robolectric tests of the profile edit screen, each starting a backend and stopping it in a
 * finally block so that a failed assertion still stops it. One test registers a user, types a new
 * nickname into the bound text field, taps the action button and reads the stored profile for the
 * new name and a graduation year-month of 202803. The other makes only a user that is not
 * registered, taps the date button and checks the year wheel of the picker dialog.
 */
package com.caldaza.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.widget.NumberPicker;

import app.data.repo.UserProfileStore;

import backend.BackendServer;

import com.caldaza.R;
import com.caldaza.testing.Backend;
import com.caldaza.ui.widget.dialog.BiPickerDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Calendar;

@RunWith(RobolectricTestRunner.class)
public class SettingsProfileEditActivityTest {

    /** The profile screen starts from the registered nickname; a new one is saved. */
    @Test
    public void changedNicknameIsSaved() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        BackendServer server = Backend.start();
        try {
            Backend.newUser(context);
            Backend.register(context, "hana");
            // setup() takes the activity through create, start and resume, so the text field has
            // already been filled from the profile when it is read.
            SettingsProfileEditActivity screen = Robolectric.buildActivity(SettingsProfileEditActivity.class).setup().get();
            assertEquals("hana", screen.binding.editText.getText().toString());

            screen.binding.editText.setText("hanako");
            screen.binding.buttonAction.performClick();
            UserProfileStore users = new UserProfileStore(context);
            // The profile is read again inside the condition, not once after the click, because
            // the save runs asynchronously and an early read could still return "hana".
            Backend.await(() -> "hanako".equals(users.getUser().blockingGet().handleName));
            assertEquals("202803", users.getUser().blockingGet().expected_grad_year_month);
        } finally {
            server.stop();
        }
    }

    /** A user with no graduation date yet (signed in, not registered) taps the date button: the picker opens at this year. */
    @Test
    public void unsetGraduationDateOpensPickerAtThisYear() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        BackendServer server = Backend.start();
        try {
            Backend.newUser(context);
            SettingsProfileEditActivity screen = Robolectric.buildActivity(SettingsProfileEditActivity.class).setup().get();
            screen.binding.buttonSave.performClick();
            // The picker is a dialog fragment, and its transaction runs on the main looper; idling
            // the looper first lets findFragmentByTag find it instead of returning null.
            shadowOf(Looper.getMainLooper()).idle();
            BiPickerDialog picker = (BiPickerDialog) screen.getSupportFragmentManager().findFragmentByTag(BiPickerDialog.TAG);
            assertTrue(picker.getDialog().isShowing());
            NumberPicker year = picker.getDialog().findViewById(R.id.year_picker);
            assertEquals(Calendar.getInstance().get(Calendar.YEAR), year.getValue());
        } finally {
            server.stop();
        }
    }
}
