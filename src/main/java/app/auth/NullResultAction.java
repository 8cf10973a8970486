/*
 * Turns a ValueCallback into an RxJava Action; every run reports a null result to that callback.
 */
package app.auth;

import app.ui.helper.ValueCallback;

import io.reactivex.functions.Action;

public final class NullResultAction implements Action {
    private final ValueCallback callback;

    @Override
    public final void run() {
        this.callback.onResult(null);
    }

    public NullResultAction(ValueCallback callback2) {
        this.callback = callback2;
    }
}
