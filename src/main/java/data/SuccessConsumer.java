/*
 * Bridges an RxJava success value to a ValueCallback: accept passes each emitted value, untyped
 * and unchanged, to onResult, and the constructor's id is kept in a field.
 */
package data;

import io.reactivex.functions.Consumer;

import app.ui.helper.ValueCallback;

/**
 * Hands a stream's result to the callback.
 */
public final class SuccessConsumer implements Consumer {
    private final ValueCallback callback;
    private final int id;

    public SuccessConsumer(ValueCallback callback, int id) {
        this.callback = callback;
        this.id = id;
    }

    @Override
    public final void accept(Object value) {
        callback.onResult(value);
    }
}
