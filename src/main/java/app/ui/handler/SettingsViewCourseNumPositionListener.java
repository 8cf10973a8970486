/*
 * Forwards the selected spinner position to presenter.updateWeek in SettingsViewCourseNumActivity.
 */
package app.ui.handler;

import android.view.View;
import android.widget.AdapterView;

import com.caldaza.ui.SettingsViewCourseNumActivity;

public class SettingsViewCourseNumPositionListener implements AdapterView.OnItemSelectedListener {

    public final SettingsViewCourseNumActivity activity;

    public SettingsViewCourseNumPositionListener(final SettingsViewCourseNumActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // The zero-based position is passed as is, unlike SettingsViewCourseNumSelectListener,
        // which adds one before storing it.
        activity.presenter.updateWeek(position);
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) { }
}
