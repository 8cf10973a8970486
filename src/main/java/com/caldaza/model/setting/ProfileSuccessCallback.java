package com.caldaza.model.setting;

import app.db.timetable.UserEntity;
import app.ui.helper.ValueCallback;

import c.d.f.profile.ProfileInfo;

/**
 * Receives the saved user, clears the profile's loading flag, then runs the screen's success step.
 */
public class ProfileSuccessCallback implements ValueCallback<UserEntity> {
    public final ProfileInfo profile;
    public final Runnable onSuccess;

    public ProfileSuccessCallback(ProfileInfo profile, Runnable onSuccess) {
        this.profile = profile;
        this.onSuccess = onSuccess;
    }

    @Override
    public void onResult(UserEntity user) {
        // onSuccess takes no argument, so the value the profile hands back is dropped; whether it
        // runs is up to ProfileInfo.onLoaded.
        profile.onLoaded(saved -> onSuccess.run(), user);
    }
}
