package app.auth;

import app.ui.helper.ValueCallback;

import e.b.s.d_2;

/**
 * Turns an error into a null result: the callback gets null, not the Throwable.
 */
public final class NullResultConsumer implements d_2 {

    private final ValueCallback callback;

    @Override
    public final void a(Object value) {
        ValueCallback valueCallback = this.callback;
        Throwable error = (Throwable) value;
        valueCallback.onResult(null);
    }

    public NullResultConsumer(ValueCallback callback) {
        this.callback = callback;
    }
}
