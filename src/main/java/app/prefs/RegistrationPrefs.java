/*
 * Removes the registration token from the registration_pref preference file with a synchronous
 * commit.
 */
package app.prefs;

import android.content.Context;
import android.content.SharedPreferences;

public class RegistrationPrefs {

    public void clearRegistrationToken(Context context) {
        SharedPreferences pref2 = context.getSharedPreferences("registration_pref", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor2 = pref2.edit();
        editor2.remove("registration_pref_token");
        editor2.commit();
    }
}
