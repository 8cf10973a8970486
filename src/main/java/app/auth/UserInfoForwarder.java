/*
 * Casts each emitted event to StorageEvent and hands its action to the callback given at
 * construction. Any non-StorageEvent value throws ClassCastException.
 */
package app.auth;

import app.ui.helper.ValueCallback;
import app.events.StorageEvent;

import io.reactivex.functions.Consumer;

public final class UserInfoForwarder implements Consumer {
    private final ValueCallback delegate;

    @Override
    public final void accept(Object event) {
        delegate.onResult(((StorageEvent) event).action);
    }

    public UserInfoForwarder(ValueCallback delegate) {
        this.delegate = delegate;
    }
}
