/*
 * Shared singleton RxJava consumer that takes an error and discards it; a value that is not a
 * Throwable makes the cast throw.
 */
package app.auth;

import io.reactivex.functions.Consumer;

public final class ErrorDropConsumer implements Consumer {

    public static final ErrorDropConsumer INSTANCE = new ErrorDropConsumer();

    private ErrorDropConsumer() {
    }

    @Override
    public final void accept(Object value) {
        Throwable error = (Throwable) value;
    }

}
