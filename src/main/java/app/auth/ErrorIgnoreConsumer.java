/*
 * Shared singleton RxJava consumer that accepts a Throwable and drops it; any other value type
 * fails the cast.
 */
package app.auth;

import io.reactivex.functions.Consumer;

public final class ErrorIgnoreConsumer implements Consumer {

    public static final ErrorIgnoreConsumer INSTANCE = new ErrorIgnoreConsumer();

    private ErrorIgnoreConsumer() {
    }

    @Override
    public final void accept(Object value) {
        Throwable error = (Throwable) value;
    }

}
