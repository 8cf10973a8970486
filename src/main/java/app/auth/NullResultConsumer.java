/*
 * RxJava consumer that turns an error into a null result: it casts the value to Throwable, ignores
 * it and calls the callback given at construction with null.
 */
package app.auth;

import app.ui.helper.ValueCallback;

import io.reactivex.functions.Consumer;

public final class NullResultConsumer implements Consumer {

    private final ValueCallback callback;

    @Override
    public final void accept(Object value) {
        ValueCallback valueCallback = this.callback;
        Throwable error = (Throwable) value;
        valueCallback.onResult(null);
    }

    public NullResultConsumer(ValueCallback callback) {
        this.callback = callback;
    }
}
