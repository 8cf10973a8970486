package app.course.data;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import app.cache.sqlite.OfflineDbHelper;
import app.model.response.AttendanceResponse;
import app.model.response.CourseCancelResponse;
import app.model.response.CourseResponse;
import app.model.response.MemoResponse;
import app.model.response.TaskResponse;
import app.model.type.AttendanceStatus;
import app.model.type.Weekday;
import app.util.StringUtils;

import io.reactivex.Single;

import timber.log.Timber;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.TimeZone;

/**
 * Offline SQLite cache access for course data.
 */
public class CourseRepository {

    // Database helper
    public OfflineDbHelper dbHelper;

    /**
     * Creates a repository backed by the shared offline SQLite database.
     *
     * @param context application context used to access the database helper
     */
    public CourseRepository(Context context) {
        this.dbHelper = new OfflineDbHelper(context);
    }

    /**
     * Clears all data stored in the offline cache.
     *
     * @return observable emitting whether the cache clear completed
     */
    public Single<Boolean> clearAll() {
        return Single.create(emitter -> {
            dbHelper.write(db -> {
                // All seven cache tables are emptied. There is no explicit transaction around
                // these deletes.
                db.delete("course", null, null);
                db.delete("summary", null, null);
                db.delete("teacher", null, null);
                db.delete("time", null, null);
                db.delete("task", null, null);
                db.delete("memo", null, null);
                db.delete("attendance", null, null);
                emitter.onSuccess(true);
            });
        });
    }

    /**
     * Returns a course from the offline SQLite cache.
     *
     * @param id course identifier
     * @return observable emitting the cached course response
     */
    public Single<CourseResponse> getCourse(long id) {
        return Single.create(emitter -> {
            dbHelper.read(db -> {
                try {
                    CourseResponse response = new CourseResponse();
                    response.body = new CourseResponse.CourseBody();
                    response.body.course = queryCourse(db, id, true);
                    emitter.onSuccess(response);

                } catch (Exception e) {
                    Timber.d(e.getMessage());
                    emitter.onError(e);
                }
            });
        });
    }

    /**
     * Saves a course response into the offline SQLite cache.
     *
     * @param response course response
     * @return observable emitting the saved course response
     */
    public Single<CourseResponse> saveCourse(CourseResponse response) {
        return Single.create(emitter -> {
            dbHelper.write(db -> {
                db.beginTransaction();
                try {
                    insertCourse(db, response.body.course);
                    db.setTransactionSuccessful();
                } catch (Exception e) {
                    Timber.d(e.getMessage());
                    // Once onError has been called, the onSuccess below has no effect on a Single.
                    // The transaction is still rolled back in finally, because
                    // setTransactionSuccessful was never reached.
                    emitter.onError(e);
                } finally {
                    db.endTransaction();
                }
                // This runs after endTransaction, so subscribers are notified only once the write
                // has been committed or rolled back.
                emitter.onSuccess(response);
            });
        });
    }

    /**
     * Returns taken courses from the offline SQLite cache filtered by year and term.
     *
     * @param year course year
     * @param term course term
     * @return observable emitting the course list response
     */
    public Single<CourseCancelResponse> getCoursesByTerm(final int year, final int term) {
        return Single.create(emitter -> {
            dbHelper.read(db -> {
                try {
                    CourseCancelResponse response = new CourseCancelResponse();
                    response.body = queryCourses(db, year, term);
                    emitter.onSuccess(response);

                } catch (Exception e) {
                    Timber.d(e.getMessage());
                    emitter.onError(e);
                }
            });
        });
    }

    /**
     * Saves course list data into the offline SQLite cache.
     *
     * @param response course list response
     * @return observable emitting the saved response
     */
    public Single<CourseCancelResponse> saveCourses(CourseCancelResponse response) {
        return Single.create(emitter -> {
            dbHelper.write(db -> {
                db.beginTransaction();
                try {
                    // The list and the single course_object may both be present. Both are written
                    // in one transaction, and a later insert of the same id replaces an earlier
                    // one.
                    if (response.body.course != null) {
                        for (CourseResponse.CourseInfo course : response.body.course) {
                            insertCourse(db, course);
                        }
                    }
                    if (response.body.course_object != null) {
                        insertCourse(db, response.body.course_object);
                    }

                    db.setTransactionSuccessful();
                } catch (Exception e) {
                    Timber.d(e.getMessage());
                    emitter.onError(e);
                } finally {
                    db.endTransaction();
                }
                emitter.onSuccess(response);
            });
        });
    }

    /**
     * Stores course registration state in the offline SQLite cache.
     *
     * @param id course identifier
     * @return observable emitting the updated course response
     */
    public Single<CourseResponse> takeCourse(long id) {
        return Single.create(emitter -> {
            dbHelper.write(db -> {
                db.beginTransaction();
                try {
                    CourseResponse response = new CourseResponse();
                    response.body = new CourseResponse.CourseBody();
                    response.body.course = queryCourse(db, id, true);
                    // Only a course that is already cached (id > 0) is updated. An unknown id
                    // leaves the cache unchanged, and the caller gets an empty course back.
                    if (response.body.course.id > 0) {
                        response.body.course.take = true;
                        insertCourse(db, response.body.course);
                    }
                    db.setTransactionSuccessful();
                } catch (Exception e) {
                    Timber.d(e.getMessage());
                    emitter.onError(e);
                } finally {
                    db.endTransaction();
                }
            });
            // This runs after the write block has finished, so the re-read sees the committed row.
            // If the course was not cached, getCourse still emits an empty CourseInfo with id 0.
            CourseResponse response = getCourse(id).blockingGet();
            emitter.onSuccess(response);
        });
    }

