package app.auth;

import app.ui.helper.ValueCallback;
import app.events.StorageEvent;

import e.b.s.d_2;

/**
 * Passes the action carried by a StorageEvent on to the callback.
 */
public final class UserInfoForwarder implements d_2 {
    private final ValueCallback delegate;

    @Override
    public final void a(Object event) {
        // Throws ClassCastException if the event is not a StorageEvent.
        delegate.onResult(((StorageEvent) event).action);
    }

    public UserInfoForwarder(ValueCallback delegate) {
        this.delegate = delegate;
    }
}
