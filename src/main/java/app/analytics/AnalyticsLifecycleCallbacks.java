/*
 * Registered as application-wide activity lifecycle callbacks. On each activity creation it builds
 * the shared tracker list if it is still null and gives every tracker the application's analytics
 * instance. On each resume it reports a screen view named after the activity class. All other
 * lifecycle events are ignored.
 */
package app.analytics;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import app.util.StringUtils;

import java.util.ArrayList;

public class AnalyticsLifecycleCallbacks implements Application.ActivityLifecycleCallbacks {
    @Override
    public void onActivityCreated(Activity activity, Bundle bundle) {
        final Application application = activity.getApplication();

        if (application != null) {

            // The list is held in a static field, so it is created only while that field is null;
            // later activity creations reuse it and just re-run initialisation.
            if (StringUtils.analyticsTrackers == null) {
                StringUtils.analyticsTrackers = new ArrayList<AnalyticsSink>();
                StringUtils.analyticsTrackers.add(new AnalyticsReporter());
            }

            for (AnalyticsSink sink : StringUtils.analyticsTrackers) {
                ((AnalyticsReporter)sink).initAnalytics(application);
            }

        }
    }

    @Override
    public void onActivityResumed(Activity activity) {
        // The page name comes from the activity's simple class name passed through toPageName, so
        // renaming an activity class changes the reported screen name.
        StringUtils.trackScreenView(activity, StringUtils.toPageName(activity.getClass().getSimpleName()));
    }

    @Override
    public void onActivityDestroyed(Activity activity) {}
    @Override
    public void onActivityPaused(Activity activity) {}
    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {}
    @Override
    public void onActivityStarted(Activity activity) {}
    @Override
    public void onActivityStopped(Activity activity) {}
}
