package app.auth;

import e.b.s.d_2;

/**
 * Swallows the given Throwable; nothing is logged or rethrown.
 */
public final class ErrorDropConsumer implements d_2 {

    public static final ErrorDropConsumer INSTANCE = new ErrorDropConsumer();

    private ErrorDropConsumer() {
    }

    @Override
    public final void a(Object value) {
        Throwable error = (Throwable) value;
    }

}
