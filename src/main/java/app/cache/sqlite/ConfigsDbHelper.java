/*
 * Keeps configuration rows in a one-table SQLite file, configs.db. The table is created on first
 * open, and when VERSION changes it is dropped and recreated, so stored rows are lost. Callers
 * hand a DbAction to read or write, which open the database, run the action, and close the
 * database in a finally block even if the action throws. Neither method synchronizes.
 */
package app.cache.sqlite;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class ConfigsDbHelper extends SQLiteOpenHelper {

    public static final String FILE_NAME = "configs.db";

    public static final Integer VERSION = 1;

    public static final Object lock = new Object();

    public static final String CREATE_CONFIGS_TABLE =
            "create table configs( " +
            "_id integer primary key autoincrement , " +
            "raw_data text , " +
            "year integer not null , " +
            "term integer , " +
            "extra_week integer , " +
            "num integer , " +
            "background text , " +
            "push_friend_email integer , " +
            "push_friend_phone integer , " +
            "private_facebook integer , " +
            "private_timetable integer , " +
            "private_email integer , " +
            "updated_at text , " +
            "created_at text " +
            " );";

    public static final String DROP_CONFIGS_TABLE =
            "drop table configs;";

    public ConfigsDbHelper(Context context) {
        super(context, FILE_NAME, null, VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL(CREATE_CONFIGS_TABLE);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // The drop has no 'if exists', so the configs table must be present here; the recreated
        // table starts empty.
        db.execSQL(DROP_CONFIGS_TABLE);
        onCreate(db);
    }

    public void read(DbAction dbAction) {
        SQLiteDatabase r = getReadableDatabase();
        try {
            dbAction.process(r);
        } finally {
            // The database is closed as soon as the action returns, so the action must not keep
            // using db after process ends.
            r.close();
        }
    }

    public void write(DbAction dbAction) {
        SQLiteDatabase w = getWritableDatabase();
        try {
            dbAction.process(w);
        } finally {
            w.close();
        }
    }
}
