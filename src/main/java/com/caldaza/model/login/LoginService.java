package com.caldaza.model.login;

import android.app.Activity;
import android.os.CancellationSignal;

import com.caldaza.entity.api.LoginResponse;
import com.caldaza.entity.auth.FacebookLoginResult;

import app.login.ProfileResponse;
import app.ui.helper.ErrorCallback;
import app.ui.helper.ValueCallback;

/**
 * The takeover screens' log-in of an earlier account against the app's own server. Nothing in this
 * version opens those screens, so it is not written: every lookup and login reports an error, and
 * no account is ever linked.
 */
public class LoginService {
    public final Activity activity;
    public final CancellationSignal apiClient = new CancellationSignal();
    public String univNameOfFbUser;

    public LoginService(Activity activity) {
        this.activity = activity;
    }

    public void getCaldazaIdOfFbUser(FacebookLoginResult loginResult, String rid,
                                     ValueCallback<LoginResponse> onSuccess, ErrorCallback onError) {
        // This fails at once, before the call returns; onSuccess is never called.
        onError.onError(new UnsupportedOperationException("Facebook sign-in is not available"));
    }

    public void loginByCaldazaId(String rid, ValueCallback<ProfileResponse> onSuccess, ErrorCallback onError) {
        // Same as above: onError runs synchronously and onSuccess never does.
        onError.onError(new UnsupportedOperationException("Facebook sign-in is not available"));
    }

    /**
     * There is nothing to reload; univNameOfFbUser keeps whatever was last assigned.
     */
    public void refresh() {
    }

    public boolean hasRid() {
        // This is a fixed answer that does not depend on any state.
        return false;
    }

    public boolean needsNickname() {
        // This is a fixed answer: every caller sees that a nickname is needed.
        return true;
    }
}
