/*
 * A shared ErrorCallback that ignores each error. The private constructor keeps instance as the
 * only object.
 */
package app.course;

import app.ui.helper.ErrorCallback;

public final class NoOpErrorHandler implements ErrorCallback {
    public static final NoOpErrorHandler instance = new NoOpErrorHandler();

    private NoOpErrorHandler(){}

    @Override
    public final void onError(Throwable e) {
        // ignore
    }
}
