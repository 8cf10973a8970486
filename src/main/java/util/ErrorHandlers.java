package util;

import io.reactivex.Single;
import io.reactivex.functions.Function;

import timber.log.Timber;

/**
 * Error steps shared by Rx chains.
 */
public final class ErrorHandlers {
    /**
     * Logs the error and passes it on unchanged.
     */
    public static final Function DEFAULT = error -> {
        // Returning Single.error fits onErrorResumeNext in a Single chain.
        Timber.d((Throwable) error);
        return Single.error((Throwable) error);
    };
}
