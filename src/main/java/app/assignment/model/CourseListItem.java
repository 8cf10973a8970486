/*
 * Flattens a course reply into one list row. It takes the first room and the first teacher, or the
 * 未登録 placeholder when they are missing or empty, and records whether the course is taken and
 * whether it belongs to the user's university.
 */
package app.assignment.model;

import app.db.timetable.UserEntity;
import app.model.response.CourseResponse;
import app.model.type.Weekday;

public class CourseListItem {
    public long id;
    public String title;
    public Weekday week;
    public int num;
    public String room;
    public String teacher;
    public boolean take;
    public boolean isMatchUniv;

    public long original_id;

    public CourseListItem(CourseResponse.CourseInfo course, UserEntity user) {
        id = course.id;
        title = course.title;
        room = course.times != null
                && course.times.size() > 0
                && course.times.get(0).room_name.length() > 0
                ? course.times.get(0).room_name : "未登録";
        teacher = course.teachers != null
                && course.teachers.size() > 0
                && course.teachers.get(0).fullname.length() > 0
                ?  course.teachers.get(0).fullname : "未登録";
        take = course.take;
        isMatchUniv = course.university_id == user.univ_id;
        // week and num are set only when a time slot exists; otherwise week stays null and num
        // stays 0.
        if (course.times != null && course.times.size() > 0) {
            week = course.times.get(0).weekday;
            num = course.times.get(0).num;
        }
        original_id = course.original_id;
    }
}
