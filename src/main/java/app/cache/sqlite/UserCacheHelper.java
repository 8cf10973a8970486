/*
 * Manages the SQLite cache file for the signed-in user, the courses they take, course teachers and
 * course reviews. onCreate builds the current five-table schema directly. onUpgrade brings older
 * files up to VERSION by running each step the stored version still needs. For files at version 1
 * or older it first copies the legacy configs and default_times tables into ConfigStore and
 * DefaultTimesStore, then drops them. Callers run SQL through read or write, which hold the
 * class-wide lock while they open the database, run a DbAction and close it.
 */
package app.cache.sqlite;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteOpenHelper;

import app.model.TimetableSlot;
import app.db.ConfigStore;
import app.db.DefaultTimesStore;

import java.util.ArrayList;
import java.util.HashMap;

public class UserCacheHelper extends SQLiteOpenHelper {
    /**
     * Kept so the legacy migrations can build ConfigStore, DefaultTimesStore and TimetableSlot
     * objects, and so isUpgrade can open the file directly.
     */
    public Context mContext = null;

    public final static String FILE_NAME = "usercache.db";
    /**
     * Raising this number makes SQLiteOpenHelper call onUpgrade on existing files, so each
     * increase needs a matching block there and an updated CREATE statement.
     */
    public final static Integer VERSION = 7;
    /**
     * Static, so one monitor serializes database access across every instance of this helper.
     */
    public final static Object lock = new Object();

    /**
     * A fresh file gets cap_member_id, auth_token and auth_expires here, while older files gain
     * them through the ALTER statements in onUpgrade; both paths must end with the same columns.
     */
    public final static String CREATE_ME_TABLE = "create table me( _id integer primary key autoincrement , raw_data text , user_id integer not null , user_type integer , facebook_id text , cap_member_id text , handle_name text , email text , auth_token text , auth_expires text , account_name text , password text , university_id integer , university_name text , department_id integer , department_name text , account_status integer , admission integer , birthday text , sex text , profile_text text , small_icon_url text , middle_icon_url text , large_icon_url text  );";
    public final static String CREATE_TAKECOURSES_TABLE = "create table takecourses( _id integer primary key autoincrement , raw_data text , course_id integer not null , user_id integer , title text , university_id integer , department_id integer , year integer , term integer , teachers text , created_at text , updated_at text , num integer , weekday integer , start_at text , end_at text , room_name text , attend_num integer , attend_retry_flg text , absent_num integer , absent_retry_flg text , late_num integer , late_retry_flg text , attend_updated_at text  );";
    public final static String CREATE_TAKECOURSES_TEACHERS_TABLE = "create table takecourses_teachers( _id integer primary key autoincrement , raw_data text , id integer not null , course_id integer , user_id integer , university_id integer , full_name text , created_at text , updated_at text  );";
    /**
     * course_id is the primary key and there is no _id column, so each course holds one review
     * row.
     */
    public final static String CREATE_TAKECOURSE_REVIEW_TABLE = "create table takecourses_review(raw_data text , course_id integer primary key , satisfies text , difficulty text , attend text , selection text , semester_test text , midterm_test text , other_test text , semester_report text , midterm_report text , other_report text , memo text , send_status text  );";
    /**
     * Keyed by course_id, so each course has at most one status row.
     */
    public final static String CREATE_DONE_REVIEW_COURSES_TABLE = "create table done_review_courses(course_id integer primary key , status text  );";
    
    public final static String DROP_ME_TABLE = "drop table me;";
    public final static String DROP_TAKECOURSES_TABLE = "drop table takecourses;";
    public final static String DROP_TAKECOURSES_TEACHERS_TABLE = "drop table takecourses_teachers;";
    public final static String DROP_TAKECOURSES_REVIEW_TABLE = "drop table takecourses_review;";
    public final static String DROP_DONE_REVIEW_COURSES_TABLE = "drop table done_review_courses;";
    
