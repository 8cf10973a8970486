/*
 * Carries a course's title, time slot, teachers, university, year and term between Android
 * components as a Parcelable. It is built either from a Course or as a blank entry for a chosen
 * weekday and period, using the user's university and the configured year and term. The 未登録
 * placeholder becomes empty text, and teachers ends up with at least one entry, possibly with an
 * empty name. writeToParcel and the Parcel constructor must keep the same field order, and the
 * nested ClassTime and TeacherInfo follow the same rule.
 */
package app.assignment.model;

import android.os.Parcel;
import android.os.Parcelable;

import app.db.timetable.ConfigEntity;
import app.db.timetable.UserEntity;
import app.model.response.CourseResponse;
import app.model.type.Weekday;

import java.util.ArrayList;

public class CourseSummary implements Parcelable {

    public String title;
    public ArrayList<ClassTime> times;
    public ArrayList<TeacherInfo> teachers;
    public long university_id;
    public int year;
    public int term;

    public CourseSummary(Course course) {
        title = course.title;
        times = new ArrayList<>();
        ClassTime time = new ClassTime();
        time.weekday = course.weekday;
        time.num = course.num;
        // Only one slot is built, because Course holds a single weekday and period.
        time.room_name = "未登録".equals(course.room_name) ? "" : course.room_name;
        times.add(time);
        teachers = new ArrayList<>();
        for (CourseResponse.CourseTeacher teacher : course.teachers) {
            // Skips teachers whose name is empty or the placeholder.
            if (!"未登録".equals(teacher.fullname) && teacher.fullname.length() > 0) {
                TeacherInfo info = new TeacherInfo();
                info.fullname = teacher.fullname;
                teachers.add(info);
            }
        }
        // Adds one empty-name teacher so the list is not empty; for example, a course whose only
        // teacher is 未登録 ends up with one entry named "".
        if (teachers.size() == 0) {
            TeacherInfo info = new TeacherInfo();
            info.fullname = "";
            teachers.add(info);
        }
        university_id = course.university_id;
        year = course.year;
        term = course.term;
    }

    /**
     * Blank entry for a new course at the given weekday and period, with an empty title, room and
     * teacher.
     */
    public CourseSummary(Weekday week, int num, UserEntity profile, ConfigEntity conf) {
        title = "";
        times = new ArrayList<>();
        ClassTime time = new ClassTime();
        time.weekday = week;
        time.num = num;
        time.room_name = "";
        times.add(time);
        teachers = new ArrayList<>();
        TeacherInfo info = new TeacherInfo();
        info.fullname = "";
        teachers.add(info);
        university_id = profile.univ_id;
        year = conf.year;
        term = conf.term;
    }

    /**
     * Reads the fields in exactly the order writeToParcel writes them.
     */
    public CourseSummary(Parcel in) {
        title = in.readString();
        times = in.createTypedArrayList(ClassTime.CREATOR);
        teachers = in.createTypedArrayList(TeacherInfo.CREATOR);
        university_id = in.readLong();
        year = in.readInt();
        term = in.readInt();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(title);
        dest.writeTypedList(times);
        dest.writeTypedList(teachers);
        dest.writeLong(university_id);
        dest.writeInt(year);
        dest.writeInt(term);
    }

    public static final Creator<CourseSummary> CREATOR = new Creator<CourseSummary>() {
        @Override
        public CourseSummary createFromParcel(Parcel in) {
            return new CourseSummary(in);
        }

        @Override
        public CourseSummary[] newArray(int size) {
            return new CourseSummary[size];
        }
    };

    public static class ClassTime implements Parcelable {
        public Weekday weekday;
        public int num;
        public String room_name;

        public ClassTime() {}

        public ClassTime(Parcel in) {
            int tmpWeekday = in.readInt();
            // -1 marks a null weekday, and any other value indexes Weekday.values(), so the enum
            // order must match between writer and reader.
            this.weekday = tmpWeekday == -1 ? null : Weekday.values()[tmpWeekday];
            this.num = in.readInt();
            this.room_name = in.readString();
        }

        public static final Creator<ClassTime> CREATOR = new Creator<ClassTime>() {
            @Override
            public ClassTime createFromParcel(Parcel in) {
                return new ClassTime(in);
            }

            @Override
            public ClassTime[] newArray(int size) {
                return new ClassTime[size];
            }
        };

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel parcel, int i) {
            parcel.writeInt(weekday == null ? -1 : weekday.ordinal());
            parcel.writeInt(num);
            parcel.writeString(room_name);
        }
    }

    public static class TeacherInfo implements Parcelable {
        public String fullname;

        public TeacherInfo() {}

        public TeacherInfo(Parcel in) {
            fullname = in.readString();
        }

        public static final Creator<TeacherInfo> CREATOR = new Creator<TeacherInfo>() {
            @Override
            public TeacherInfo createFromParcel(Parcel in) {
                return new TeacherInfo(in);
            }

            @Override
            public TeacherInfo[] newArray(int size) {
                return new TeacherInfo[size];
            }
        };

        /**
         * True only for a non-empty name other than the placeholder.
         */
        public boolean isNotNull() {
            return fullname.length() > 0 && !"未登録".equals(fullname);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel parcel, int i) {
            parcel.writeString(fullname);
        }
    }
}
