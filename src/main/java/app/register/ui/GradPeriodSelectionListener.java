/*
 * Tracks whether the user has picked a real month in the graduation period spinner and refreshes
 * the screen's next button after each pick.
 */
package app.register.ui;

import android.view.View;
import android.widget.AdapterView;

import com.caldaza.ui.register.RegisterGradPeriodActivity;

public class GradPeriodSelectionListener implements AdapterView.OnItemSelectedListener {

    public final RegisterGradPeriodActivity activity;

    public GradPeriodSelectionListener(RegisterGradPeriodActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // Position 0 counts as no month chosen; any later entry sets the flag before the button is
        // refreshed from it.
        activity.monthSelected = (position != 0);
        RegisterGradPeriodActivity.updateNextButton(activity);
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }
}
