/*
 * Adds an isHeader flag to Course so weekday label rows and course rows can share one list.
 */
package app.assignment.model;

import app.db.timetable.CourseEntity;
import app.model.type.Weekday;

public class CourseHeader extends Course {
    public boolean isHeader;

    public CourseHeader(CourseEntity course) {
        super(course);
        isHeader = false;
    }

    public CourseHeader(Weekday week) {
        super();
        this.weekday = week;
        isHeader = true;
    }
}
