/*
 * Forwards the selected term position unchanged to presenter.updateTerm in
 * SettingsYearTermActivity. Clearing the selection leaves the stored term as it was.
 */
package app.ui.handler;

import android.view.View;
import android.widget.AdapterView;

import com.caldaza.ui.SettingsYearTermActivity;

public class SettingsYearTermTermListener implements AdapterView.OnItemSelectedListener {

    public final SettingsYearTermActivity activity;

    public SettingsYearTermTermListener(final SettingsYearTermActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        activity.presenter.updateTerm(position);
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) { }
}
