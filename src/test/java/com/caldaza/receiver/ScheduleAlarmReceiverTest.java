/*
 * Feeds ScheduleAlarmReceiver two alarm intents for the same course and reads back, through
 * Robolectric's notification manager shadow, the notices posted and the pending intent of the one
 * kept.
 */
package com.caldaza.receiver;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import com.caldaza.ui.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ScheduleAlarmReceiverTest {

    /** An assignment deadline alarm shows one notice per course, which opens the assignment list. */
    @Test
    public void deadlineAlarmShowsOneNoticePerCourse() {
        Context context = RuntimeEnvironment.getApplication();
        ScheduleAlarmReceiver receiver = new ScheduleAlarmReceiver();
        receiver.onReceive(context, alarm(42, "Report due today"));
        // Same course id 42 as the first alarm, so this notice replaces it instead of adding a
        // second.
        receiver.onReceive(context, alarm(42, "Report due in an hour"));

        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        assertEquals(1, shadowOf(manager).size());
        // The notice is found under the course id and carries the later message's text.
        Notification shown = shadowOf(manager).getNotification(42);
        assertEquals("Report due in an hour", shown.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        // getSavedIntent gives the intent the pending intent was built from, so its target and
        // action can be checked.
        Intent opens = shadowOf(shown.contentIntent).getSavedIntent();
        assertEquals(MainActivity.class.getName(), opens.getComponent().getClassName());
        assertEquals("com.caldaza.go_to_schedule_list_action", opens.getAction());
    }

    /**
     * The course id is put as a long extra, so it is read back only by a long getter.
     */
    private static Intent alarm(long courseId, String message) {
        return new Intent()
                .putExtra("bundle_key_schedule_alarm_title", "Algorithms")
                .putExtra("bundle_key_schedule_course_id", courseId)
                .putExtra("bundle_key_schedule_alarm_body_message", message);
    }
}
