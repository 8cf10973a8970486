/*
 * Drives the assignment editor the way the course detail opens it, for a course created through
 * the test backend. It checks what the save leaves behind: the result handed back to the caller
 * and the tasks that CourseRepository stores. Each test starts the server and registers a user
 * before it runs, and stops the server afterwards. Saving passes through dialogs that confirm()
 * answers in order. The second test replaces the stored course with a copy that has no time slot,
 * to check that the weekday is still kept.
 */
package com.caldaza.ui;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;

import androidx.appcompat.app.AlertDialog;

import app.assignment.model.Assignment;
import app.course.data.CourseRepository;
import app.model.response.CourseCancelResponse;
import app.model.response.TaskResponse;
import app.model.type.Weekday;

import backend.BackendServer;

import com.caldaza.R;
import com.caldaza.testing.Backend;

import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class ScheduleEditActivityTest {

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

    /**
     * Waits for a dialog other than the one passed in (null for the first), so an already answered
     * dialog is not pressed again; for example, confirm(null) takes the first dialog that appears,
     * and confirm(thatDialog) waits for the next one.
     */
    private static void confirm(android.app.Dialog shown) {
        Backend.await(() -> ShadowDialog.getLatestDialog() != shown && ShadowDialog.getLatestDialog() != null);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }

    /** An assignment made for a course is sent, stored, and handed back to the course screen. */
    @Test
    public void newAssignmentIsSavedAndReturned() throws Exception {
        long courseId = Backend.createCourse(context, "Algorithms", Weekday.FRI, 3).body.course_object.id;
        // as the course detail's "add assignment" opens it
        Intent intent = new Intent(context, ScheduleEditActivity.class)
                .setAction("schedule_edit")
                .putExtra("bundle_key_course_id", courseId);
        ScheduleEditActivity screen = Robolectric.buildActivity(ScheduleEditActivity.class, intent).setup().get();

        screen.binding.memoEdit.setText("Report on chapter 3");
        shadowOf(screen).clickMenuItem(R.id.menu_save);
        // The first call accepts the save question; the second, given the dialog just answered,
        // waits for the following dialog and accepts it too.
        confirm(null);
        confirm(ShadowDialog.getLatestDialog());
        // The result code and intent are read only once the screen is finishing, after the whole
        // save has run.
        Backend.await(screen::isFinishing);

        // A successful save returns result code 100 to the caller, with the saved Assignment
        // parcelled under bundle_key_schedule.
        assertEquals(100, shadowOf(screen).getResultCode());
        Assignment returned = shadowOf(screen).getResultIntent().getParcelableExtra("bundle_key_schedule");
        assertEquals("Report on chapter 3", returned.detail);
        // Page 1 with up to 10 tasks, read back through the repository, must hold exactly the one
        // saved task, linked to the new course.
        List<TaskResponse.Task> stored = new CourseRepository(context).getTasks(1, 10).blockingGet().body.tasks;
        assertEquals(1, stored.size());
        assertEquals(courseId, stored.get(0).course_id);
    }

    /** An assignment for a course cached offline without a time slot is stored and read back with its weekday. */
    @Test
    public void assignmentForACourseCachedWithoutATimeSlotIsStored() throws Exception {
        CourseCancelResponse created = Backend.createCourse(context, "Algorithms", Weekday.FRI, 3);
        CourseRepository offline = new CourseRepository(context);
        // clearAll followed by saveCourses replaces the repository's copy of the course with one
        // whose time list is emptied just below, so the editor finds no time slot for it.
        offline.clearAll().blockingGet();
        created.body.course_object.times.clear(); // the offline copy of the course has no time slot
        offline.saveCourses(created).blockingGet();
        Intent intent = new Intent(context, ScheduleEditActivity.class)
                .setAction("schedule_edit")
                .putExtra("bundle_key_course_id", created.body.course_object.id);
        ScheduleEditActivity screen = Robolectric.buildActivity(ScheduleEditActivity.class, intent).setup().get();

        screen.binding.memoEdit.setText("Lab report");
        shadowOf(screen).clickMenuItem(R.id.menu_save);
        confirm(null);
        android.app.Dialog asked = ShadowDialog.getLatestDialog();
        // Only the save question is tapped here; the wait ends when any later dialog replaces it.
        Backend.await(() -> ShadowDialog.getLatestDialog() != asked); // the save's outcome is shown

        List<TaskResponse.Task> stored = offline.getTasks(1, 10).blockingGet().body.tasks;
        assertEquals(1, stored.size());
        assertEquals("Lab report", stored.get(0).detail);
        // The stored task still carries FRI, the weekday the course was created with, even though
        // the cached course lists no time slot.
        assertEquals(Weekday.FRI, stored.get(0).wday);
    }
}
