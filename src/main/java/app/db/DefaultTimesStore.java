/*
 * Replaces the default_times table with a list of timetable slots under the DefaultTimesDbHelper
 * lock. Each slot becomes one row holding university id, weekday, num and start and end times.
 */
package app.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteOpenHelper;

import app.cache.sqlite.DefaultTimesDbHelper;
import app.model.TimetableSlot;

import java.util.ArrayList;

@Deprecated
public class DefaultTimesStore {
	public Context mContext = null;

	public DefaultTimesStore(Context context) {
		mContext = context;
	}

	public void save(ArrayList<TimetableSlot> times) {
		synchronized(DefaultTimesDbHelper.lock) {
			SQLiteOpenHelper helper = new DefaultTimesDbHelper(mContext);
			SQLiteDatabase db = helper.getWritableDatabase();

			try {
				db.delete("default_times", null, null);
				
				// An empty list leaves the table empty. A null list throws inside the try and so
				// comes out as the SQLiteException below.
				for (TimetableSlot slot : times) {
					ContentValues values = new ContentValues();
					values.put("university_id", slot.getUniversityId());
					values.put("wday", slot.getWeekDay());
					values.put("num", slot.getNum());
					values.put("start_at", slot.getStartAt());
					values.put("end_at", slot.getEndAt());
					db.insert("default_times", null, values);
				}
			}
			catch (Exception e) {
				throw new SQLiteException("Add error.");
			}
			finally {
				helper.close();
			}
		}
	}
}
