/*
 * Checks the support contact form. A message with a spinner category is sent, and the activity
 * finishes with the success toast; a message that is too short is rejected on the device. Each
 * test starts the server and registers a user before it runs, and stops the server afterwards. The
 * spinner selection reaches presenter.category, so each test waits for that value before tapping
 * save.
 */
package com.caldaza.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import backend.BackendServer;

import com.caldaza.R;
import com.caldaza.testing.Backend;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SettingsContactActivityTest {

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

    /** A message with a category is sent to support and the screen closes with a thank-you. */
    @Test
    public void messageIsSentToSupport() {
        SettingsContactActivity screen = Robolectric.buildActivity(SettingsContactActivity.class).setup().get();
        screen.binding.nameEdit.setText("The timetable does not open");
        screen.binding.gradYearSpinner.setSelection(2);
        // Save is tapped only after the presenter holds category 2, so the request cannot go out
        // with the previous category.
        Backend.await(() -> screen.presenter.category == 2);

        screen.binding.saveButton.performClick();
        Backend.await(screen::isFinishing);
        assertEquals(context.getString(R.string.msg_contact_success), ShadowToast.getTextOfLatestToast());
    }

    /** A message of two characters or without a category is not sent; the field shows what is missing. */
    @Test
    public void incompleteMessageIsNotSent() {
        SettingsContactActivity screen = Robolectric.buildActivity(SettingsContactActivity.class).setup().get();
        screen.binding.nameEdit.setText("ok");
        screen.binding.gradYearSpinner.setSelection(1);
        Backend.await(() -> screen.presenter.category == 1);

        screen.binding.saveButton.performClick();
        // No request is started (loading stays false), the name field shows an error, and the
        // screen stays open.
        assertFalse(screen.presenter.loading);
        assertNotNull(screen.binding.nameEdit.getError());
        assertTrue(!screen.isFinishing());
    }
}
