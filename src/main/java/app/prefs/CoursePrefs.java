/*
 * Stores one color int per weekday and period in the course_color preference file. Save, read and
 * remove all address the entry through the key built by courseColorKey.
 */
package app.prefs;

import android.content.Context;
import android.content.SharedPreferences;

import app.model.type.Weekday;

public class CoursePrefs {

    public void saveCourseColor(Context context, Weekday weekday, int period, int color) {
        SharedPreferences pref = context.getSharedPreferences("course_color", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = pref.edit();
        editor.putInt(courseColorKey(context, weekday, period), color);
        editor.commit();
    }

    public int getCourseColor(Context context, Weekday weekday, int period) {
        SharedPreferences pref = context.getSharedPreferences("course_color", Context.MODE_PRIVATE);
        // An absent entry reads as 0.
        return pref.getInt(courseColorKey(context, weekday, period), 0);
    }

    public void removeCourseColor(Context context, Weekday weekday, int period) {
        SharedPreferences pref22 = context.getSharedPreferences("course_color", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor22 = pref22.edit();
        editor22.remove(courseColorKey(context, weekday, period));
        editor22.commit();
    }

    public final String courseColorKey(Context context, Weekday weekday, int period) {
        // Joins the weekday text from toStringMax for this context, the period number and a fixed
        // suffix character. Colors are found only when that text matches the text used when
        // saving.
        return weekday.toStringMax(context) + String.valueOf(period) + "\u9650";
    }
}
