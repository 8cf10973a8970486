/*
 * Keeps presenter.name in SettingsProfileEditActivity equal to the text field, replacing it with
 * the full text on every change. The before and after callbacks do nothing, so the name is set
 * only from onTextChanged.
 */
package app.ui.handler;

import android.text.Editable;
import android.text.TextWatcher;

import com.caldaza.ui.SettingsProfileEditActivity;

public class SettingsProfileEditTextWatcher implements TextWatcher {

    public final SettingsProfileEditActivity activity;

    public SettingsProfileEditTextWatcher(final SettingsProfileEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) { }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        activity.presenter.name = s.toString();
    }

    @Override
    public void afterTextChanged(Editable s) { }
}
