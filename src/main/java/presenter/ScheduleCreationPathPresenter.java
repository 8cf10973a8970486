package presenter;

import android.app.Activity;

import java.util.ArrayList;

import app.assignment.model.Course;
import app.auth.CourseRepository;
import app.db.timetable.ConfigEntity;
import app.db.timetable.UserEntity;
import model.YearTerm;

/**
 * Data of the screen that picks the course of a new assignment: the repositories, the stored year
 * and term, and the user's courses once loaded.
 */
public class ScheduleCreationPathPresenter {
    public Activity activity;
    public CourseRepository courseRepository;
    public CourseRepository scheduleRepository;
    public YearTerm yearTerm;
    public ArrayList<Course> courses;

    public ScheduleCreationPathPresenter(Activity activity) {
        this.activity = activity;
        courseRepository = new CourseRepository(activity.getApplicationContext());
        // Two repositories are built, and both get the same token below.
        scheduleRepository = new CourseRepository(activity.getApplicationContext());
        // The token comes from the UserEntity that getConfig2 returns, and the year and term from
        // the ConfigEntity that getUser2 returns.
        UserEntity user = courseRepository.getConfig2();
        courseRepository.token = user.authToken;
        scheduleRepository.token = user.authToken;
        ConfigEntity config = courseRepository.getUser2();
        yearTerm = new YearTerm(config.year, config.term);
    }
}
