/*
 * Sets the screen's isLayoutReady flag on every global layout pass of the view tree it is
 * registered on; nothing here clears it again.
 */
package listener;

import android.app.Activity;
import android.view.ViewTreeObserver;

import com.caldaza.ui.SettingCourseWeeklyDayNumTimeActivity;

/**
 * Marks the weekdays and periods screen as laid out.
 */
public class WeeklySettingLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public final SettingCourseWeeklyDayNumTimeActivity activity;

    public WeeklySettingLayoutListener(Activity activity) {
        this.activity = (SettingCourseWeeklyDayNumTimeActivity) activity;
    }

    @Override
    public void onGlobalLayout() {
        activity.isLayoutReady = true;
    }
}
