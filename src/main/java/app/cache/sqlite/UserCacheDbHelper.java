/*
 * Builds and migrates usercacheV3.db, which holds two tables: me, with account and profile fields,
 * and takecourses, with taken courses, schedule slots and attendance counts. onUpgrade moves
 * version 1 files to version 2 by adding takecourses.original_course_id. If that fails, it drops
 * and recreates both tables and calls OfflineUtil.setSynced with false. read and write serialize
 * access through the static lock and close the database after each DbAction.
 */
package app.cache.sqlite;

import android.content.Context;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import app.offline.OfflineUtil;
import timber.log.Timber;

public class UserCacheDbHelper extends SQLiteOpenHelper {

    public static final String FILE_NAME = "usercacheV3.db";
    /**
     * Raising this from 1 to 2 is what sends existing files through the ALTER branch in onUpgrade.
     */
    public static final Integer VERSION = 2;
    /**
     * The lock is static and shared by all instances, so read and write calls through any instance
     * run one at a time.
     */
    public static final Object lock = new Object();

    /**
     * user_id and recnavic_lnkd are not null, so an insert lacking either fails.
     */
    public static final String CREATE_ME_TABLE =
            "create table me( " +
            "_id integer primary key autoincrement , " +
            "raw_data text , " +
            "user_id integer not null , " +
            "user_type integer , " +
            "caldaza_id text , " +
            "handle_name text , " +
            "email text , " +
            "auth_token text , " +
            "auth_expires text , " +
            "account_name text , " +
            "password text , " +
            "encrypted_pw blob , " +
            "university_id integer , " +
            "university_name text , " +
            "account_status integer , " +
            "profile_text text , " +
            "icon_url text , " +
            "small_icon_url text , " +
            "middle_icon_url text , " +
            "large_icon_url text , " +
            "take_course_num text , " +
            "created_at_v2 text , " +
            "updated_at_v2 text , " +
            "recnavic_lnkd integer not null, " +
            "last_name text, " +
            "first_name text, " +
            "last_name_kata text, " +
            "first_name_kata text, " +
            "mail_addr text, " +
            "enrollment_div_cd text, " +
            "dmstc_frgn_sch_div_cd text, " +
            "dmstc_sch_cd text, " +
            "dmstc_sch_dept_cd text, " +
            "dmstc_sch_subj_cd text, " +
            "frgn_sch_cntry_cd text, " +
            "frgn_sch_nm text, " +
            "frgn_sch_dept_nm text, " +
            "frgn_sch_subj_nm text, " +
            "expctd_grad_ym text, " +
            "permission_f_1 text, " +
            "permission_f_2 text, " +
            "permission_f_3 text, " +
            "permission_f_4 text, " +
            "permission_f_5 text, " +
            "prefecture_name text, " +
            "enrollment_div_nm text , " +
            "dmstc_sch_dept_nm text , " +
            "dmstc_sch_subj_nm text , " +
            "updated_at_v3 text , " +
            "created_at_v3 text , " +
            "real_mem_reg_dt text , " +
            "updated_at_univ_id_by_rnc text " +
            " );";

    /**
     * original_course_id is the last column, the same place the version 1 ALTER appends it, so
     * upgraded and new files share one column order.
     */
    public static final String CREATE_TAKECOURSES_TABLE =
            "create table takecourses( " +
            "_id integer primary key autoincrement , " +
            "raw_data text , " +
            "course_id integer not null , " +
            "user_id integer , " +
            "title text , " +
            "university_id integer , " +
            "department_id integer , " +
            "year integer , " +
            "term integer , " +
            "teachers text , " +
            "created_at text , " +
            "updated_at text , " +
            "num integer , " +
            "weekday integer , " +
            "start_at text , " +
            "end_at text , " +
            "room_name text , " +
            "attend_num integer , " +
            "attend_retry_flg text , " +
            "absent_num integer , " +
            "absent_retry_flg text , " +
            "late_num integer , " +
            "late_retry_flg text , " +
            "attend_updated_at text , " +
            "original_course_id integer " +
            " );";

    /**
     * Unlike the drops in OfflineDbHelper, these lack 'if exists', so both tables must be present
     * when the rebuild runs.
     */
    public static final String DROP_ME_TABLE =
            "drop table me;";

    public static final String DROP_TAKECOURSES_TABLE =
            "drop table takecourses;";

    /**
     * Kept for OfflineUtil.setSynced in onUpgrade, which gets no Context of its own.
     */
    public Context context;

    public UserCacheDbHelper(Context context) {
        super(context, FILE_NAME, null, VERSION);
        this.context = context;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        Timber.d("onCreate: before CREATE_ME_TABLE");
        db.execSQL(CREATE_ME_TABLE);
        Timber.d("onCreate: after CREATE_ME_TABLE");
        db.execSQL(CREATE_TAKECOURSES_TABLE);
        Timber.d("onCreate: after CREATE_TAKECOURSES_TABLE");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        Timber.d("onUpgrade: before");

        // Only 1 to 2 is handled; for example, oldVersion 2 with a later VERSION would run no
        // statement here and keep the old schema.
        if (oldVersion == 1 && newVersion >= 2) {
            try {
                Timber.d("Ver 1 -> 2");
                db.execSQL("ALTER TABLE takecourses ADD COLUMN original_course_id integer ");

            } catch (SQLException e) {
                // Migration failed: rebuild both tables and mark the data as not synced
                db.execSQL(DROP_ME_TABLE);
                db.execSQL(DROP_TAKECOURSES_TABLE);
                // Recreated from the same constants onCreate uses, so the rebuilt schema matches a
                // fresh install; the tables come back empty.
                db.execSQL(CREATE_ME_TABLE);
                db.execSQL(CREATE_TAKECOURSES_TABLE);

                OfflineUtil.setSynced(context, false);
            }
        }

        Timber.d("onUpgrade: after");
    }

    /**
     * Holds lock across open, action and close; closing in finally releases the database even when
     * process throws, and db must not be used after process returns.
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
     * Writes go through the same lock as reads, so no read runs while a write holds the cached
     * database.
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
