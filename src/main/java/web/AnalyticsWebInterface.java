package web;

import android.app.Activity;

/**
 * Object that the topics pages reach from their scripts under the name "AnalyticsWebInterface".
 */
public class AnalyticsWebInterface {
    /**
     * Holds a strong reference to the activity for as long as this object lives.
     */
    public final Activity activity;

    public AnalyticsWebInterface(Activity activity) {
        this.activity = activity;
    }
}
