package app.auth;

import app.assignment.model.CourseHeader;

import e.b.s.d_2;

/**
 * Stateless singleton consumer used where a CourseHeader emission needs no handling.
 */
public final class NoOpConsumer implements d_2 {
    public static final NoOpConsumer INSTANCE = new NoOpConsumer();

    private NoOpConsumer() {
    }

    // Accepts the emitted header and ignores it.
    @Override
    public final void a(Object value) {
        // The cast still fails for a value that is not a CourseHeader.
        CourseHeader header = (CourseHeader) value;
    }
}
