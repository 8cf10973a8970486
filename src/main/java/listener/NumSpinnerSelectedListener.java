package listener;

import android.app.Activity;
import android.view.View;
import android.widget.AdapterView;

import com.caldaza.ui.SettingCourseWeeklyDayNumTimeActivity;

/**
 * Takes the chosen number of periods a day and rebuilds the period rows.
 */
public class NumSpinnerSelectedListener implements AdapterView.OnItemSelectedListener {
    public final SettingCourseWeeklyDayNumTimeActivity activity;

    public NumSpinnerSelectedListener(Activity activity) {
        this.activity = (SettingCourseWeeklyDayNumTimeActivity) activity;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // Positions start at 0 and period counts at 1.
        activity.settingsState.dayNum = position + 1;
        // The count is set before the rebuild; position 5, for example, gives six periods.
        activity.addNumButtons();
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
    }
}
