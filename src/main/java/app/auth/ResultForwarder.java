package app.auth;

import app.ui.helper.ValueCallback;
import app.events.StorageEvent;

import e.b.s.d_2;

/**
 * Same forwarding as UserInfoForwarder: hands the StorageEvent's action to the callback.
 */
public final class ResultForwarder implements d_2 {
    private final ValueCallback delegate;

    @Override
    public final void a(Object event) {
        delegate.onResult(((StorageEvent) event).action);
    }

    public ResultForwarder(ValueCallback delegate) {
        this.delegate = delegate;
    }
}
