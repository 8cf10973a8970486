/*
 * Caches enrolled courses in the takecourses table, partitioned by year and term taken from a
 * ConfigEntity. saveCourses flattens each response course into one row, storing its first time
 * slot, its attendance counts and a tab-and-newline teacher string. The load methods query the
 * same year and term, and loadCoursesUntil also narrows by weekday and period. clearCourses drops
 * every term at once.
 */
package app.data.repo;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import app.model.response.CourseCancelResponse;
import app.model.response.CourseResponse;
import app.db.timetable.ConfigEntity;
import app.db.timetable.CourseEntity;
import app.cache.sqlite.UserCacheDbHelper;
import app.model.type.Weekday;

import io.reactivex.Single;

import java.util.ArrayList;

public class TakeCourseRepository {
    public UserCacheDbHelper database;

    public TakeCourseRepository(Context context) {
        database = new UserCacheDbHelper(context);
    }

    /**
     * The delete uses the config's year and term, but each inserted row takes year and term from
     * the course itself. Any exception rolls back the whole transaction, so the earlier rows for
     * that term stay.
     */
    public Single<Boolean> saveCourses(CourseCancelResponse response, ConfigEntity config) {
        return Single.create(emitter -> {
            database.write(db -> {
                String year = String.valueOf(config.year);
                String term = String.valueOf(config.term);
                db.beginTransaction();
                try {
                    db.delete("takecourses", "year = ? and term = ?", new String[]{ year, term });
                    for (CourseResponse.CourseInfo course : response.body.course) {
                        ContentValues values = new ContentValues();
                        values.put("course_id", Long.valueOf(course.id));
                        values.put("user_id", Long.valueOf(course.user_id));
                        values.put("title", course.title);
                        values.put("term", Integer.valueOf(course.term));
                        values.put("year", Integer.valueOf(course.year));
                        values.put("university_id", Long.valueOf(course.university_id));
                        values.put("department_id", course.department_id);
                        // Only the first time slot is stored. A course with an empty times list
                        // throws here, which rolls the save back.
                        CourseResponse.CourseTimeSlot time = course.times.get(0);
                        values.put("weekday", Integer.valueOf(time.weekday.toInt()));
                        values.put("num", Integer.valueOf(time.num));
                        values.put("start_at", time.start_at);
                        values.put("end_at", time.end_at);
                        values.put("room_name", time.room_name);
                        // A missing attend object is stored as zero counts, so every row has
                        // numeric attendance columns.
                        if (course.attend != null) {
                            values.put("attend_num", course.attend.attended);
                            values.put("absent_num", course.attend.absent);
                            values.put("late_num", course.attend.late);
                        } else {
                            values.put("attend_num", 0);
                            values.put("absent_num", 0);
                            values.put("late_num", 0);
                        }
                        // One line per teacher: user id, university id and full name separated by tabs
                        String teacher = "";
                        // Given teachers (12, 3, "A B") and (45, 3, "C D"), the result is
                        // "12\t3\tA B\n45\t3\tC D". An empty teachers list stores an empty string.
                        for (CourseResponse.CourseTeacher t : course.teachers) {
                            if (teacher.length() > 0) {
                                teacher = teacher + "\n" + t.user_id + "\t" + t.university_id + "\t" + t.fullname;
                            } else {
                                teacher = t.user_id + "\t" + t.university_id + "\t" + t.fullname;
                            }
                        }
                        values.put("teachers", teacher);
                        db.insert("takecourses", null, values);
                    }
                    db.setTransactionSuccessful();
                } catch (Exception e) {
                    emitter.onError(e);
                } finally {
                    db.endTransaction();
                }
                emitter.onSuccess(true);
            });
        });
    }

    public Single<ArrayList<CourseEntity>> loadCourses(ConfigEntity config) {
        return Single.create(emitter -> {
            database.read(db -> {
                ArrayList<CourseEntity> list = new ArrayList<CourseEntity>();
                // The year and term are bound as string arguments, matching the filter the delete
                // in saveCourses uses.
                Cursor cursor = db.rawQuery("select  * from takecourses where year = ? and term = ?", new String[]{String.valueOf(config.year), String.valueOf(config.term)});
                while (cursor.moveToNext()) {
                    list.add(new CourseEntity(cursor));
                }
                emitter.onSuccess(list);
            });
        });
    }

    /**
     * Returns the rows for one weekday with num no greater than config.num, in ascending order.
     * For example, config.num=3 yields periods up to 3 for that day. It yields an empty list when
     * nothing matches.
     */
    public Single<ArrayList<CourseEntity>> loadCoursesUntil(ConfigEntity config, Weekday weekday) {
        return Single.create(emitter -> {
            database.read(db -> {
                ArrayList<CourseEntity> list = new ArrayList<CourseEntity>();
                Cursor cursor = db.rawQuery("select  * from takecourses where year = ? and term = ? and weekday = ? and num <= ? order by num asc", new String[]{String.valueOf(config.year), String.valueOf(config.term), String.valueOf(weekday.toInt()), String.valueOf(config.num)});
                while (cursor.moveToNext()) {
                    list.add(new CourseEntity(cursor));
                }
                emitter.onSuccess(list);
            });
        });
    }

    /**
     * Unlike the save delete, this removes the rows of every year and term.
     */
    public Single<Boolean> clearCourses() {
        return Single.create(emitter -> {
            database.write(db -> {
                db.delete("takecourses", null, null);
                emitter.onSuccess(true);
            });
        });
    }
}
