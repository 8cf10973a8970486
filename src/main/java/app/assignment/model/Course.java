/*
 * Holds one timetable course for data binding. It is built from a stored entity, from a course
 * info reply, or from a full course reply plus memos, and is then kept in step as the user edits
 * it. The full-reply constructor, addSchedule and updateSchedule each re-sort schedules by
 * limit_at after changing it, while deleteSchedule only removes. Memos and schedules are matched
 * by id for update and delete, and a miss leaves the list unchanged. The getters build display
 * strings from num, room_name, teachers and the handle names, swapping in fixed placeholder text
 * when a value is empty.
 */
package app.assignment.model;

import android.content.Context;

import androidx.databinding.BaseObservable;

import app.db.timetable.CourseEntity;
import app.model.response.CourseResponse;
import app.model.response.MemoResponse;
import app.model.response.TaskResponse;
import app.model.type.ThemeColor;
import app.model.type.Weekday;
import app.util.StringUtils;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

public class Course extends BaseObservable {

    public long id;
    public String title;
    public int year;
    public int term;
    public long user_id;
    public long university_id;
    public String department_id;
    public Weekday weekday;
    public int num;
    public String room_name;
    public String start_at;
    public String end_at;
    public int attended;
    public int absent;
    public int late;
    public ArrayList<CourseResponse.CourseTeacher> teachers;
    public List<Assignment> schedules;
    public ArrayList<MemoResponse.Memo> memos;

    public long original_id;
    public String icon_id;

    public long update_user_id;
    public String create_user_handle_name;
    public String update_user_handle_name;
    public Date updated_at;
    public Date created_at;
    public ThemeColor color;

    /**
     * Starts with empty strings, zero counts, MON, and empty teacher and schedule lists so the
     * getters can run on a fresh object; memos, color and the audit fields stay null.
     */
    public Course() {
        id = 0;
        title = "";
        year = 0;
        term = 0;
        user_id = 0;
        university_id = 0;
        department_id = "";
        weekday = Weekday.MON;
        num = 0;
        room_name = "";
        start_at = "";
        end_at = "";
        attended = 0;
        absent = 0;
        late = 0;
        teachers = new ArrayList<>();
        schedules = new ArrayList<>();
        original_id = 0;
    }

    public Course(CourseEntity course) {
        id = course.id;
        title = course.title;
        year = course.year;
        term = course.term;
        user_id = course.user_id;
        university_id = course.university_id;
        // The entity's department_id is turned into text to fit this class's String field.
        department_id = String.valueOf(course.department_id);
        weekday = course.weekday;
        num = course.num;
        room_name = course.room_name;
        start_at = course.start_at;
        end_at = course.end_at;
        attended = course.attended;
        absent = course.absent;
        late = course.late;
        // Assignment shares the entity's teacher list object rather than building a new one.
        teachers = course.teachers;
        schedules = new ArrayList<>();
        original_id = course.original_id;
    }

    /**
     * Takes period, weekday, room and times from the first entry of course.times, and reads
     * course.attend directly, so both are expected to be present.
     */
    public Course(CourseResponse.CourseInfo course) {
        id = course.id;
        title = course.title;
        year = course.year;
        term = course.term;
        user_id = course.user_id;
        university_id = course.university_id;
        department_id = course.department_id;
        num = course.times.get(0).num;
        weekday = course.times.get(0).weekday;
        room_name = course.times.get(0).room_name;
        start_at = course.times.get(0).start_at;
        end_at = course.times.get(0).end_at;
        CourseResponse.CourseAttendance attend = course.attend;
        attended = attend.attended;
        absent = attend.absent;
        late = attend.late;
        teachers = course.teachers;
        schedules = new ArrayList<>();
        // Unlike the full-reply constructor, this one does not sort, so schedules keep the order
        // of the reply's task list.
        if (course.task != null && course.task.size() > 0) {
            for (TaskResponse.Task task : course.task) {
                try {
                    Assignment assignment = new Assignment(task);
                    schedules.add(assignment);
                } catch (ParseException e) {
                    // tasks that fail to parse are skipped
                }
            }
        }
        original_id = course.original_id;
    }

    /**
     * Reads the course from model.body.course; when memo is null, memos stays null.
     */
    public Course(CourseResponse model, MemoResponse memo) {
        CourseResponse.CourseInfo course = model.body.course;
        id = course.id;
        title = course.title;
        year = course.year;
        term = course.term;
        user_id = course.user_id;
        university_id = course.university_id;
        update_user_id = course.update_user_id;
        create_user_handle_name = course.create_user_handle_name;
        update_user_handle_name = course.update_user_handle_name;
        updated_at = course.updated_at;
        created_at = course.created_at;

        icon_id = course.icon_id;
        department_id = course.department_id;
        // With no time slot the course falls back to period 1 on MON with an empty room and empty
        // times.
        if (course.times != null && course.times.size() > 0) {
            CourseResponse.CourseTimeSlot slot = model.body.course.times.get(0);
            num = slot.num;
            weekday = slot.weekday;
            room_name = slot.room_name;
            start_at = slot.start_at;
            end_at = slot.end_at;
        } else {
            num = 1;
            weekday = Weekday.MON;
            room_name = "";
            start_at = "";
            end_at = "";
        }
        // When attend is null, the three counters keep their default of 0.
        CourseResponse.CourseAttendance attend = model.body.course.attend;
        if (attend != null) {
            attended = attend.attended;
            absent = attend.absent;
            late = attend.late;
        }
        teachers = model.body.course.teachers;
        schedules = new ArrayList<>();
        if (course.task != null && course.task.size() > 0) {
            for (TaskResponse.Task task : model.body.course.task) {
                try {
                    Assignment assignment = new Assignment(task);
                    schedules.add(assignment);
                } catch (ParseException e) {
                    // tasks that fail to parse are skipped
                }
            }
        }
        // Orders by limit_at ascending so the earliest deadline comes first; compareTo needs every
        // limit_at to be non-null.
        Collections.sort(schedules, (s, t1) -> s.limit_at.compareTo(t1.limit_at));
        if (memo != null) {
            memos = memo.body.memos;
        }

        original_id = model.body.course.original_id;
    }

