package com.caldaza.model;

import android.app.Activity;
import android.content.Context;

/**
 * Stand-in for the Facebook sign-in service. It signs nobody in: a login attempt reports an error
 * and there is never a session to clear.
 */
public class FacebookSession {
    /**
     * Registration of the signed-in Facebook user; the stand-in never has one.
     */
    public String rid;

    /**
     * This does nothing, since login never opens a session.
     */
    public static void clear(Context context) {
    }

    public static void login(Activity activity, LoginCallback callback) {
        // This fails at once: onError runs on the caller's thread before login returns, and
        // onSuccess is never called.
        callback.onError(new UnsupportedOperationException("Facebook sign-in is not available"));
    }
}
