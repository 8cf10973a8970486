/*
 * Opens profile editing by passing the held activity to
 * SettingsProfileEditActivity.startProfileEdit, whichever view was clicked.
 */
package app.ui.handler;

import android.view.View;

import com.caldaza.ui.SettingsProfileEditActivity;

public class SettingsProfileEditClickListener implements View.OnClickListener {

    public final SettingsProfileEditActivity activity;

    public SettingsProfileEditClickListener(final SettingsProfileEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        SettingsProfileEditActivity.startProfileEdit(activity);
    }
}
