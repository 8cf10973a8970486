/*
 * Wraps a ValueCallback as an RxJava Action; each run of the action calls onResult on that
 * callback with null.
 */
package app.auth;

import app.ui.helper.ValueCallback;

import io.reactivex.functions.Action;

public final class CallbackAction implements Action {
    private final ValueCallback callback;

    @Override
    public final void run() {
        this.callback.onResult(null);
    }

    public CallbackAction(ValueCallback callback2) {
        this.callback = callback2;
    }
}