    /**
     * Removes course registration state from the offline SQLite cache.
     *
     * @param id course identifier
     * @return observable emitting the updated course response
     */
    public Single<CourseResponse> dropCourse(long id) {
        return Single.create(emitter -> {
            dbHelper.write(db -> {
                db.beginTransaction();
                try {
                    CourseResponse response = new CourseResponse();
                    response.body = new CourseResponse.CourseBody();
                    response.body.course = queryCourse(db, id, true);
                    if (response.body.course.id > 0) {
                        response.body.course.take = false;
                        insertCourse(db, response.body.course);
                    }
                    db.setTransactionSuccessful();
                } catch (Exception e) {
                    Timber.d(e.getMessage());
                    emitter.onError(e);
                } finally {
                    db.endTransaction();
                }
            });
            // This re-reads after the write block so that the emitted course reflects the
            // committed take flag.
            CourseResponse response = getCourse(id).blockingGet();
            emitter.onSuccess(response);
        });
    }

    /**
     * Copies a cached course and deletes all course-related data from the source course.
     *
     * @param newId new course identifier
     * @param id original course identifier
     * @return observable emitting the copied course response
     */
    public Single<CourseResponse> copyCourse(long newId, long id) {
        return Single.create(emitter -> {
            dbHelper.write(db -> {
                db.beginTransaction();
                try {
                    CourseResponse response = new CourseResponse();
                    response.body = new CourseResponse.CourseBody();
                    response.body.course = queryCourse(db, id, true);
                    // The copy is written under newId with original_id pointing back to id.
                    // Related rows that insertCourse writes, such as tasks and the summary, are
                    // written under newId.
                    if (response.body.course.id > 0) {
                        response.body.course.id = newId;
                        response.body.course.take = true;
                        response.body.course.original_id = id;
                        insertCourse(db, response.body.course);
                    }
                    // This runs even when the source course was not cached, so any leftover
                    // teacher, time, summary and task rows for id are still removed. The copy must
                    // be inserted first, because queryCourse above reads the source rows.
                    deleteCourseAll(db, id);
                    db.setTransactionSuccessful();
                } catch (Exception e) {
                    Timber.d(e.getMessage());
                    emitter.onError(e);
                } finally {
                    db.endTransaction();
                }
            });
            // This reads back under newId after the transaction. If the source did not exist, it
            // emits an empty course with id 0.
            CourseResponse response = getCourse(newId).blockingGet();
            emitter.onSuccess(response);
        });
    }

    /**
     * Removes all cached data for a course.
     *
     * @param id course identifier
     * @return observable emitting whether the delete operation completed
     */
    public Single<Boolean> removeCourseAll(long id) {
        return Single.create(emitter -> {
            dbHelper.write(db -> {
                db.beginTransaction();
                try {
                    deleteCourseAll(db, id);
                    db.setTransactionSuccessful();
                } catch (Exception e) {
                    Timber.d(e.getMessage());
                    emitter.onError(e);
                } finally {
                    db.endTransaction();
                }
                emitter.onSuccess(true);
            });
        });
    }

    /**
     * Returns attendance data for a course from the offline SQLite cache.
     *
     * @param id course identifier
     * @return observable emitting the attendance response
     */
    public Single<AttendanceResponse> getAttendance(String id) {
        return Single.create(emitter -> {
            dbHelper.read(db -> {
                try {
                    AttendanceResponse response = new AttendanceResponse();
                    response.body = new AttendanceResponse.AttendanceBody();
                    // A non-numeric id throws NumberFormatException, which is reported through
                    // onError.
                    long courseId = Long.parseLong(id);
                    // querySummary returns zero counts when no summary row exists, so a course
                    // with no cached summary yields "0" for each count.
                    CourseResponse.CourseAttendance attend = querySummary(db, courseId);
                    response.body.summary = new AttendanceResponse.AttendanceSummary();
                    response.body.summary.present = String.valueOf(attend.attended);
                    response.body.summary.absent = String.valueOf(attend.absent);
                    response.body.summary.tardy = String.valueOf(attend.late);
                    response.body.attendances = queryAttendances(db, courseId);
                    emitter.onSuccess(response);

                } catch (Exception e) {
                    Timber.d(e.getMessage());
                    emitter.onError(e);
                }
            });
        });
    }

    /**
     * Saves attendance data for a course into the offline SQLite cache.
     *
     * @param response attendance response
     * @param id course identifier
     * @return observable emitting the saved attendance response
     */
    public Single<AttendanceResponse> saveAttendances(AttendanceResponse response, long id) {
        return Single.create(emitter -> {
            dbHelper.write(db -> {
                db.beginTransaction();
                try {
                    if (response.body.summary != null) {
                        AttendanceResponse.AttendanceSummary summary = response.body.summary;

                        CourseResponse.CourseAttendance attend
                                = new CourseResponse.CourseAttendance();
                        // Integer.parseInt throws on null or non-numeric strings. That aborts the
                        // whole transaction, including any attendance records below.
                        attend.attended = Integer.parseInt(summary.present);
                        attend.late = Integer.parseInt(summary.tardy);
                        attend.absent = Integer.parseInt(summary.absent);
                        insertSummary(db, attend, id);
                    }
                    if (response.body.attendances != null) {
                        for (AttendanceResponse.AttendanceRecord attendance : response.body.attendances) {
                            insertAttendance(db, attendance, id);
                        }
                    }
                    if (response.body.attendance != null) {
                        insertAttendance(db, response.body.attendance, id);
                    }
                    db.setTransactionSuccessful();
                } catch (Exception e) {
                    Timber.d(e.getMessage());
                    emitter.onError(e);
                } finally {
                    db.endTransaction();
                }
                emitter.onSuccess(response);
            });
        });
    }

