package setting;

import android.app.Activity;
import android.content.Context;

import java.util.Map;

import app.auth.SettingRepository;
import app.db.timetable.ConfigEntity;
import app.model.response.TimeRangePreference;
import app.model.type.WeekdayMode;

/**
 * State of the weekdays, periods and period times screen, seeded from the stored config. On the
 * first run (after registration, before the terms dialog) the screen is a setup step.
 */
public class WeeklyDayNumTimeSetting {
    public Activity context;
    public SettingRepository courseRepository;
    public ConfigEntity courseSetting;
    public boolean isFirstTime;
    public int year;
    public int term;
    public int dayNum;
    public WeekdayMode week;
    /**
     * Null until the period times load; the period views and the save step treat null as no stored
     * times.
     */
    public Map<Integer, TimeRangePreference> courseTimes;

    /**
     * Reads the stored config and the first-start flag; a missing flag counts as false, not a
     * first run.
     */
    public WeeklyDayNumTimeSetting(Activity activity) {
        this.context = activity;
        courseRepository = new SettingRepository(activity.getApplicationContext());
        courseRepository.token = courseRepository.getConfig2().authToken;
        courseSetting = courseRepository.getUser2();
        // The first-start flag is the one the timetable reads to show the terms dialog.
        isFirstTime = activity.getSharedPreferences("open_dialog", Context.MODE_PRIVATE)
                .getBoolean("first_nosetting", false);
        year = courseSetting.year;
        term = courseSetting.term;
        dayNum = courseSetting.num;
        week = courseSetting.week;
    }

    /**
     * Position of the weekday mode in the extra-week spinner.
     */
    public int getExtraWeekIndex() {
        // Relies on toInt giving the same numbering as the spinner positions that
        // WeekdayMode.valueOf reads back.
        return week.toInt();
    }
}
