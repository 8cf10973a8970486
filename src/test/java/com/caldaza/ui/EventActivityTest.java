/*
 * Checks, under Robolectric, that opening the events screen for a newly registered user fills the
 * event list from the test backend and sets the event-renewal notice flag. The server is started
 * first and stopped in a finally block, so a failed assertion still shuts it down.
 */
package com.caldaza.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.widget.ListView;

import app.fragments.EventFragment;
import app.prefs.NoticePrefs;

import backend.BackendServer;

import com.caldaza.R;
import com.caldaza.testing.Backend;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class EventActivityTest {

    /** The events tab lists the server's campaigns and marks the events as renewed. */
    @Test
    public void eventsAreListedAndMarkedNew() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        BackendServer server = Backend.start();
        try {
            Backend.newUser(context);
            Backend.register(context, "rin");
            EventActivity screen = Robolectric.buildActivity(EventActivity.class).setup().get();
            EventFragment events = (EventFragment) screen.getSupportFragmentManager().findFragmentById(R.id.content);
            ListView list = events.binding.eventList;
            // The adapter is set only after the server answers, so the count is read after this
            // wait; reading it earlier could hit a null adapter.
            Backend.await(() -> list.getAdapter() != null);

            assertTrue(list.getAdapter().getCount() > 0);
            assertTrue(new NoticePrefs().isEventRenewal(context));
        } finally {
            server.stop();
        }
    }
}
