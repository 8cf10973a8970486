package com.caldaza.model.setting;

import app.ui.helper.ErrorCallback;

import c.d.f.profile.ProfileInfo;

/**
 * Clears the profile's loading flag, then hands the error on, so a new save can start.
 */
public class ProfileErrorCallback implements ErrorCallback {
    public final ProfileInfo profile;
    public final ErrorCallback onError;

    public ProfileErrorCallback(ProfileInfo profile, ErrorCallback onError) {
        this.profile = profile;
        this.onError = onError;
    }

    @Override
    public void onError(Throwable throwable) {
        // The error reaches onError only by way of ProfileInfo.onFailure, which decides the order
        // of clearing and passing on.
        profile.onFailure(onError, throwable);
    }
}
