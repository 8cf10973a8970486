/*
 * A shared ErrorCallback that drops every error it receives. The private constructor leaves
 * INSTANCE as the only object.
 */
package app.auth2;

import app.ui.helper.ErrorCallback;

public final class IgnoreErrorHandler implements ErrorCallback {
    public static final IgnoreErrorHandler INSTANCE = new IgnoreErrorHandler();

    private IgnoreErrorHandler(){}

    @Override
    public final void onError(Throwable e) {
        // ignore
    }
}
