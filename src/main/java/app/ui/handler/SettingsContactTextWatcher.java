/*
 * Copies the contact text into the presenter on each change and then refreshes the submit button
 * color; the before and after callbacks do nothing.
 */
package app.ui.handler;

import android.text.Editable;
import android.text.TextWatcher;

import com.caldaza.ui.SettingsContactActivity;

public class SettingsContactTextWatcher implements TextWatcher {

    public final SettingsContactActivity activity;

    public SettingsContactTextWatcher(final SettingsContactActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) { }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        activity.presenter.contactValue = s.toString();
        // Called after contactValue is set, so the refresh sees the current text, including an
        // empty field after it is cleared.
        activity.updateSubmitButtonColor();
    }

    @Override
    public void afterTextChanged(Editable s) { }
}
