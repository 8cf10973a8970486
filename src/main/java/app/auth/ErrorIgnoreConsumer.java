package app.auth;

import e.b.s.d_2;

/**
 * Accepts a Throwable and does nothing with it.
 */
public final class ErrorIgnoreConsumer implements d_2 {

    public static final ErrorIgnoreConsumer INSTANCE = new ErrorIgnoreConsumer();

    private ErrorIgnoreConsumer() {
    }

    @Override
    public final void a(Object value) {
        Throwable error = (Throwable) value;
    }

}
