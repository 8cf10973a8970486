/*
 * Turns one course row from a cursor into an immutable course value. The value includes attendance
 * counts and a teacher list, which the private parser rebuilds from a text column of tabs and
 * newlines. Every field is final, so each one must be assigned exactly once in the constructor.
 */
package app.db.timetable;

import android.database.Cursor;

import app.model.response.CourseResponse;
import app.model.type.Weekday;

import java.util.ArrayList;

public class CourseEntity {
    /**
     * Read from the course_id column, not from a column named id. original_id likewise comes from
     * original_course_id.
     */
    public final long id;
    public final long user_id;
    public final String title;
    public final int year;
    public final int term;
    public final long university_id;
    public final long department_id;
    public final Weekday weekday;
    public final int num;
    public final String start_at;
    public final String end_at;
    public final String room_name;
    public final ArrayList<CourseResponse.CourseTeacher> teachers;
    public final long original_id;

    /**
     * These three counts are read from attend_num, absent_num and late_num.
     */
    public final int attended;
    public final int absent;
    public final int late;


    /**
     * The cursor must sit on a row. An error in the teacher text, such as a non-numeric id,
     * propagates from the parser, and then no entity is built.
     */
    public CourseEntity(Cursor c) {
        id = c.getLong(c.getColumnIndex("course_id"));
        user_id = c.getLong(c.getColumnIndex("user_id"));
        title = c.getString(c.getColumnIndex("title"));
        year = c.getInt(c.getColumnIndex("year"));
        term = c.getInt(c.getColumnIndex("term"));
        university_id = c.getLong(c.getColumnIndex("university_id"));
        department_id = c.getLong(c.getColumnIndex("department_id"));

        int dbColumnIndex = c.getColumnIndex("weekday");
        int dbValue = c.getInt(dbColumnIndex);
        Weekday wd = Weekday.valueOf(dbValue);
        weekday = wd;

        num = c.getInt(c.getColumnIndex("num"));
        start_at = c.getString(c.getColumnIndex("start_at"));
        end_at = c.getString(c.getColumnIndex("end_at"));
        room_name = c.getString(c.getColumnIndex("room_name"));
        attended = c.getInt(c.getColumnIndex("attend_num"));
        absent = c.getInt(c.getColumnIndex("absent_num"));
        late = c.getInt(c.getColumnIndex("late_num"));

        teachers = parseTeachersText(
                c.getString(c.getColumnIndex("teachers"))
        );
        original_id = c.getLong(
                c.getColumnIndex("original_course_id")
        );
    }

    // One teacher per line: user_id, university_id and fullname separated by tabs
    private ArrayList<CourseResponse.CourseTeacher> parseTeachersText(String teachersStr) {
        // Every line yields one teacher, but an empty one: an empty string (a course without
        // teachers) gives an empty list. Fields after the third are
        // ignored. For example, "12\t3\tA" gives user_id 12, university_id 3 and fullname "A". The
        // line "12" gives university_id 0 and fullname "".
        ArrayList<CourseResponse.CourseTeacher> result = new ArrayList<>();

        // split drops trailing empty strings, and the isEmpty check skips blank lines in between.
        // So "12\t3\tA\n\n7\t1\tB" gives two teachers. A null column value fails here with
        // NullPointerException.
        String[] eachUserList = teachersStr.split("\n");
        for(String each : eachUserList) {
            if (each.isEmpty()) continue;
            // Trailing tabs are dropped too: "12\t3\t" splits into two parts, so fullname becomes
            // "". An empty middle field, as in "12\t\tA", reaches parseInt as "" and throws
            // NumberFormatException.
            String[] eachUserInfo = each.split("\t");
            CourseResponse.CourseTeacher t = new CourseResponse.CourseTeacher();
            // Ids are parsed as int, so a value above Integer.MAX_VALUE throws
            // NumberFormatException.
            t.user_id = eachUserInfo.length > 0 ? Integer.parseInt(eachUserInfo[0]) : 0;
            t.university_id = eachUserInfo.length > 1 ? Integer.parseInt(eachUserInfo[1]) : 0;
            t.fullname = eachUserInfo.length > 2 ? eachUserInfo[2] : "";
            result.add(t);
        }

        return result;
    }

}
