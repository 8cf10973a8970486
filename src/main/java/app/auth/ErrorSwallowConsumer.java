package app.auth;

import e.b.s.d_2;

/**
 * Receives a Throwable and discards it without logging.
 */
public final class ErrorSwallowConsumer implements d_2 {

    public static final ErrorSwallowConsumer INSTANCE = new ErrorSwallowConsumer();

    private ErrorSwallowConsumer() {
    }

    @Override
    public final void a(Object value) {
        Throwable error = (Throwable) value;
    }

}
