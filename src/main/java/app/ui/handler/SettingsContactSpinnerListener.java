/*
 * Updates the contact category in SettingsContactActivity's presenter from the selected spinner
 * position, then refreshes the submit button color. Clearing the selection changes neither.
 */
package app.ui.handler;

import android.view.View;
import android.widget.AdapterView;

import com.caldaza.ui.SettingsContactActivity;

public class SettingsContactSpinnerListener implements AdapterView.OnItemSelectedListener {

    public final SettingsContactActivity activity;

    public SettingsContactSpinnerListener(final SettingsContactActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        activity.presenter.updateCategory(position);
        // Runs after the category update so the button color reflects the newly chosen category.
        activity.updateSubmitButtonColor();
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) { }
}
