package callback;

import android.app.Activity;

import app.ui.helper.ValueCallback;

import com.caldaza.ui.register.SettingProfileActivity;

/**
 * Result callback of a screen; switchId tells which screen and result it serves.
 */
public class ActivityCallback implements ValueCallback<Boolean> {
    public final Activity activity;
    public final int switchId;

    public ActivityCallback(Activity activity, int switchId) {
        this.activity = activity;
        this.switchId = switchId;
    }

    @Override
    public void onResult(Boolean valid) {
        // Only switchId 28 acts on the result; any other id ignores it.
        switch (switchId) {
            // With id 28 the activity must be a SettingProfileActivity, or the cast throws. A null
            // valid fails when it is unboxed for setEnabled.
            case 28:
                // Nickname check of the profile setting screen: update is possible only with a
                // valid nickname.
                ((SettingProfileActivity) activity).binding.btnUpdate.setEnabled(valid);
                break;
            default:
                break;
        }
    }
}
