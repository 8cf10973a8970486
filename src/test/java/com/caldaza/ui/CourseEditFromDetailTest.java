package com.caldaza.ui;

import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;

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

@RunWith(RobolectricTestRunner.class)
public class CourseEditFromDetailTest {

    /** Job #14: "edit" on a course's detail edits that course (PUT), it does not create another. */
    @Test
    public void editFromDetailEditsTheSameCourse() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        BackendServer server = Backend.start();
        try {
            Backend.newUser(context);
            long id = Backend.createCourse(context, "Logic", Weekday.MON, 2).body.course_object.id;
            Intent intent = new Intent(context, CourseActivity.class).putExtra("bundle_key_course_id", id);
            CourseActivity screen = Robolectric.buildActivity(CourseActivity.class, intent).setup().get();
            CourseDetailFragment detail = (CourseDetailFragment) screen.getSupportFragmentManager().findFragmentById(R.id.course_layout);
            Backend.await(() -> detail.presenter.courseInfo != null);

            detail.binding.mHeader.toolbar.getMenu().performIdentifierAction(R.id.menu_course_edit, 0);
            screen.getSupportFragmentManager().executePendingTransactions();
            CourseEditFragment edit = (CourseEditFragment) screen.getSupportFragmentManager().findFragmentById(R.id.course_layout);
            assertTrue(edit.viewModel.course instanceof CourseSummaryWithId);
        } finally {
            server.stop();
        }
    }
}
