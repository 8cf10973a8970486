package app.auth;

import app.assignment.model.CourseHeader;

import e.b.s.d_2;

/**
 * Accepts a CourseHeader and ignores it; other types fail the cast.
 */
public final class ValueIgnoreConsumer implements d_2 {

    public static final ValueIgnoreConsumer INSTANCE = new ValueIgnoreConsumer();

    private ValueIgnoreConsumer() {
    }

    @Override
    public final void a(Object value) {
        CourseHeader header = (CourseHeader) value;
    }

}
