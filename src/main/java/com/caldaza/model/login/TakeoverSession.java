package com.caldaza.model.login;

import android.app.Activity;

import app.auth.UserAccountManager;
import app.db.timetable.UserEntity;

/**
 * The locally stored user that a takeover confirmation screen compares against.
 */
public class TakeoverSession {
    public UserEntity user;

    public TakeoverSession(Activity activity) {
        // Read once, when the object is built; this class never reloads the field afterwards.
        this.user = new UserAccountManager(activity.getApplicationContext()).getConfig2();
    }
}
