/*
 * Builds the course picker's list by wrapping each course info of a response in a Course, keeping
 * the response's order; the presenter and id passed in are stored in public final fields as given.
 */
package course;

import java.util.ArrayList;

import app.assignment.model.Course;
import app.model.response.CourseCancelResponse;
import app.model.response.CourseResponse;
import presenter.ScheduleCreationPathPresenter;

/**
 * Turns the user's course response into the course list of the course picker.
 */
public class CourseResultHandler {
    public final ScheduleCreationPathPresenter presenter;
    public final int id;

    public CourseResultHandler(ScheduleCreationPathPresenter presenter, int id) {
        this.presenter = presenter;
        this.id = id;
    }

    /**
     * Each call builds a fresh list with one Course per entry of response.body.course, so an empty
     * course array gives an empty, non-null list.
     */
    public ArrayList<Course> toCourses(CourseCancelResponse response) {
        ArrayList<Course> courses = new ArrayList<>();
        for (CourseResponse.CourseInfo info : response.body.course) {
            courses.add(new Course(info));
        }
        return courses;
    }
}
