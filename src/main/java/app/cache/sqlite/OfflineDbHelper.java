/*
 * Builds and migrates Offline.db, a nine-table SQLite store: user, course, summary, teacher, time,
 * task, memo, attendance and campaigns. onCreate lays down the current schema. onUpgrade moves
 * version 1 files to version 2 by adding one course column; if that ALTER fails, it drops and
 * rebuilds every table and calls OfflineUtil.setSynced with false. read and write serialize all
 * access through the static lock, open the database, run a DbAction, and close the database
 * afterwards.
 */
package app.cache.sqlite;

import android.content.Context;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import app.offline.OfflineUtil;
import timber.log.Timber;

public class OfflineDbHelper extends SQLiteOpenHelper {

    public static final String FILE_NAME = "Offline.db";

    /**
     * Version 2 matches the schema in onCreate, which already includes course.original_course_id;
     * a file still at version 1 is routed to onUpgrade on its next open.
     */
    public static final Integer VERSION = 2;

    /**
     * The lock is static, so every instance of this helper shares it; it keeps one thread from
     * closing the cached database while another thread is still using it.
     */
    public static final Object lock = new Object();

    /**
     * Each drop uses 'if exists', so the rebuild in onUpgrade works even when some tables were
     * never created.
     */
    private static final String DROP_USER_TABLE =
            "drop table if exists user;";
    private static final String DROP_COURSE_TABLE =
            "drop table if exists course;";
    private static final String DROP_SUMMARY_TABLE =
            "drop table if exists summary;";
    private static final String DROP_TEACHER_TABLE =
            "drop table if exists teacher;";
    private static final String DROP_TIME_TABLE =
            "drop table if exists time;";
    private static final String DROP_TASK_TABLE =
            "drop table if exists task;";

    private static final String DROP_MEMO_TABLE =
            "drop table if exists memo;";



    /**
     * Held because onUpgrade receives no Context but needs one for OfflineUtil.setSynced.
     */
    public Context context;

