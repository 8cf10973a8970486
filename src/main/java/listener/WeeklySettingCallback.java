package listener;

import android.app.Activity;

import com.caldaza.ui.SettingCourseWeeklyDayNumTimeActivity;

import app.ui.helper.ValueCallback;

/**
 * Callbacks of the weekdays and periods screen: id 0 when the period times are loaded, id 1 when
 * the user sets a period's time.
 */
public class WeeklySettingCallback implements ValueCallback {
    public final SettingCourseWeeklyDayNumTimeActivity activity;
    public final int id;

    public WeeklySettingCallback(Activity activity, int id) {
        this.activity = (SettingCourseWeeklyDayNumTimeActivity) activity;
        this.id = id;
    }

    @Override
    public void onResult(Object value) {
        // Every id other than 0 marks a time as set; the passed value is not read.
        switch (id) {
            case 0:
                // The period rows are built once their stored times are known.
                activity.addNumButtons();
                break;
            default:
                activity.isTimeSet = true;
                break;
        }
    }
}