    /**
     * Removes a cached attendance record.
     *
     * @param id attendance record identifier
     * @return observable emitting whether the delete operation completed
     */
    public Single<Boolean> removeAttendance(String id) {
        return Single.create(emitter -> {
            dbHelper.write(db -> {
                db.beginTransaction();
                try {
                    deleteAttendance(db, id);
                    db.setTransactionSuccessful();
                } catch (Exception e) {
                    Timber.d(e.getMessage());
                    emitter.onError(e);
                } finally {
                    db.endTransaction();
                }
                emitter.onSuccess(true);
            });
        });
    }

    /**
     * Saves attendance summary data into the offline SQLite cache.
     *
     * @param response attendance response
     * @param id course identifier
     * @return observable emitting the saved response
     */
    public Single<AttendanceResponse> saveSummary(AttendanceResponse response, long id) {
        return Single.create(emitter -> {
            dbHelper.write(db -> {
                db.beginTransaction();
                try {
                    if (response.body.summary != null) {
                        insertSummary(db, new CourseResponse.CourseAttendance(response.body.summary), id);
                    }
                    db.setTransactionSuccessful();
                } catch (Exception e) {
                    Timber.d(e.getMessage());
                    emitter.onError(e);
                } finally {
                    db.endTransaction();
                }
                emitter.onSuccess(response);
            });
        });
    }

    /**
     * Returns tasks from the offline SQLite cache.
     *
     * @param page page number
     * @param limit page size
     * @return observable emitting the task response
     */
    public Single<TaskResponse> getTasks(int page, int limit) {
        return Single.create(emitter -> {
            dbHelper.read(db -> {
                try {
                    TaskResponse response = new TaskResponse();
                    response.body = new TaskResponse.TaskBody();
                    // task is left null so that the response carries only the paged tasks list.
                    response.body.task = null;
                    response.body.tasks = queryTasks(db, page, limit);
                    emitter.onSuccess(response);

                } catch (Exception e) {
                    Timber.d(e.getMessage());
                    emitter.onError(e);
                }
            });
        });
    }

    /**
     * Saves task data into the offline SQLite cache.
     *
     * @param response task response
     * @return observable emitting the saved task response
     */
    public Single<TaskResponse> saveTasks(TaskResponse response) {
        return Single.create(emitter -> {
            dbHelper.write(db -> {
                db.beginTransaction();
                try {
                    if (response.body.task != null) {
                        insertTask(db, response.body.task, response.body.task.course_id);
                    }
                    if (response.body.tasks != null) {
                        for (TaskResponse.Task task : response.body.tasks) {
                            insertTask(db, task, task.course_id);
                        }
                    }
                    db.setTransactionSuccessful();
                } catch (Exception e) {
                    Timber.d(e.getMessage());
                    emitter.onError(e);
                } finally {
                    db.endTransaction();
                }
                emitter.onSuccess(response);
            });
        });
    }

    /**
     * Removes a cached task.
     *
     * @param taskId task identifier
     * @return observable emitting whether the delete operation completed
     */
    public Single<Boolean> removeTask(long taskId) {
        return Single.create(emitter -> {
            dbHelper.write(db -> {
                db.beginTransaction();
                try {
                    deleteTask(db, taskId);
                    db.setTransactionSuccessful();
                } catch (Exception e) {
                    Timber.d(e.getMessage());
                    emitter.onError(e);
                } finally {
                    db.endTransaction();
                }
                emitter.onSuccess(true);
            });
        });
    }

    /**
     * Returns memos from the offline SQLite cache.
     *
     * @param id course identifier
     * @return observable emitting the memo response
     */
    public Single<MemoResponse> getMemos(long id) {
        return Single.create(emitter -> {
            dbHelper.read(db -> {
                try {
                    MemoResponse response = new MemoResponse();
                    response.body = new MemoResponse.MemoBody();
                    // memo is left null so that the response carries only the memos list.
                    response.body.memo = null;
                    response.body.memos = queryMemos(db, id);
                    emitter.onSuccess(response);

                } catch (Exception e) {
                    Timber.d(e.getMessage());
                    emitter.onError(e);
                }
            });
        });
    }

    /**
     * Saves memo data into the offline SQLite cache.
     *
     * @param response memo response
     * @return observable emitting the saved memo response
     */
    public Single<MemoResponse> saveMemos(MemoResponse response) {
        return Single.create(emitter -> {
            dbHelper.write(db -> {
                db.beginTransaction();
                try {
                    if (response.body.memos != null) {
                        for (MemoResponse.Memo memo : response.body.memos) {
                            insertMemo(db, memo, memo.course_id);
                        }
                    }
                    if (response.body.memo != null) {
                        insertMemo(db, response.body.memo, response.body.memo.course_id);
                    }
                    db.setTransactionSuccessful();
                } catch (Exception e) {
                    Timber.d(e.getMessage());
                    emitter.onError(e);
                } finally {
                    db.endTransaction();
                }
                emitter.onSuccess(response);
            });
        });
    }