    /**
     * Maps the int through ThemeColor.valueOf and stores the result.
     */
    public void setColor(int color) {
        this.color = ThemeColor.valueOf(color);
    }

    /**
     * The whole list is re-sorted after each insert, so an item with a deadline earlier than all
     * others ends up at index 0.
     */
    public void addSchedule(Assignment schedule) {
        schedules.add(schedule);
        Collections.sort(schedules, (s, t1) -> s.limit_at.compareTo(t1.limit_at));
    }

    /**
     * Inserts at the front, so the most recently added memo is listed first.
     */
    public void addMemo(MemoResponse.Memo memo) {
        memos.add(0, memo);
    }

    /**
     * Copies only body into the first memo with the same id; other fields stay as they were, and
     * no match changes nothing.
     */
    public void updateMemo(MemoResponse.Memo memo) {
        Iterator<MemoResponse.Memo> i = memos.iterator();
        while (i.hasNext()) {
            MemoResponse.Memo m = i.next();
            if (memo.id == m.id) {
                m.body = memo.body;
                return;
            }
        }
    }

    /**
     * Records the position during the scan and removes only after the loop, so the list is not
     * changed while it is being iterated; only the first memo with a matching id is removed.
     */
    public void deleteMemo(MemoResponse.Memo memo) {
        boolean isExecuteDelete = false;
        int index = 0;
        for (final MemoResponse.Memo m : memos) {
            if (memo.id == m.id) {
                isExecuteDelete = true;
                break;
            }
            index++;
        }
        if (isExecuteDelete) {
            memos.remove(index);
        }
    }

    /**
     * Applies update to the first id match only, then re-sorts because the new data may have moved
     * limit_at.
     */
    public void updateSchedule(Assignment schedule) {
        for (Assignment a : schedules) {
            if (schedule.id == a.id) {
                a.update(schedule);
                break;
            }
        }
        Collections.sort(schedules, (s, t1) -> s.limit_at.compareTo(t1.limit_at));
    }

    /**
     * Same index scan as deleteMemo; removing an item keeps the others in order, so no re-sort
     * follows.
     */
    public void deleteSchedule(Assignment schedule) {
        boolean isExecuteDelete = false;
        int index = 0;
        for (Assignment a : schedules) {
            if (schedule.id == a.id) {
                isExecuteDelete = true;
                break;
            }
            index++;
        }
        if (isExecuteDelete) {
            schedules.remove(index);
        }
    }

    /**
     * For example, num 3 with teachers A and B gives "3限 / A / B", and with no teacher text it
     * gives just "3限".
     */
    public String getCourseColorNumTeacher() {
        String teacher = getTeachers();
        if (teacher.length() > 0) {
            return getNum() + " / " + teacher;
        }
        return getNum();
    }

    /**
     * Joins the weekday's toStringMax label with the period, so num 2 gives that label followed by
     * "2限".
     */
    public String getColorSettingTime(Context ctx) {
        return weekday.toStringMax(ctx) + String.valueOf(num) + "限";
    }

    public void updateAttendData(int attend, int absent, int late) {
        this.attended = attend;
        this.absent = absent;
        this.late = late;
    }

    /**
     * Falls back to the 未登録 placeholder when the room name is null or empty.
     */
    public String getRoomName() {
        if (room_name != null && room_name.length() > 0) {
            return room_name;
        }
        return "未登録";
    }

    private String getNum() {
        return String.valueOf(num) + "限";
    }

    /**
     * Joins every teacher's fullname with " / ". When the result is exactly the 未登録 placeholder,
     * as with a single teacher of that name, it returns empty text so callers drop the teacher
     * part.
     */
    private String getTeachers() {
        StringBuilder text = new StringBuilder();
        for (CourseResponse.CourseTeacher teacher : teachers) {
            if (text.length() > 0) {
                text.append(" / ");
            }
            text.append(teacher.fullname);
        }
        String ret = text.toString();
        return ret.equals("未登録") ? "" : ret;
    }

    /**
     * Prefers the update user's handle name, then the creator's, each only if it is non-blank
     * after trimming; otherwise it shows a fixed operator label.
     */
    public String getLastUpdateUser() {
        if (StringUtils.trimWhitespace(update_user_handle_name).length() > 0) {
            return "最終更新者:" + update_user_handle_name;
        } else if (StringUtils.trimWhitespace(create_user_handle_name).length() > 0) {
            return "最終更新者:" + create_user_handle_name;
        }
        return "最終更新者:さくら手帳運営";
    }
}
