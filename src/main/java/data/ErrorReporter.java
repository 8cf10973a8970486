package data;

import timber.log.Timber;

/**
 * Last stop of a failed load: the error is logged and not shown.
 */
public final class ErrorReporter {
    public static final ErrorReporter INSTANCE = new ErrorReporter();

    /**
     * The constructor is private so that INSTANCE stays the only reporter.
     */
    private ErrorReporter() {
    }

    public void report(Throwable error) {
        Timber.d(error, "load failed");
    }
}
