/*
 * Callback bound to a TakeoverMenuActivity. A success casts its argument to FacebookLoginResult
 * and starts the id lookup through onFacebookLoginSuccess, and an error is logged and shown
 * through onFacebookLoginError.
 */
package com.caldaza.ui;

import com.caldaza.R;
import com.caldaza.entity.auth.FacebookLoginResult;
import com.caldaza.model.LoginCallback;

import timber.log.Timber;

final class TakeoverMenuActivity$1 implements LoginCallback {
    final TakeoverMenuActivity activity;

    TakeoverMenuActivity$1(TakeoverMenuActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onSuccess(final Object arg) {
        final FacebookLoginResult loginResult = (FacebookLoginResult) arg;
        TakeoverMenuActivity.onFacebookLoginSuccess(activity, loginResult);
    }

    @Override
    public final void onError(final Throwable th) {
        Timber.d("facebookClick() : loginFacebook : onError : " + activity.getString(R.string.msg_facebook_error));
        TakeoverMenuActivity.onFacebookLoginError(activity, th);
    }
}
