/*
 * Shared RxJava consumer that casts each emitted value to CourseHeader and discards it. Any other
 * type throws ClassCastException.
 */
package app.auth;

import app.assignment.model.CourseHeader;

import io.reactivex.functions.Consumer;

public final class NoOpConsumer implements Consumer {
    public static final NoOpConsumer INSTANCE = new NoOpConsumer();

    private NoOpConsumer() {
    }

    // Accepts the emitted header and ignores it.
    @Override
    public final void accept(Object value) {
        CourseHeader header = (CourseHeader) value;
    }
}