    /**
     * Removes a cached memo.
     *
     * @param memo memo identifier
     * @return observable emitting whether the delete operation completed
     */
    public Single<Boolean> removeMemo(long memo) {
        return Single.create(emitter -> {
            dbHelper.write(db -> {
                db.beginTransaction();
                try {
                    deleteMemo(db, memo);
                    db.setTransactionSuccessful();
                } catch (Exception e) {
                    Timber.d(e.getMessage());
                    emitter.onError(e);
                } finally {
                    db.endTransaction();
                }
                emitter.onSuccess(true);
            });
        });
    }

    /**
     * Queries taken course list data from the offline SQLite cache.
     *
     * @param db SQLite database
     * @param year course year
     * @param term course term
     * @return query result
     * @throws ParseException when cached date values cannot be parsed
     */
    public final CourseCancelResponse.CourseCancelBody queryCourses(SQLiteDatabase db, int year, int term) throws ParseException {
        Cursor cursor = db.rawQuery("select * from course where year = ? and term = ? and take = ?",
                new String[]{String.valueOf(year), String.valueOf(term), StringUtils.booleanToString(true)});
        cursor.moveToFirst();

        CourseCancelResponse.CourseCancelBody result = new CourseCancelResponse.CourseCancelBody();
        result.course = new ArrayList<>();

        // Read all courses
        while (!cursor.isAfterLast()) {
            // Each row is loaded in full through queryCourse, with tasks included. This costs
            // several queries per course.
            CourseResponse.CourseInfo course = queryCourse(db, cursor.getLong(cursor.getColumnIndex("course_id")), true);
            result.course.add(course);
            // univ_id is taken from the first course that has a nonzero university_id. It stays 0
            // when no course was found.
            if (result.univ_id == 0) {
                result.univ_id = course.university_id;
            }
            cursor.moveToNext();
        }
        cursor.close();
        return result;
    }

    /**
     * Queries a course from the offline SQLite cache.
     *
     * @param db SQLite database
     * @param id course identifier
     * @param task whether related tasks should be included
     * @return query result
     * @throws ParseException when cached date values cannot be parsed
     */
    public final CourseResponse.CourseInfo queryCourse(SQLiteDatabase db, long id, boolean task) throws ParseException {
        Cursor cursor = db.rawQuery("select * from course where course_id = ?", new String[]{String.valueOf(id)});
        cursor.moveToFirst();

        CourseResponse.CourseInfo result = new CourseResponse.CourseInfo();
        // When no row matches, the result is a blank CourseInfo with id 0. Callers test for id > 0
        // to detect a miss. In this case the cursor is not closed here.
        if (cursor.getCount() > 0) {
            result.id = cursor.getLong(cursor.getColumnIndex("course_id"));
            result.title = cursor.getString(cursor.getColumnIndex("title"));
            result.year = cursor.getInt(cursor.getColumnIndex("year"));
            result.term = cursor.getInt(cursor.getColumnIndex("term"));
            result.user_id = cursor.getLong(cursor.getColumnIndex("user_id"));
            result.university_id = cursor.getLong(cursor.getColumnIndex("university_id"));
            result.update_user_id = cursor.getLong(cursor.getColumnIndex("update_user_id"));
            result.create_user_handle_name = cursor.getString(cursor.getColumnIndex("create_user_handle_name"));
            result.update_user_handle_name = cursor.getString(cursor.getColumnIndex("update_user_handle_name"));
            result.user_num = cursor.getInt(cursor.getColumnIndex("user_num"));
            if (cursor.getString(cursor.getColumnIndex("updated_at")) != null) {
                result.updated_at = StringUtils.parseDateTime(cursor.getString(cursor.getColumnIndex("updated_at")));
            }
            if (cursor.getString(cursor.getColumnIndex("created_at")) != null) {
                result.created_at = StringUtils.parseDateTime(cursor.getString(cursor.getColumnIndex("created_at")));
            }
            result.icon_id = cursor.getString(cursor.getColumnIndex("icon_id"));
            result.department_id = cursor.getString(cursor.getColumnIndex("department_id"));
            result.take = StringUtils.parseBoolean(cursor.getString(cursor.getColumnIndex("take")));
            result.original_id = cursor.getLong(cursor.getColumnIndex("original_course_id"));
            cursor.close();

            // Tasks
            if (task) {
                Cursor cTask = db.rawQuery("select * from task where course_id = ? order by id desc", new String[]{String.valueOf(id)});
                cTask.moveToFirst();
                ArrayList<TaskResponse.Task> tasks = new ArrayList<>();
                while (!cTask.isAfterLast()) {
                    TaskResponse.Task task2 = new TaskResponse.Task();
                    task2.id = cTask.getLong(cTask.getColumnIndex("id"));
                    task2.course_id = cTask.getLong(cTask.getColumnIndex("course_id"));
                    task2.user_id = cTask.getLong(cTask.getColumnIndex("user_id"));
                    task2.category = cTask.getInt(cTask.getColumnIndex("category"));
                    task2.progress = cTask.getInt(cTask.getColumnIndex("progress")) > 0;
                    task2.limit_at = cTask.getString(cTask.getColumnIndex("limit_at"));
                    task2.detail = cTask.getString(cTask.getColumnIndex("detail"));
                    task2.scope = cTask.getString(cTask.getColumnIndex("scope"));
                    tasks.add(task2);
                    cTask.moveToNext();
                }
                cTask.close();
                HashMap<Long, CourseResponse.CourseInfo> courses = new HashMap<>();
                for (TaskResponse.Task task2 : tasks) {
                    if (!courses.containsKey(task2.course_id)) {
                        CourseResponse.CourseInfo course = queryCourse(db, task2.course_id, false);
                        // The course is cached only when it has a time slot, because the else
                        // branch reads times.get(0) without checking.
                        if (course.id > 0 && course.times.size() > 0) {
                            task2.course_title = task2.course_title = course.title;
                            task2.wday = course.times.get(0).weekday;
                            task2.num = course.times.get(0).num;
                            courses.put(task2.course_id, course);
                        }
                    } else {
                        CourseResponse.CourseInfo course = courses.get(task2.course_id);
                        task2.course_title = course.title;
                        task2.wday = course.times.get(0).weekday;
                        task2.num = course.times.get(0).num;
                    }
                }
                result.task = tasks;
            }

            // Time
            Cursor cTime = db.rawQuery("select * from time where course_id = ?", new String[]{String.valueOf(id)});
            cTime.moveToFirst();
            ArrayList<CourseResponse.CourseTimeSlot> times = new ArrayList<>();
            while (!cTime.isAfterLast()) {
                CourseResponse.CourseTimeSlot time = new CourseResponse.CourseTimeSlot();
                time.room_name = cTime.getString(cTime.getColumnIndex("room_name"));
                time.start_at = cTime.getString(cTime.getColumnIndex("start_at"));
                time.end_at = cTime.getString(cTime.getColumnIndex("end_at"));
                time.num = cTime.getInt(cTime.getColumnIndex("num"));
                // The int stored by insertCourse through Weekday.toInt() is converted back to a
                // Weekday here.
                time.weekday = Weekday.valueOf(cTime.getInt(cTime.getColumnIndex("weekday")));
                times.add(time);
                cTime.moveToNext();
            }
            cTime.close();
            result.times = times;

            // Teacher
            Cursor cTeacher = db.rawQuery("select * from teacher where course_id = ?", new String[]{String.valueOf(id)});
            cTeacher.moveToFirst();
            ArrayList<CourseResponse.CourseTeacher> teachers = new ArrayList<>();
            while (!cTeacher.isAfterLast()) {
                CourseResponse.CourseTeacher teacher = new CourseResponse.CourseTeacher();
                teacher.user_id = cTeacher.getLong(cTeacher.getColumnIndex("user_id"));
                teacher.fullname = cTeacher.getString(cTeacher.getColumnIndex("fullname"));
                teacher.university_id = cTeacher.getLong(cTeacher.getColumnIndex("university_id"));
                teachers.add(teacher);
                cTeacher.moveToNext();
            }
            cTeacher.close();
            result.teachers = teachers;

            // Summary
            result.attend = querySummary(db, id);
        }
        return result;
    }

