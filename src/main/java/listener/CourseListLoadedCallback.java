/*
 * Stores the loaded course list on the course picker screen's presenter, replacing any earlier
 * list.
 */
package listener;

import android.app.Activity;

import java.util.ArrayList;

import app.assignment.model.Course;
import app.ui.helper.ValueCallback;
import com.caldaza.ui.ScheduleCreationPathActivity;

/**
 * Receives the user's courses for the course picker.
 */
public class CourseListLoadedCallback implements ValueCallback<ArrayList<Course>> {
    public final ScheduleCreationPathActivity activity;

    public CourseListLoadedCallback(Activity activity) {
        // The cast throws ClassCastException unless the activity passed in is a
        // ScheduleCreationPathActivity.
        this.activity = (ScheduleCreationPathActivity) activity;
    }

    @Override
    public void onResult(ArrayList<Course> courses) {
        activity.presenter.courses = courses;
    }
}
