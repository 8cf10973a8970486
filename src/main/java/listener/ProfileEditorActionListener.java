/*
 * Hides the soft keyboard and takes focus off the nickname field when the IME reports Next or
 * Done, or an Enter key event arrives.
 */
package listener;

import android.content.Context;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import com.caldaza.ui.register.SettingProfileActivity;

/**
 * Next or Enter on the nickname field closes the soft keyboard.
 */
public class ProfileEditorActionListener implements TextView.OnEditorActionListener {
    public final SettingProfileActivity activity;

    public ProfileEditorActionListener(SettingProfileActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // The event can be null for IME actions, so it is checked before its key code is read.
        if (actionId == EditorInfo.IME_ACTION_NEXT || actionId == EditorInfo.IME_ACTION_DONE
                || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
            InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(v.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            v.clearFocus();
            // Returning true consumes the action, so the default Next focus move does not run; any
            // other action returns false and keeps default handling.
            return true;
        }
        return false;
    }
}
