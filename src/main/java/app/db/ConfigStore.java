/*
 * Keeps one row of configuration in memory and writes it to the configs table. Callers fill fields
 * through the setters or the public fields and then call save. Save takes the shared
 * ConfigsDbHelper lock and replaces whatever row the table held with this one. The context from
 * the constructor or setContext opens the database, so it must be non-null before save.
 */
package app.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteOpenHelper;

import app.cache.sqlite.ConfigsDbHelper;

@Deprecated
public class ConfigStore {
	public Context mContext = null;
	public String mRawData = null;
	public Integer mYear = null;
	public Integer mTerm = null;
	public Integer mExtraWeek = null;
	public Integer mNum = null;
	public String mBackground = null;
	public Integer mPushFriendEmail = null;
	public Integer mPushFriendPhone = null;
	/**
	 * mCreatedAt and mUpdatedAt have no setters, so save writes them as they stand: null unless
	 * assigned through the public fields.
	 */
	public String mCreatedAt = null;
	public String mUpdatedAt = null;
	public Integer mPrivateFacebook = null;
	public Integer mPrivateTimeTable = null;
	public Integer mPrivateEmail = null;
	
	public ConfigStore(Context context) {
		mContext = context;
	}
	
	public String getBackground() {
		return mBackground;
	}
	
	public Context getContext() {
		return mContext;
	}
	
	public Integer getNum() {
		return mNum;
	}

	public Integer getTerm() {
		return mTerm;
	}
	
	public Integer getYear() {
		return mYear;
	}

	/**
	 * Synchronizing on the helper's static lock stops two saves, or a save and other code holding
	 * that lock, from interleaving their delete and insert. Each call opens a new helper and
	 * closes it in finally.
	 */
	public void save() {
		synchronized(ConfigsDbHelper.lock) {
			SQLiteOpenHelper helper = new ConfigsDbHelper(mContext);
			SQLiteDatabase db = helper.getWritableDatabase();
			
			try {
				// A null where-clause deletes every row, so after a successful save the table
				// holds only the row inserted below.
				db.delete("configs", null, null);
				
				// Any field still null is stored as SQL NULL. The extra_week integer is the value
				// ConfigEntity later turns into a WeekdayMode.
				ContentValues values = new ContentValues();
				values.put("raw_data", mRawData);
				values.put("year", mYear);
				values.put("term", mTerm);
				values.put("extra_week", mExtraWeek);
				values.put("num", mNum);
				values.put("background", mBackground);
				values.put("push_friend_email", mPushFriendEmail);
				values.put("push_friend_phone", mPushFriendPhone);
				values.put("created_at", mCreatedAt);
				values.put("updated_at", mUpdatedAt);
				values.put("private_email", mPrivateEmail);
				values.put("private_facebook", mPrivateFacebook);
				values.put("private_timetable", mPrivateTimeTable);
				
				db.insert("configs", null, values);
			} catch(Exception e) {
				// An error from the delete or the insert comes out as an SQLiteException with a
				// fixed message and no cause attached.
				throw new SQLiteException("Save error.");
			} finally {
				helper.close();
			}
		}
	}

	public void setBackground(String background) {
		mBackground = background;
	}

	public void setContext(Context context) {
		mContext = context;
	}
	
	public void setExtraWeek(Integer extraWeek) {
		mExtraWeek = extraWeek;
	}
	
	public void setNum(Integer num) {
		mNum = num;
	}
	
	public void setPrivateEmail(Integer privateEmail) {
		mPrivateEmail = privateEmail;
	}

	public void setPrivateFacebook(Integer privateFacebook) {
		mPrivateFacebook = privateFacebook;
	}

	public void setPrivateTimeTable(Integer privateTimeTable) {
		mPrivateTimeTable = privateTimeTable;
	}

	public void setPushFriendEmail(Integer pushFriendEmail) {
		mPushFriendEmail = pushFriendEmail;
	}
	
	public void setPushFriendPhone(Integer pushFriendPhone) {
		mPushFriendPhone = pushFriendPhone;
	}
	
	public void setRawData(String rawData) {
		mRawData = rawData;
	}
	
	public void setTerm(Integer term) {
		mTerm = term;
	}

	public void setYear(Integer year) {
		mYear = year;
	}
}
