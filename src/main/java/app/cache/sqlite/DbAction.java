/*
 * Callback that receives an open database for the length of one helper read or write call.
 */
package app.cache.sqlite;

import android.database.sqlite.SQLiteDatabase;

public interface DbAction {

    public abstract void process(SQLiteDatabase db);
}