    /**
     * These seven statements are run together by addCourseAttend and add the attendance columns
     * that CREATE_TAKECOURSES_TABLE already has for fresh installs.
     */
    public final static String ALTER_TABLE_ADD_ATTEND_NUM = "alter table takecourses add attend_num integer ;";
    public final static String ALTER_TABLE_ADD_ATTEND_FLG = "alter table takecourses add attend_retry_flg text ;";
    public final static String ALTER_TABLE_ADD_ABSENT_NUM = "alter table takecourses add absent_num integer ;";
    public final static String ALTER_TABLE_ADD_ABSENT_FLG = "alter table takecourses add absent_retry_flg text ;";
    public final static String ALTER_TABLE_ADD_LATE_NUM = "alter table takecourses add late_num integer ;";
    public final static String ALTER_TABLE_ADD_LATE_FLG = "alter table takecourses add late_retry_flg text ;";
    public final static String ALTER_TABLE_ADD_UPDATED_AT = "alter table takecourses add attend_updated_at text ;";

    public final static String ALTER_TABLE_ADD_CAPMEMBER_ID = "alter table me add cap_member_id text ;";

    public final static String ALTER_TABLE_ADD_AUTH_TOKEN = "alter table me add auth_token text ;";
    public final static String ALTER_TABLE_ADD_AUTH_EXPIRES = "alter table me add auth_expires text ;";

    public UserCacheHelper(Context p_context) {
        super(p_context, FILE_NAME, null, VERSION );
        mContext = p_context;
    }

    @Deprecated
    public boolean isUpgrade(){
        synchronized (lock) {
            // Opens the file outside SQLiteOpenHelper. If the file does not exist yet it is
            // created with version 0, so the check below reports true.
            SQLiteDatabase db = this.mContext.openOrCreateDatabase(FILE_NAME , Context.MODE_PRIVATE, null);
            // needUpgrade is true when VERSION is greater than the version stored in the file.
            boolean isUpgrade = db.needUpgrade(VERSION);
            db.close();
            return isUpgrade;
        }
    }


    @Override
    public void onCreate(SQLiteDatabase db) {
        // Runs only for a file with no schema yet, so every table is created at its newest shape
        // and onUpgrade is skipped.
        db.execSQL(CREATE_ME_TABLE);
        db.execSQL(CREATE_TAKECOURSES_TABLE);
        db.execSQL(CREATE_TAKECOURSES_TEACHERS_TABLE);
        db.execSQL(CREATE_TAKECOURSE_REVIEW_TABLE);
        db.execSQL(CREATE_DONE_REVIEW_COURSES_TABLE);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // The blocks are cumulative rather than exclusive. For example, oldVersion 3 skips the
        // first two blocks and then creates the two review tables, adds cap_member_id and adds
        // both auth columns. oldVersion 1 runs every block.
        if (oldVersion <= 1) {
            // The legacy tables are read before the drops below, because dropping first would lose
            // the data. If the default_times copy throws, the exception leaves onUpgrade before
            // either table is dropped.
            shiftDataConfigs1To2(db);
            shiftDataDefaultTimes1To2(db);
            db.execSQL(DROP_CONFIGS_TABLE);
            db.execSQL(DROP_DEFAULT_TIMES_TABLE);
        }
        if (oldVersion <= 2) {
            addCourseAttend(db);
        }
        if (oldVersion <= 3) {
            db.execSQL(CREATE_TAKECOURSE_REVIEW_TABLE);
            db.execSQL(CREATE_DONE_REVIEW_COURSES_TABLE);
        }
        if (oldVersion <= 5) {
            db.execSQL(ALTER_TABLE_ADD_CAPMEMBER_ID);
        }
        if (oldVersion <= 6) {
            db.execSQL(ALTER_TABLE_ADD_AUTH_TOKEN);
            db.execSQL(ALTER_TABLE_ADD_AUTH_EXPIRES);
        }
    }

