/*
 * Sets presenter.num in SettingsViewCourseNumActivity from the selected spinner position; clearing
 * the selection keeps the previous count.
 */
package app.ui.handler;

import android.view.View;
import android.widget.AdapterView;

import com.caldaza.ui.SettingsViewCourseNumActivity;

public class SettingsViewCourseNumSelectListener implements AdapterView.OnItemSelectedListener {

    public final SettingsViewCourseNumActivity activity;

    public SettingsViewCourseNumSelectListener(final SettingsViewCourseNumActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // Positions are zero-based, so position 0 means 1 course and position 5 means 6.
        int courseNum = position + 1;
        activity.presenter.num = courseNum;
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) { }
}