    /**
     * Queries attendance summary data from the offline SQLite cache.
     *
     * @param db SQLite database
     * @param id course identifier
     * @return query result
     */
    public final CourseResponse.CourseAttendance querySummary(SQLiteDatabase db, long id) {
        Cursor cursor = db.rawQuery("select * from summary where course_id = ?", new String[]{String.valueOf(id)});
        cursor.moveToFirst();

        CourseResponse.CourseAttendance result = new CourseResponse.CourseAttendance();
        // With no matching row, all three counts keep their defaults, and the cursor is left open.
        if (cursor.getCount() > 0) {
            result.attended = cursor.getInt(cursor.getColumnIndex("attended"));
            result.absent = cursor.getInt(cursor.getColumnIndex("absent"));
            result.late = cursor.getInt(cursor.getColumnIndex("late"));
            cursor.close();
        }
        return result;
    }

    /**
     * Queries attendance records from the offline SQLite cache.
     *
     * @param db SQLite database
     * @param id course identifier
     * @return query result
     * @throws ParseException when cached date values cannot be parsed
     */
    public final ArrayList<AttendanceResponse.AttendanceRecord> queryAttendances(SQLiteDatabase db, long id) throws ParseException {
        // Newest first: rows are ordered by date, and ties are broken by the higher id.
        Cursor cursor = db.rawQuery("select * from attendance where course_id = ? order by date desc , id desc", new String[]{String.valueOf(id)});
        cursor.moveToFirst();

        ArrayList<AttendanceResponse.AttendanceRecord> result = new ArrayList<>();
        while (!cursor.isAfterLast()) {
            AttendanceResponse.AttendanceRecord attendance = new AttendanceResponse.AttendanceRecord();
            attendance.id = cursor.getString(cursor.getColumnIndex("id"));
            attendance.userId = cursor.getString(cursor.getColumnIndex("user_id"));
            // Unlike the course and memo readers, there is no null check on this date, so a null
            // stored value goes straight to parseDate.
            attendance.date = StringUtils.parseDateTime(cursor.getString(cursor.getColumnIndex("date")));
            attendance.attendance = AttendanceStatus.stringValueOf(cursor.getString(cursor.getColumnIndex("attendance")));
            attendance.updated_at = StringUtils.parseDateTime(cursor.getString(cursor.getColumnIndex("updated_at")));
            result.add(attendance);
            cursor.moveToNext();
        }
        cursor.close();
        return result;
    }