    //// config table ////////////////////////////////////////////////

    @Deprecated
    public final static String CREATE_CONFIGS_TABLE = "create table configs( _id integer primary key autoincrement , raw_data text , year integer not null , term integer , extra_week integer , num integer , background text , push_friend_email integer , push_friend_phone integer , private_facebook integer , private_timetable integer , private_email integer , updated_at text , created_at text  );";
    /**
     * Used by onUpgrade after the configs rows have been copied into ConfigStore.
     */
    @Deprecated
    public final static String DROP_CONFIGS_TABLE = "drop table configs;";

    // Moves the legacy configs table into the config store, falling back to defaults for missing values
    @Deprecated
    private void shiftDataConfigs1To2(SQLiteDatabase db){
        // Each row overwrites the same keys, so if configs holds several rows the values of the
        // last row read are the ones migrated.
        HashMap<String,String> map = new HashMap<String, String>();
        // This method is reached from onUpgrade, which can run while read or write already holds
        // lock; Java monitors are reentrant, so taking it again here does not block.
        synchronized (lock) {
            try {
                String[] columns = new String[]{"raw_data", "year", "term", "extra_week", "num", "background", "push_friend_email", "push_friend_phone", "created_at", "updated_at" , "private_email" , "private_facebook" , "private_timetable"};
                Cursor cursor = db.query("configs", columns, null, null, null, null, null);
                cursor.moveToFirst();
                while (!cursor.isAfterLast()) {
                    map.put("raw_data", cursor.getString(cursor.getColumnIndex("raw_data")));
                    map.put("year", String.valueOf(cursor.getInt(cursor.getColumnIndex("year"))));
                    map.put("term", String.valueOf(cursor.getInt(cursor.getColumnIndex("term"))));
                    map.put("extra_week", String.valueOf(cursor.getInt(cursor.getColumnIndex("extra_week"))));
                    map.put("num", String.valueOf(cursor.getInt(cursor.getColumnIndex("num"))));
                    map.put("background", cursor.getString(cursor.getColumnIndex("background")));
                    map.put("push_friend_email", String.valueOf(cursor.getInt(cursor.getColumnIndex("push_friend_email"))));
                    map.put("push_friend_phone", String.valueOf(cursor.getInt(cursor.getColumnIndex("push_friend_phone"))));
                    map.put("private_email", String.valueOf(cursor.getInt(cursor.getColumnIndex("private_email"))));
                    map.put("private_facebook", String.valueOf(cursor.getInt(cursor.getColumnIndex("private_facebook"))));
                    map.put("private_timetable", String.valueOf(cursor.getInt(cursor.getColumnIndex("private_timetable"))));
                    cursor.moveToNext();
                }
                cursor.close();
            } catch (Exception e) {
            }
        }
        ConfigStore store = new ConfigStore(mContext);
        store.setRawData(map.get("raw_data"));
        // With no row, the defaults are year 2016, term 1, extra_week 1, num 7, an empty
        // background, push_friend_email 0, push_friend_phone 1, private_email 1, private_facebook
        // 0 and private_timetable 0. raw_data is passed on as null.
        store.setYear(Integer.valueOf(map.get("year") == null ? "2016" : map.get("year")));
        store.setTerm(Integer.valueOf(map.get("term") == null ? "1" : map.get("term")));
        store.setExtraWeek(Integer.valueOf(map.get("extra_week") == null ? "1" : map.get("extra_week")));
        store.setNum(Integer.valueOf(map.get("num") == null ? "7" : map.get("num")));
        store.setBackground(map.get("background") == null ? "" : map.get("background"));
        store.setPushFriendEmail(Integer.valueOf(map.get("push_friend_email") == null  ? "0" : map.get("push_friend_email")));
        store.setPushFriendPhone(Integer.valueOf(map.get("push_friend_phone") == null  ? "1" : map.get("push_friend_phone")));
        store.setPrivateEmail(Integer.valueOf(map.get("private_email") == null  ? "1" : map.get("private_email")));
        store.setPrivateFacebook(Integer.valueOf(map.get("private_facebook") == null  ? "0" : map.get("private_facebook")));
        store.setPrivateTimeTable(Integer.valueOf(map.get("private_timetable") == null  ? "0" : map.get("private_timetable")));

        // The config store is saved here, before the default_times migration runs, so its data is
        // written even if the next step throws.
        store.save();
    }

