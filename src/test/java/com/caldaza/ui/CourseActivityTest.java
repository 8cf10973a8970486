package com.caldaza.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentManager;

import app.course.detail.CourseDetailFragment;
import app.course.detail.CourseEditFragment;
import app.course.detail.CourseSearchFragment;
import app.course.detail.TeacherListFragment;
import app.model.type.Weekday;
import app.prefs.CoursePrefs;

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
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class CourseActivityTest {

    private BackendServer server;
    private Context context;

    @Before
    public void startBackend() throws Exception {
        server = Backend.start();
        context = RuntimeEnvironment.getApplication();
    }

    @After
    public void stopBackend() throws Exception {
        server.stop();
    }

    /** The tapped course's detail opens; "remove from timetable" drops it and its colour. */
    @Test
    public void courseDetailRemovesTheCourseFromTheTimetable() throws Exception {
        Backend.newUser(context);
        // Creates the course in Thursday period 3 and keeps the server id the detail screen is
        // opened with.
        long id = Backend.createCourse(context, "Astronomy", Weekday.THURS, 3).body.course_object.id;
        // Loads the timetable once, as the timetable screen would before a course can be tapped.
        Backend.timetable(context);
        // Colour 6 for Thursday period 3; after removal getCourseColor must give 0.
        new CoursePrefs().saveCourseColor(context, Weekday.THURS, 3, 6);

        Intent intent = new Intent(context, CourseActivity.class).putExtra("bundle_key_course_id", id);
        CourseActivity screen = Robolectric.buildActivity(CourseActivity.class, intent).setup().get();
        CourseDetailFragment detail = (CourseDetailFragment) screen.getSupportFragmentManager().findFragmentById(R.id.course_layout);
        // The presenter loads the course in the background, so courseInfo is read only once it is
        // set.
        Backend.await(() -> detail.presenter.courseInfo != null);
        assertEquals("Astronomy", detail.presenter.courseInfo.title);

        // Fires the cancel menu item as a tap would; it opens the confirmation AlertDialog taken
        // next.
        detail.binding.mHeader.toolbar.getMenu().performIdentifierAction(R.id.menu_course_cancel, 0);
        AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Waits until another dialog, or none, is the latest, the sign that the app has moved past
        // the confirmation.
        Backend.await(() -> ShadowDialog.getLatestDialog() != confirm);

        // Index 2 holds period 3: the day arrays are zero-based while periods start at 1.
        assertNull(Backend.timetable(context).get(Weekday.THURS)[2]);
        assertEquals(0, new CoursePrefs().getCourseColor(context, Weekday.THURS, 3));
    }

    /** A new course with three teachers set on the teachers screen is saved with all three. */
    @Test
    public void newCourseKeepsTheTeachersFromTheTeachersScreen() throws Exception {
        Backend.newUser(context);
        // Day 2 and period 4 without a course id start the new-course flow; the course is read
        // back below from TUE at index 3.
        Intent intent = new Intent(context, CourseActivity.class).putExtra("bundle_key_week_day", 2).putExtra("bundle_key_num", 4);
        FragmentManager fm = Robolectric.buildActivity(CourseActivity.class, intent).setup().get().getSupportFragmentManager();
        ((CourseSearchFragment) fm.findFragmentById(R.id.course_layout)).binding.saveButton.performClick();
        fm.executePendingTransactions();
        CourseEditFragment edit = (CourseEditFragment) fm.findFragmentById(R.id.course_layout);
        edit.binding.memoEdit.setText("Ethics");
        // Tapping contentLayout opens the teacher list in the same container.
        edit.binding.contentLayout.performClick();
        fm.executePendingTransactions();
        TeacherListFragment teachers = (TeacherListFragment) fm.findFragmentById(R.id.course_layout);
        teachers.binding.teachers1.setText("Abe");
        teachers.binding.teachers2.setText("Baba");
        teachers.binding.teachers3.setText("Chiba");
        teachers.binding.saveButton.performClick();
        fm.executePendingTransactions();
        // Back on the same edit fragment, timeText names the first teacher with a count of 2 more,
        // as msg_require_teacher_sub formats it.
        assertEquals(context.getString(R.string.msg_require_teacher_sub, "Abe", 2), edit.binding.timeText.getText().toString());

        edit.binding.saveButton.performClick();
        AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Backend.await(() -> ShadowDialog.getLatestDialog() != confirm);
        // A second dialog follows the save and must also be accepted before the timetable is
        // checked.
        AlertDialog lock = (AlertDialog) ShadowDialog.getLatestDialog();
        lock.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Backend.await(() -> ShadowDialog.getLatestDialog() != lock);

        // The expected text lists the three teachers in the order they were typed, joined by
        // slashes.
        assertEquals("4限 / Abe / Baba / Chiba", Backend.timetable(context).get(Weekday.TUE)[3].getCourseColorNumTeacher());
    }
}