    /**
     * Queries tasks from the offline SQLite cache.
     *
     * @param db SQLite database
     * @param page page number
     * @param limit page size
     * @return query result
     * @throws ParseException when cached date values cannot be parsed
     */
    public final ArrayList<TaskResponse.Task> queryTasks(SQLiteDatabase db, int page, int limit) throws ParseException {
        // Current time shifted back by the default time zone offset
        Calendar cal = Calendar.getInstance();
        long now = System.currentTimeMillis();
        // Shifting by the default zone offset turns local "now" into UTC wall-clock time, so
        // stored limit_at strings are compared as UTC. For example, at a +9:00 offset, 18:00 local
        // becomes 09:00, and only tasks due at or after 09:00 that day are returned.
        cal.setTimeInMillis(now - TimeZone.getDefault().getOffset(now));

        // The comparison is a plain string comparison. It orders correctly only because insertTask
        // stores every limit_at in this same zero-padded "yyyy-MM-dd HH:mm:ss" layout.
        Cursor cursor = db.rawQuery("select * from task where limit_at >= ? order by limit_at asc", new String[]{StringUtils.formatDate(cal.getTime(), "yyyy-MM-dd HH:mm:ss")});
        cursor.moveToFirst();

        ArrayList<TaskResponse.Task> result = new ArrayList<>();
        // Pages start at 1. With page 3 and limit 10 the offset is 20, so rows 20 to 29 are read.
        int offset = (page - 1) * limit;
        // When the offset equals the count, moveToPosition lands after the last row and the loop
        // below reads nothing. A larger offset returns early with an empty list.
        if (cursor.getCount() < offset) {
            cursor.close();
            return result;
        }
        cursor.moveToPosition(offset);
        while (!cursor.isAfterLast()) {
            // This stops at the first row of the next page, so at most limit rows are read. For
            // example, page 3 with limit 10 breaks at position 30.
            if (cursor.getPosition() >= page * limit) {
                break;
            }
            TaskResponse.Task task = new TaskResponse.Task();
            task.id = cursor.getLong(cursor.getColumnIndex("id"));
            task.course_id = cursor.getLong(cursor.getColumnIndex("course_id"));
            task.user_id = cursor.getLong(cursor.getColumnIndex("user_id"));
            task.category = cursor.getInt(cursor.getColumnIndex("category"));
            task.progress = cursor.getInt(cursor.getColumnIndex("progress")) > 0;
            task.limit_at = cursor.getString(cursor.getColumnIndex("limit_at"));
            task.detail = cursor.getString(cursor.getColumnIndex("detail"));
            task.scope = cursor.getString(cursor.getColumnIndex("scope"));
            result.add(task);
            cursor.moveToNext();
        }
        cursor.close();

        HashMap<Long, CourseResponse.CourseInfo> courses = new HashMap<>();
        for (TaskResponse.Task task : result) {
            // Each course is looked up once per distinct course_id. A course that failed the guard
            // is not stored, so it is queried again for each of its tasks.
            if (!courses.containsKey(task.course_id)) {
                CourseResponse.CourseInfo course = queryCourse(db, task.course_id, false);
                // The course is cached only when it exists and has at least one time slot. The
                // else branch below reads times.get(0) without checking again, so it depends on
                // this guard.
                if (course.id > 0 && course.times.size() > 0) {
                    task.course_title = task.course_title = course.title;
                    task.wday = course.times.get(0).weekday;
                    task.num = course.times.get(0).num;
                    courses.put(task.course_id, course);
                }
            } else {
                CourseResponse.CourseInfo course = courses.get(task.course_id);
                task.course_title = course.title;
                task.wday = course.times.get(0).weekday;
                task.num = course.times.get(0).num;
            }
        }
        return result;
    }

    /**
     * Queries memos from the offline SQLite cache.
     *
     * @param db SQLite database
     * @param id course identifier
     * @return query result
     * @throws ParseException when cached date values cannot be parsed
     */
    public final ArrayList<MemoResponse.Memo> queryMemos(SQLiteDatabase db, long id) throws ParseException {
        Cursor cursor = db.rawQuery("select * from memo where course_id = ? order by id desc", new String[]{String.valueOf(id)});
        cursor.moveToFirst();

        ArrayList<MemoResponse.Memo> result = new ArrayList<>();
        while (!cursor.isAfterLast()) {
            MemoResponse.Memo memo = new MemoResponse.Memo();
            memo.id = cursor.getLong(cursor.getColumnIndex("id"));
            memo.course_id = cursor.getLong(cursor.getColumnIndex("course_id"));
            memo.user_id = cursor.getLong(cursor.getColumnIndex("user_id"));
            memo.body = cursor.getString(cursor.getColumnIndex("body"));
            if (cursor.getString(cursor.getColumnIndex("created_at")) != null) {
                memo.created_at = StringUtils.parseDateTime(cursor.getString(cursor.getColumnIndex("created_at")));
            }
            if (cursor.getString(cursor.getColumnIndex("updated_at")) != null) {
                memo.updated_at = StringUtils.parseDateTime(cursor.getString(cursor.getColumnIndex("updated_at")));
            }
            result.add(memo);
            cursor.moveToNext();
        }
        cursor.close();
        return result;
    }

