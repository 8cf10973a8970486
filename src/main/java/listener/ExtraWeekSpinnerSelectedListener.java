/*
 * Writes the weekday mode picked in the spinner into the weekdays and periods screen's shared
 * settings state, where the save button later reads it.
 */
package listener;

import android.app.Activity;
import android.view.View;
import android.widget.AdapterView;

import com.caldaza.ui.SettingCourseWeeklyDayNumTimeActivity;

import app.model.type.WeekdayMode;

/**
 * Takes the chosen weekday mode (weekdays, plus Saturday, plus Sunday).
 */
public class ExtraWeekSpinnerSelectedListener implements AdapterView.OnItemSelectedListener {
    public final SettingCourseWeeklyDayNumTimeActivity activity;

    public ExtraWeekSpinnerSelectedListener(Activity activity) {
        this.activity = (SettingCourseWeeklyDayNumTimeActivity) activity;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // The position is mapped by WeekdayMode.valueOf; on save the mode goes to the server as
        // week.toInt().
        activity.settingsState.week = WeekdayMode.valueOf(position);
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
    }
}
