package presenter;

import android.text.Editable;
import android.text.TextWatcher;

import app.profile.UserIconSaver;
import app.ui.helper.ValueCallback;

/**
 * Checks the nickname on every change and reports whether it is usable: at least one character
 * that is not blank.
 */
public class ProfileTextWatcher implements TextWatcher {
    public final UserIconSaver presenter;
    public final ValueCallback<Boolean> callback;

    public ProfileTextWatcher(UserIconSaver presenter, ValueCallback<Boolean> callback) {
        this.presenter = presenter;
        this.callback = callback;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Whitespace-only text reports false and " a " reports true. The callback runs after every
        // edit, even when the result is unchanged.
        callback.onResult(s.toString().trim().length() > 0);
    }
}
