/*
 * Shared singleton RxJava error consumer that does nothing after casting; non-Throwable values
 * throw ClassCastException at the cast.
 */
package app.auth;

import io.reactivex.functions.Consumer;

public final class ErrorSwallowConsumer implements Consumer {

    public static final ErrorSwallowConsumer INSTANCE = new ErrorSwallowConsumer();

    private ErrorSwallowConsumer() {
    }

    @Override
    public final void accept(Object value) {
        Throwable error = (Throwable) value;
    }

}
