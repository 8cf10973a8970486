/*
 * Tests when the review prompt is due, from the time since the package's last update and the
 * number of courses. updatedAgo rewrites lastUpdateTime of the "com.caldaza" package info in
 * Robolectric's package manager shadow. The second test writes the postponement time straight into
 * the default shared preferences, so the 30 days need not pass.
 */
package app.prefs;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.preference.PreferenceManager;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class AppLaunchTrackerTest {

    /**
     * Milliseconds in one day: 86,400,000.
     */
    private static final long DAY = 24L * 60 * 60 * 1000;

    private static void updatedAgo(Context context, long millis) {
        shadowOf(context.getPackageManager()).getInternalMutablePackageInfo("com.caldaza").lastUpdateTime =
                System.currentTimeMillis() - millis;
    }

    /** The rate prompt comes once five courses are taken and the app is three days past its update. */
    @Test
    public void reviewIsDueWithFiveCoursesThreeDaysAfterTheUpdate() {
        Context context = RuntimeEnvironment.getApplication();
        AppLaunchTracker tracker = new AppLaunchTracker();

        // 2 days 23 hours is one hour short of three days, so five courses are not enough. At 3
        // days plus a minute, four courses still are not.
        updatedAgo(context, 2 * DAY + 23 * 60 * 60 * 1000L);
        assertFalse(tracker.isReviewDialogDue(context, 5));
        updatedAgo(context, 3 * DAY + 60 * 1000L);
        assertFalse(tracker.isReviewDialogDue(context, 4));
        assertTrue(tracker.isReviewDialogDue(context, 5));
    }

    /** "Later" postpones the prompt by 30 days, a passed postponement brings it back, "rate" ends it. */
    @Test
    public void laterPostponesAndConfirmingEndsThePrompt() {
        Context context = RuntimeEnvironment.getApplication();
        AppLaunchTracker tracker = new AppLaunchTracker();
        updatedAgo(context, 10 * DAY);

        tracker.extendReviewDialogDisplayPeriod(context);
        assertFalse(tracker.isReviewDialogDue(context, 5));

        // The key holds the time as "yyyy-MM-dd'T'HH:mm:ss" in the default time zone. A minute ago
        // has already passed, so the prompt is due again even with zero courses.
        String passed = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss").format(new Date(System.currentTimeMillis() - 60 * 1000L));
        PreferenceManager.getDefaultSharedPreferences(context).edit()
                .putString("review_dialog_later_scheduled_popup_time", passed).commit();
        assertTrue(tracker.isReviewDialogDue(context, 0));

        // Once confirmed, the prompt stays off despite the update age and five courses.
        tracker.setReviewConfirmed(context);
        assertFalse(tracker.isReviewDialogDue(context, 5));
    }
}
