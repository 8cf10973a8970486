/*
 * Opens an existing course through CourseActivity's detail fragment and its edit menu item, then
 * renames the course, changes its room and deletes it. Each step is checked in a freshly loaded
 * timetable.
 */
package com.caldaza.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import app.assignment.model.Course;
import app.assignment.model.CourseSummaryWithId;
import app.course.detail.CourseDetailFragment;
import app.course.detail.CourseEditFragment;
import app.model.type.Weekday;

import backend.BackendServer;

import com.caldaza.R;
import com.caldaza.testing.Backend;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class CourseEditFromDetailTest {

    /** Opens the course's detail and taps "edit" there. */
    private static CourseEditFragment openEdit(Context context, long id) {
        Intent intent = new Intent(context, CourseActivity.class).putExtra("bundle_key_course_id", id);
        CourseActivity screen = Robolectric.buildActivity(CourseActivity.class, intent).setup().get();
        CourseDetailFragment detail = (CourseDetailFragment) screen.getSupportFragmentManager().findFragmentById(R.id.course_layout);
        // Waits for the detail's background load so the edit item acts on a loaded course.
        Backend.await(() -> detail.presenter.courseInfo != null);

        detail.binding.mHeader.toolbar.getMenu().performIdentifierAction(R.id.menu_course_edit, 0);
        // Applies the fragment replacement at once so findFragmentById returns the edit fragment,
        // not the detail.
        screen.getSupportFragmentManager().executePendingTransactions();
        return (CourseEditFragment) screen.getSupportFragmentManager().findFragmentById(R.id.course_layout);
    }

    /** Taps the view, confirms the dialog it opens and waits for the next one. */
    private static void tapAndConfirm(View view) {
        view.performClick();
        // The tap must open an AlertDialog; otherwise the latest dialog is an older one or null
        // and the cast or click fails.
        AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Backend.await(() -> ShadowDialog.getLatestDialog() != confirm);
    }

    /** "Edit" on a course's detail edits that course (PUT, not a copy): the creator renames it and gives it a new room, then deletes it with "Delete this course". */
    @Test
    public void creatorRenamesThenDeletesTheCourse() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        BackendServer server = Backend.start();
        try {
            Backend.newUser(context);
            // Course in Monday period 2, read back below at index 1 of the zero-based day array.
            CourseEditFragment edit = openEdit(context, Backend.createCourse(context, "Logic", Weekday.MON, 2).body.course_object.id);
            // The id-carrying summary type is what ties the form to the existing course instead of
            // a new one.
            assertTrue(edit.viewModel.course instanceof CourseSummaryWithId);
            edit.binding.memoEdit.setText("Modal Logic");
            // nameEdit holds the room, read back as room_name.
            edit.binding.nameEdit.setText("B-204");
            tapAndConfirm(edit.binding.saveButton);
            Course shown = Backend.timetable(context).get(Weekday.MON)[1];
            assertEquals("Modal Logic", shown.title);
            assertEquals("B-204", shown.room_name);

            // Waits until titleText has a click listener before tapping it as the delete action,
            // so the tap is not lost on a view with no listener.
            Backend.await(edit.binding.titleText::hasOnClickListeners);
            assertEquals(View.VISIBLE, edit.binding.titleText.getVisibility());
            tapAndConfirm(edit.binding.titleText);
            // After the deletion Monday period 2 is empty again.
            assertNull(Backend.timetable(context).get(Weekday.MON)[1]);
        } finally {
            // Stopped in finally so a failed step does not leave the server running.
            server.stop();
        }
    }
}
