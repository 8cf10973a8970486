/*
 * RxJava consumer that casts each event to StorageEvent and passes only its action field to the
 * wrapped ValueCallback. Other types fail the cast.
 */
package app.auth;

import app.ui.helper.ValueCallback;
import app.events.StorageEvent;

import io.reactivex.functions.Consumer;

public final class ResultForwarder implements Consumer {
    private final ValueCallback delegate;

    @Override
    public final void accept(Object event) {
        delegate.onResult(((StorageEvent) event).action);
    }

    public ResultForwarder(ValueCallback delegate) {
        this.delegate = delegate;
    }
}
