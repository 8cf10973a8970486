/*
 * Passes the selected spinner position unchanged to scheduleVm.univId.setCategory in
 * ScheduleEditActivity, so position 0 sets category 0. Clearing the selection does nothing, and
 * the last category stays set.
 */
package app.ui.handler;

import android.view.View;
import android.widget.AdapterView;

import com.caldaza.ui.ScheduleEditActivity;

public class ScheduleEditCategoryListener implements AdapterView.OnItemSelectedListener {

    public final ScheduleEditActivity activity;

    public ScheduleEditCategoryListener(ScheduleEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        activity.scheduleVm.univId.setCategory(position);
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) { }
}
