/*
 * Reads one configs row into a config value, using the columns ConfigStore.save writes, or builds
 * a default config.
 */
package app.db.timetable;

import android.database.Cursor;

import app.model.type.WeekdayMode;

import java.util.Calendar;

public class ConfigEntity {
    public int year;
    public int term;
    public WeekdayMode week;
    public int num;
    public int push_friend_email;
    public int push_friend_phone;
    public String background;

    /**
     * The cursor must already sit on a row. Only year, term, extra_week, num, the two push flags
     * and background are read. raw_data, the timestamps and the private flags are not carried
     * over.
     */
    public ConfigEntity(Cursor cursor) {
        year = cursor.getInt(
                cursor.getColumnIndex("year")
        );

        term = cursor.getInt(
                cursor.getColumnIndex("term")
        );

        int dbColumnIndex = cursor.getColumnIndex(
                "extra_week"
        );
        int dbValue = cursor.getInt(dbColumnIndex);
        WeekdayMode wdm = WeekdayMode.valueOf(dbValue);
        week = wdm;

        num = cursor.getInt(
                cursor.getColumnIndex("num")
        );

        push_friend_email = cursor.getInt(
                cursor.getColumnIndex("push_friend_email")
        );

        push_friend_phone = cursor.getInt(
                cursor.getColumnIndex("push_friend_phone")
        );

        background = cursor.getString(
                cursor.getColumnIndex("background")
        );
    }

    public ConfigEntity() {
        // The year comes from the device clock in the default time zone at the moment of
        // construction. The other fields are fixed defaults, and both push flags are set to 1.
        year = Calendar.getInstance()
                .get((Calendar.YEAR));
        term = 1;
        week = WeekdayMode.WEEKDAY_SAT;
        num = 6;
        push_friend_email = 1;
        push_friend_phone = 1;
        background = "";
    }
}
