/*
 * Reads and clears setting_mail in the login_mail preference file and records a first_nosetting
 * flag in a separate open_dialog file; each write is committed synchronously.
 */
package app.prefs;

import android.content.Context;
import android.content.SharedPreferences;

import app.constants.AppConstants;

public class LoginMailPrefs {

    public String getSettingMail(Context context) {
        SharedPreferences pref = context.getSharedPreferences("login_mail", Context.MODE_PRIVATE);
        // When nothing is stored, AppConstants.DEFAULT_KEY is returned instead of null.
        return pref.getString("setting_mail", AppConstants.DEFAULT_KEY);
    }

    public void clearSettingMail(Context context) {
        SharedPreferences pref = context.getSharedPreferences("login_mail", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = pref.edit();
        editor.remove("setting_mail");
        editor.commit();
    }

    public void setFirstNoSetting(Context context, boolean flag) {
        SharedPreferences pref2 = context.getSharedPreferences("open_dialog", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor2 = pref2.edit();
        editor2.putBoolean("first_nosetting", flag);
        editor2.commit();
    }
}