    //// default_time table ////////////////////////////////////////////////

    @Deprecated
    public final static String CREATE_DEFAULT_TIMES_TABLE = "create table default_times( _id integer primary key autoincrement , raw_data text , university_id integer, wday integer, num integer , start_at text , end_at text  );";
    @Deprecated
    public final static String DROP_DEFAULT_TIMES_TABLE = "drop table default_times;";

    @Deprecated
    private void shiftDataDefaultTimes1To2(SQLiteDatabase db){
        ArrayList<TimetableSlot> slots = new ArrayList<TimetableSlot>();
        synchronized (lock) {
            try {
                String sql = " select  *  " +
                        " from default_times";
                Cursor cursor = db.rawQuery(sql, null);
                cursor.moveToFirst();
                while (!cursor.isAfterLast()) {
                    // Each row becomes one slot carrying its university id, period number, weekday
                    // and time range, in the order the cursor returns them.
                    TimetableSlot slot = new TimetableSlot(mContext, cursor.getInt(cursor.getColumnIndex("university_id")));
                    slot.setNum(cursor.getInt(cursor.getColumnIndex("num")));
                    slot.setWeekDay(cursor.getInt(cursor.getColumnIndex("wday")));
                    slot.setStartAt(cursor.getString(cursor.getColumnIndex("start_at")));
                    slot.setEndAt(cursor.getString(cursor.getColumnIndex("end_at")));
                    slots.add(slot);
                    cursor.moveToNext();
                }
                cursor.close();
            } catch (Exception e) {
                // Unlike the configs migration, a read failure here is rethrown, which aborts the
                // upgrade instead of saving an empty slot list.
                throw new SQLiteException("Fetch error.");
            }
        }
        DefaultTimesStore store = new DefaultTimesStore(mContext);
        // Saves all collected slots in a single call after the cursor is closed.
        store.save(slots);
    }


    //// takecourses table ///////////////////////////////////////

    private void addCourseAttend(SQLiteDatabase db) {
        // The order follows the column order of CREATE_TAKECOURSES_TABLE, so an upgraded table
        // ends with its columns in the same order as a freshly created one.
        db.execSQL(ALTER_TABLE_ADD_ATTEND_NUM);
        db.execSQL(ALTER_TABLE_ADD_ATTEND_FLG);
        db.execSQL(ALTER_TABLE_ADD_ABSENT_NUM);
        db.execSQL(ALTER_TABLE_ADD_ABSENT_FLG);
        db.execSQL(ALTER_TABLE_ADD_LATE_NUM);
        db.execSQL(ALTER_TABLE_ADD_LATE_FLG);
        db.execSQL(ALTER_TABLE_ADD_UPDATED_AT);
    }

    public void read(DbAction action) {
        synchronized (lock) {
            // Opening the database can trigger onCreate or onUpgrade, and these then also run
            // under lock.
            SQLiteDatabase db = this.getReadableDatabase();
            try {
                // The database is closed as soon as process returns or throws, so an action must
                // finish with the database and any cursors it opened before returning.
                action.process(db);
            } finally {
                db.close();
            }
        }
    }

    public void write(DbAction action) {
        synchronized (lock) {
            // Writes use the same lock as reads, so a read never overlaps a write made through
            // this helper.
            SQLiteDatabase db = this.getWritableDatabase();
            try {
                action.process(db);
            } finally {
                db.close();
            }
        }
    }
}
