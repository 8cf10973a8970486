/*
 * Shared singleton RxJava consumer that accepts a CourseHeader and discards it; a value of another
 * type makes the cast throw.
 */
package app.auth;

import app.assignment.model.CourseHeader;

import io.reactivex.functions.Consumer;

public final class ValueIgnoreConsumer implements Consumer {

    public static final ValueIgnoreConsumer INSTANCE = new ValueIgnoreConsumer();

    private ValueIgnoreConsumer() {
    }

    @Override
    public final void accept(Object value) {
        CourseHeader header = (CourseHeader) value;
    }

}
