package abtest;

import android.app.Activity;

import app.ui.helper.ValueCallback;

/**
 * Stand-in for the A/B test service, which this build does not have: no test runs, so every user
 * is in the first group, "A", and the callback is told so at once.
 */
public class AbTestClient {

    /**
     * The callback gets whether the user is in group "A" of the named test.
     */
    public static void fetchVariant(Activity activity, String testName, ValueCallback<Boolean> callback) {
        // Answers on the calling thread before fetchVariant returns; activity and testName are not
        // read.
        callback.onResult(Boolean.TRUE);
    }
}