    /**
     * Inserts a course and its related data into the offline SQLite cache.
     *
     * @param db SQLite database
     * @param course course data to cache
     * @throws ParseException when cached date values cannot be parsed
     */
    public final void insertCourse(SQLiteDatabase db, CourseResponse.CourseInfo course) throws ParseException {
        Timber.d("saveCourse:id=" + course.id);

        // The course row is deleted first, so saving the same course_id again replaces it instead
        // of adding a duplicate row.
        deleteCourse(db, course.id);

        // Course
        ContentValues values = new ContentValues();
        values.put("course_id", course.id);
        values.put("title", course.title);
        values.put("year", course.year);
        values.put("term", course.term);
        values.put("user_id", course.user_id);
        values.put("university_id", course.university_id);
        values.put("update_user_id", course.update_user_id);
        values.put("create_user_handle_name", course.create_user_handle_name);
        values.put("update_user_handle_name", course.update_user_handle_name);
        values.put("user_num", course.user_num);
        if (course.updated_at != null) {
            values.put("updated_at", StringUtils.formatDate(course.updated_at, "yyyy-MM-dd HH:mm:ss"));
        }
        if (course.created_at != null) {
            values.put("created_at", StringUtils.formatDate(course.created_at, "yyyy-MM-dd HH:mm:ss"));
        }
        values.put("icon_id", course.icon_id);
        values.put("department_id", course.department_id);
        values.put("take", course.take);
        values.put("original_course_id", course.original_id);
        db.insert("course", null, values);
        // A null teacher list leaves the cached teachers as they are. An empty list clears them.
        if (course.teachers != null) {
            long id = course.id;

            Timber.d("saveTeacher:course_id=" + id);
            Timber.d("deleteTeacher:course_id=" + id);
            db.delete("teacher", "course_id = ?", new String[]{String.valueOf(id)});

            for (CourseResponse.CourseTeacher teacher : course.teachers) {
                ContentValues valuesTeacher = new ContentValues();
                valuesTeacher.put("course_id", id);
                valuesTeacher.put("user_id", teacher.user_id);
                valuesTeacher.put("fullname", teacher.fullname);
                valuesTeacher.put("university_id", teacher.university_id);
                db.insert("teacher", null, valuesTeacher);
            }
        }
        // Time and room
        // Only one class period is stored
        if (course.times != null && course.times.size() > 0) {
            CourseResponse.CourseTimeSlot time = course.times.get(0);
            long id = course.id;

            Timber.d("saveTime:start_at=" + time.start_at);

            deleteTime(db, id);

            ContentValues valuesTime = new ContentValues();
            valuesTime.put("course_id", id);
            valuesTime.put("room_name", time.room_name);
            valuesTime.put("start_at", time.start_at);
            valuesTime.put("end_at", time.end_at);
            valuesTime.put("num", time.num);
            // weekday must be non-null here. insertTask adds a slot only for a task with a wday.
            valuesTime.put("weekday", time.weekday.toInt());
            db.insert("time", null, valuesTime);
        }
        // Attendance
        if (course.attend != null) {
            CourseResponse.CourseAttendance attend = course.attend;
            if (attend != null) {
                insertSummary(db, attend, course.id);
            }
        }
        // Tasks
        if (course.task != null) {
            // Tasks are written under this course's id, whatever course_id the task itself
            // carries.
            for (TaskResponse.Task task : course.task) {
                insertTask(db, task, course.id);
            }
        }
        if (course.tasks != null) {
            for (TaskResponse.Task task : course.tasks) {
                insertTask(db, task, course.id);
            }
        }
        // Memos
        if (course.memos != null) {
            for (MemoResponse.Memo memo : course.memos) {
                insertMemo(db, memo, course.id);
            }
        }
        // Summary
        if (course.summary != null) {
            // If both attend and summary are set, summary is written last, and because
            // insertSummary replaces the row, summary's counts win.
            insertSummary(db, new CourseResponse.CourseAttendance(course.summary), course.id);
        }
        // Attendances
        if (course.attendances != null) {
            for (AttendanceResponse.AttendanceRecord attendance : course.attendances) {
                insertAttendance(db, attendance, course.id);
            }
        }
    }

    /**
     * Deletes a course from the offline SQLite cache.
     *
     * @param db SQLite database
     * @param id course identifier
     */
    public final void deleteCourse(SQLiteDatabase db, long id) {
        Timber.d("deleteCourse:id=" + id);
        db.delete("course", "course_id = ?", new String[]{String.valueOf(id)});
    }

    /**
     * Deletes attendance summary data from the offline SQLite cache.
     *
     * @param db SQLite database
     * @param id course identifier
     */
    public final void deleteSummary(SQLiteDatabase db, long id) {
        Timber.d("deleteSummary:course_id=" + id);
        db.delete("summary", "course_id = ?", new String[]{String.valueOf(id)});
    }

    /**
     * Deletes a memo from the offline SQLite cache.
     *
     * @param db SQLite database
     * @param id memo identifier
     */
    public final void deleteMemo(SQLiteDatabase db, long id) {
        Timber.d("deleteMemo:id=" + id);
        db.delete("memo", "id = ?", new String[]{String.valueOf(id)});
    }

    /**
     * Deletes a task from the offline SQLite cache.
     *
     * @param db SQLite database
     * @param id task identifier
     */
    public final void deleteTask(SQLiteDatabase db, long id) {
        Timber.d("deleteTask:id=" + id);
        db.delete("task", "id = ?", new String[]{String.valueOf(id)});
    }

    /**
     * Deletes a course period from the offline SQLite cache.
     *
     * @param db SQLite database
     * @param id course identifier
     */
    public final void deleteTime(SQLiteDatabase db, long id) {
        Timber.d("deleteTime:course_id=" + id);
        db.delete("time", "course_id = ?", new String[]{String.valueOf(id)});
    }

    /**
     * Inserts attendance summary data into the offline SQLite cache.
     *
     * @param db SQLite database
     * @param attend attendance summary data
     * @param id course identifier
     */
    public final void insertSummary(SQLiteDatabase db, CourseResponse.CourseAttendance attend, long id) {
        Timber.d("saveSummary:attended,absent,late=" + attend.attended + "," + attend.absent + "," + attend.late);

        // Deleting first keeps at most one summary row per course.
        deleteSummary(db, id);

        ContentValues value = new ContentValues();
        value.put("course_id", id);
        value.put("attended", attend.attended);
        value.put("absent", attend.absent);
        value.put("late", attend.late);
        db.insert("summary", null, value);
    }

