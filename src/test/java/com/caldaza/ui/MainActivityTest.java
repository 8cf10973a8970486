/*
 * Two Robolectric checks of how the home activity routes the user. With no account, it starts the
 * launch activity and finishes itself. An assignment alarm's notification selects the assignments
 * tab, both when home is created from it and when it reaches a home that is already open. The
 * second test registers a user on the test backend first, because without a log-in home redirects
 * as the first test shows.
 */
package com.caldaza.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import backend.BackendServer;

import com.caldaza.receiver.ScheduleAlarmReceiver;
import com.caldaza.testing.Backend;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /** The home screen without a log-in sends the user back to the launch screen. */
    @Test
    public void homeWithoutLogInReturnsToLaunch() {
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();

        assertEquals(SplashActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        assertTrue(home.isFinishing());
    }

    /** A tap on an assignment alarm's notice opens home on the assignments tab. */
    @Test
    public void alarmNoticeOpensTheAssignmentsTab() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        BackendServer server = Backend.start();
        Backend.newUser(context);
        // The receiver gets only a course id extra; the test then looks up notification 7, so the
        // notice is expected under the same number as the course id.
        new ScheduleAlarmReceiver().onReceive(context, new Intent().putExtra("bundle_key_schedule_course_id", 7L));
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // The two shadows unwrap the notification's PendingIntent into the Intent it would fire,
        // which stands in for the user's tap.
        Intent tap = shadowOf(shadowOf(manager).getNotification(7).contentIntent).getSavedIntent();

        MainActivity home = Robolectric.buildActivity(MainActivity.class, tap).setup().get();
        assertEquals("tab2", home.getTabHost().getCurrentTabTag());

        // A home already open on the timetable gets the tap in onNewIntent (CLEAR_TOP | SINGLE_TOP).
        ActivityController<MainActivity> open = Robolectric.buildActivity(MainActivity.class).setup();
        // Started without an intent, home shows "tab3", so the later switch to "tab2" proves that
        // onNewIntent chose the tab rather than the default.
        assertEquals("tab3", open.get().getTabHost().getCurrentTabTag());
        open.newIntent(tap);
        assertEquals("tab2", open.get().getTabHost().getCurrentTabTag());
        server.stop();
    }
}
