/*
 * Callback bound to a SignInActivity that passes a successful Facebook login result to
 * SignInActivity.onFacebookLoginSuccess. The argument must be a FacebookLoginResult or the cast
 * throws.
 */
package com.caldaza.ui;

import com.caldaza.entity.auth.FacebookLoginResult;
import com.caldaza.model.LoginCallback;

final class SignInActivity$1 implements LoginCallback {
    final SignInActivity activity;

    SignInActivity$1(SignInActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onSuccess(final Object arg) {
        final FacebookLoginResult loginResult = (FacebookLoginResult) arg;
        SignInActivity.onFacebookLoginSuccess(activity, loginResult);
    }

    @Override
    public final void onError(final Throwable th) {
    }
}
