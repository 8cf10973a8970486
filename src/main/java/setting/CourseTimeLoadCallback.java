/*
 * Takes the period times map, keyed by period number, into the shared WeeklyDayNumTimeSetting,
 * where the period rows look times up by number and the save button copies them, then hands the
 * same map to onLoaded.
 */
package setting;

import java.util.Map;

import app.model.response.TimeRangePreference;
import app.ui.helper.ValueCallback;

/**
 * Keeps the loaded period times in the screen state, then tells the screen.
 */
public class CourseTimeLoadCallback implements ValueCallback<Map<Integer, TimeRangePreference>> {
    public final WeeklyDayNumTimeSetting state;
    public final ValueCallback onLoaded;
    public final int id;

    public CourseTimeLoadCallback(WeeklyDayNumTimeSetting state, ValueCallback onLoaded, int id) {
        this.state = state;
        this.onLoaded = onLoaded;
        this.id = id;
    }

    @Override
    public void onResult(Map<Integer, TimeRangePreference> courseTimes) {
        state.courseTimes = courseTimes;
        onLoaded.onResult(courseTimes);
    }
}
