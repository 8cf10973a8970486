/*
 * Lets an RxJava subscription pass its failures to a shared ErrorReporter: accept forwards every
 * Throwable unchanged, and the id given to the constructor is kept in a field.
 */
package data;

import io.reactivex.functions.Consumer;

/**
 * Hands a stream's error to the ErrorReporter.
 */
public final class ErrorConsumer implements Consumer<Throwable> {
    private final ErrorReporter reporter;
    private final int id;

    public ErrorConsumer(ErrorReporter reporter, int id) {
        this.reporter = reporter;
        this.id = id;
    }

    @Override
    public final void accept(Throwable error) {
        reporter.report(error);
    }
}