    public OfflineDbHelper(Context context) {
        super(context, FILE_NAME, null, VERSION);
        this.context = context;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        Timber.d("onCreate: before CREATE_TABLE");
        db.execSQL("create table user (user_id integer primary key , dmstc_sch_dept_nm text , dmstc_sch_subj_nm text , reced integer , univ_nm text , private_status text , icon_url text , sch_grad_expctd_ym text , permission_f_1 text , permission_f_2 text , permission_f_3 text , permission_f_4 text , permission_f_5 text  );");
        db.execSQL("create table course (course_id integer primary key , title text , year integer , term integer , user_id integer , university_id integer , update_user_id integer , create_user_handle_name text , update_user_handle_name text , user_num integer , updated_at text , created_at text , icon_id text , department_id text , take integer , original_course_id integer  );");
        db.execSQL("create table summary (course_id integer primary key , attended integer , absent integer , late integer  );");
        // teacher has no primary key, so the same course and user pair can appear in several rows.
        db.execSQL("create table teacher (course_id integer , user_id integer , fullname text , university_id integer  );");
        db.execSQL("create table time (id integer primary key autoincrement , course_id integer , room_name text , start_at text , end_at text , num integer , weekday integer  );");
        db.execSQL("create table task (id integer primary key , course_id integer , user_id integer , category integer , progress integer , limit_at text , detail text , scope text  );");
        db.execSQL("create table memo (id integer primary key , course_id integer , user_id integer , body integer , created_at text , updated_at text  );");
        db.execSQL("create table attendance (id integer primary key , course_id integer , user_id integer , date text , attendance text , updated_at text  );");
        db.execSQL("create table campaigns (id integer primary key , title text , site_name text , free_area text , url text , image_url text , clipping__top integer , clipping__right integer , clipping__left integer , clipping__bottom integer , image blob , created_at text , updated_at text  );");
        Timber.d("onCreate: after CREATE_TABLE");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        Timber.d("onUpgrade: before");

        // Only the step from 1 to 2 is handled: a version 1 file opened with VERSION 2 runs the
        // ALTER, while any other oldVersion leaves the schema untouched and only logs.
        if (oldVersion == 1 && newVersion >= 2) {
            try {
                Timber.d("Ver 1 -> 2");
                // Rows already in course get null for the new column; the other tables keep their
                // version 1 shape.
                db.execSQL("ALTER TABLE course ADD COLUMN original_course_id integer ");

            } catch (SQLException e) {
                // Migration failed: rebuild all tables and mark the data as not synced
                db.execSQL(DROP_USER_TABLE);
                db.execSQL(DROP_COURSE_TABLE);
                db.execSQL(DROP_SUMMARY_TABLE);
                db.execSQL(DROP_TEACHER_TABLE);
                db.execSQL(DROP_TIME_TABLE);
                db.execSQL(DROP_TASK_TABLE);
                db.execSQL(DROP_MEMO_TABLE);
                // attendance and campaigns have no DROP constants, unlike the other tables. Every
                // drop allows a missing table, so the rebuild runs whichever table the ALTER missed.
                db.execSQL("drop table if exists attendance;");
                db.execSQL("drop table if exists campaigns;");

                // These statements repeat onCreate's, so a schema change there must be copied
                // here, or a rebuilt file will differ from a freshly created one.
                db.execSQL("create table user (user_id integer primary key , dmstc_sch_dept_nm text , dmstc_sch_subj_nm text , reced integer , univ_nm text , private_status text , icon_url text , sch_grad_expctd_ym text , permission_f_1 text , permission_f_2 text , permission_f_3 text , permission_f_4 text , permission_f_5 text  );");
                db.execSQL("create table course (course_id integer primary key , title text , year integer , term integer , user_id integer , university_id integer , update_user_id integer , create_user_handle_name text , update_user_handle_name text , user_num integer , updated_at text , created_at text , icon_id text , department_id text , take integer , original_course_id integer  );");
                db.execSQL("create table summary (course_id integer primary key , attended integer , absent integer , late integer  );");
                db.execSQL("create table teacher (course_id integer , user_id integer , fullname text , university_id integer  );");
                db.execSQL("create table time (id integer primary key autoincrement , course_id integer , room_name text , start_at text , end_at text , num integer , weekday integer  );");
                db.execSQL("create table task (id integer primary key , course_id integer , user_id integer , category integer , progress integer , limit_at text , detail text , scope text  );");
                db.execSQL("create table memo (id integer primary key , course_id integer , user_id integer , body integer , created_at text , updated_at text  );");
                db.execSQL("create table attendance (id integer primary key , course_id integer , user_id integer , date text , attendance text , updated_at text  );");
                db.execSQL("create table campaigns (id integer primary key , title text , site_name text , free_area text , url text , image_url text , clipping__top integer , clipping__right integer , clipping__left integer , clipping__bottom integer , image blob , created_at text , updated_at text  );");

                // Runs only after a failed ALTER, when all offline rows have just been discarded.
                OfflineUtil.setSynced(context, false);
            }
        }

        Timber.d("onUpgrade: after");
    }

    /**
     * Each call takes the lock, opens the database, runs the action, then closes the database in
     * finally even if process throws; the action must finish with db before returning.
     */
    public void read(DbAction dbAction) {
        synchronized (lock) {
            SQLiteDatabase r = getReadableDatabase();
            try {
                dbAction.process(r);
            } finally {
                r.close();
            }
        }
    }

    /**
     * Follows the same pattern as read but opens for writing; both share lock, so a write never
     * overlaps a read from another thread.
     */
    public void write(DbAction dbAction) {
        synchronized (lock) {
            SQLiteDatabase w = getWritableDatabase();
            try {
                dbAction.process(w);
            } finally {
                w.close();
            }
        }
    }
}