    /**
     * Inserts a task into the offline SQLite cache.
     *
     * @param db SQLite database
     * @param task task data to cache
     * @param courseId course identifier
     * @throws ParseException when cached date values cannot be parsed
     */
    public final void insertTask(SQLiteDatabase db, TaskResponse.Task task, long courseId) throws ParseException {
        Timber.d("saveTask:id=" + task.id);

        // Deleting first makes saving the same task id a replace, not a duplicate.
        deleteTask(db, task.id);

        ContentValues value = new ContentValues();
        value.put("id", task.id);
        value.put("course_id", courseId);
        value.put("user_id", task.user_id);
        value.put("category", task.category);
        value.put("progress", task.progress);
        // The date is parsed and reformatted so that every stored limit_at uses the same layout.
        // queryTasks depends on this for its string comparison and ordering.
        Date limitAt = StringUtils.parseDateTime(task.limit_at);
        value.put("limit_at", StringUtils.formatDate(limitAt, "yyyy-MM-dd HH:mm:ss"));
        value.put("detail", task.detail);
        value.put("scope", task.scope);
        db.insert("task", null, value);

        // Course
        if (task.course_title != null || task.wday != null || task.num > 0) {
            CourseResponse.CourseInfo course = queryCourse(db, courseId, false);
            if (course.id > 0) {
                // Clearing the task lists stops the insertCourse call below from writing this
                // course's tasks again, which would call back into insertTask.
                course.task = null;
                course.tasks = null;
                if (task.course_title != null) {
                    course.title = task.course_title;
                }
                if (task.wday != null) {
                    // A cached course without a time slot gets a new slot for the weekday.
                    if (course.times.isEmpty()) {
                        course.times.add(new CourseResponse.CourseTimeSlot());
                    }
                    course.times.get(0).weekday = task.wday;
                }
                if (task.num > 0 && !course.times.isEmpty()) {
                    course.times.get(0).num = task.num;
                }
            } else {
                course.id = courseId;
                course.title = task.course_title;
                if (task.wday != null) {
                    CourseResponse.CourseTimeSlot time = new CourseResponse.CourseTimeSlot();
                    time.weekday = task.wday;
                    time.num = task.num;
                    course.times = new ArrayList<>();
                    course.times.add(time);
                }
            }
            // This re-saves the course, and with it the teachers, time and summary loaded above.
            // The task is not written again, because its lists were cleared.
            insertCourse(db, course);
        }
    }

    /**
     * Inserts a memo into the offline SQLite cache.
     *
     * @param db SQLite database
     * @param memo memo data to cache
     * @param courseId course identifier
     */
    public final void insertMemo(SQLiteDatabase db, MemoResponse.Memo memo, long courseId) {
        Timber.d("saveMemo:id=" + memo.id);

        // Deleting first makes saving the same memo id a replace.
        deleteMemo(db, memo.id);

        ContentValues values = new ContentValues();
        values.put("id", memo.id);
        values.put("course_id", courseId);
        values.put("user_id", memo.user_id);
        values.put("body", memo.body);
        if (memo.created_at != null) {
            values.put("created_at", StringUtils.formatDate(memo.created_at, "yyyy-MM-dd HH:mm:ss"));
        }
        if (memo.updated_at != null) {
            values.put("updated_at", StringUtils.formatDate(memo.updated_at, "yyyy-MM-dd HH:mm:ss"));
        }
        db.insert("memo", null, values);
    }

    /**
     * Inserts an attendance record into the offline SQLite cache.
     *
     * @param db SQLite database
     * @param attendance attendance record to cache
     * @param courseId course identifier
     */
    public final void insertAttendance(SQLiteDatabase db, AttendanceResponse.AttendanceRecord attendance, long courseId) {
        Timber.d("saveAttendance:id=" + attendance.id);

        // Deleting first makes saving the same attendance id a replace.
        deleteAttendance(db, attendance.id);

        ContentValues values = new ContentValues();
        values.put("id", attendance.id);
        values.put("course_id", courseId);
        values.put("user_id", attendance.userId);
        values.put("date", StringUtils.formatDate(attendance.date, "yyyy-MM-dd HH:mm:ss"));
        // attendance and both dates must be non-null, otherwise this throws and the enclosing
        // transaction rolls back.
        values.put("attendance", attendance.attendance.toString());
        values.put("updated_at", StringUtils.formatDate(attendance.updated_at, "yyyy-MM-dd HH:mm:ss"));
        db.insert("attendance", null, values);
    }

    /**
     * Deletes an attendance record from the offline SQLite cache.
     *
     * @param db SQLite database
     * @param id attendance record identifier
     */
    public final void deleteAttendance(SQLiteDatabase db, String id) {
        Timber.d("deleteAttendance:id=" + id);
        db.delete("attendance", "id = ?", new String[]{String.valueOf(id)});
    }

    /**
     * Deletes all offline cache data for a course.
     *
     * @param db SQLite database
     * @param id course identifier
     */
    public final void deleteCourseAll(SQLiteDatabase db, long id) {
        // This covers course, teacher, time, summary and task rows. Memo and attendance rows for
        // the course are left in place.
        Timber.d("deleteCourseAll:id=" + id);
        // Course
        deleteCourse(db, id);
        // Teacher
        Timber.d("deleteTeacherCourse:course_id=" + id);
        db.delete("teacher", "course_id = ?", new String[]{String.valueOf(id)});
        // Period
        deleteTime(db, id);
        // Attendance
        deleteSummary(db, id);
        // Tasks
        Timber.d("deleteTaskCourse:course_id=" + id);
        db.delete("task", "course_id = ?", new String[]{String.valueOf(id)});
    }


}
