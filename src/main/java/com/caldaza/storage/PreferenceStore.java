package com.caldaza.storage;

import android.content.Context;

import app.prefs.LoginMailPrefs;

/**
 * Stored login settings.
 */
public class PreferenceStore {
    public final Context context;

    public PreferenceStore(Context context) {
        this.context = context;
    }

    /**
     * The mail address of the last mail login, or AppConstants.DEFAULT_KEY when none is stored.
     */
    public static String getSavedMailAddress(Context context) {
        // Static, so the context passed here is used rather than the field, and each call builds a
        // new LoginMailPrefs.
        return new LoginMailPrefs().getSettingMail(context);
    }
}
