/*
 * Defines a one-table SQLite file, defaulttimes.db, holding default_times rows; the table is
 * created on first open and, when VERSION changes, dropped and recreated empty. It has no read or
 * write wrappers, so callers use the inherited getReadableDatabase or getWritableDatabase
 * directly.
 */
package app.cache.sqlite;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

@Deprecated
public class DefaultTimesDbHelper extends SQLiteOpenHelper {

    public static final String FILE_NAME =
            "defaulttimes.db";

    public static final Integer VERSION =
            1;

    public static final Object lock =
            new Object();

    public static final String CREATE_DEFAULT_TIMES_TABLE =
            "create table default_times( " +
            "_id integer primary key autoincrement , " +
            "raw_data text , " +
            "university_id integer" + ", " +
            "wday integer, " +
            "num integer , " +
            "start_at text , " +
            "end_at text " +
            " );";

    public static final String DROP_DEFAULT_TIMES_TABLE =
            "drop table default_times;";

    public DefaultTimesDbHelper(Context context) {
        super(context, FILE_NAME, null, VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL(CREATE_DEFAULT_TIMES_TABLE);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // There is no 'if exists' here, so the upgrade throws if default_times is missing.
        db.execSQL(DROP_DEFAULT_TIMES_TABLE);
        onCreate(db);
    }
}
