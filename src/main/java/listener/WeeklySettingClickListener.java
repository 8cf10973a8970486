/*
 * Back and save buttons of the weekdays and periods screen, all working on the screen's shared
 * WeeklyDayNumTimeSetting. Save takes the weekday mode, period count and period times out of that
 * state, sends mode and count with putWeekNum on an IO thread, passes the server reply through
 * loadConfigForWeek, writes the times locally and then switches to the main thread for the result.
 * In the dialog shown after a later change, both pressing its button and dismissing it start home,
 * and any error in the chain shows the failure dialog.
 */
package listener;

import android.app.Activity;
import android.view.View;

import com.caldaza.R;
import com.caldaza.repository.api.SettingApi;
import com.caldaza.ui.SettingCourseWeeklyDayNumTimeActivity;

import java.util.ArrayList;

import app.auth.SettingRepository;
import app.model.response.TimeRangePreference;
import app.model.type.WeekdayMode;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import setting.WeeklyDayNumTimeSetting;

/**
 * Buttons of the weekdays and periods screen: id 0 back, id 1 save.
 */
public class WeeklySettingClickListener implements View.OnClickListener {
    public final SettingCourseWeeklyDayNumTimeActivity activity;
    public final int id;

    public WeeklySettingClickListener(Activity activity, int id) {
        this.activity = (SettingCourseWeeklyDayNumTimeActivity) activity;
        this.id = id;
    }

    @Override
    public void onClick(View v) {
        if (id == 0) {
            activity.onBackPressed();
            return;
        }
        // Saves the weekday mode and period count on the server and the period times locally;
        // then the first run goes straight home, a later change confirms first.
        WeeklyDayNumTimeSetting state = activity.settingsState;
        SettingRepository repository = state.courseRepository;
        WeekdayMode week = state.week;
        int num = state.dayNum;
        // The times are copied into a new list at click time for the background step; with no
        // loaded times the list is empty and nothing is written locally.
        ArrayList<TimeRangePreference> times = state.courseTimes == null
                ? new ArrayList<>() : new ArrayList<>(state.courseTimes.values());
        // When triggerSyncIfNeeded returns true no request is sent; the error lambda handed to it
        // shows the same failure dialog.
        if (!repository.triggerSyncIfNeeded(error -> activity.showErrorDialog(R.string.msg_config_update_failed, error))) {
            // The subscription is added to repository.disposables rather than kept here.
            repository.disposables.add(repository.httpClient.create(SettingApi.class)
                    .putWeekNum(repository.token, week.toInt(), num)
                    .subscribeOn(Schedulers.io())
                    .map(config -> repository.loadConfigForWeek(week, num, config))
                    .doOnSuccess(config -> {
                        for (TimeRangePreference time : times) {
                            // Only entries passing isNonNull() are written, and only after the
                            // server call has succeeded, still on the IO thread.
                            if (time.isNonNull()) {
                                repository.saveTimeRange(activity.getApplicationContext(), time);
                            }
                        }
                    })
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(config -> {
                        if (state.isFirstTime) {
                            activity.startHomeActivity();
                        } else {
                            activity.showConfirmDialog(R.string.msg_config_update_success,
                                    (dialog, which) -> activity.startHomeActivity(),
                                    dialog -> activity.startHomeActivity());
                        }
                    }, error -> activity.showErrorDialog(R.string.msg_config_update_failed, error)));
        }
    }
}
