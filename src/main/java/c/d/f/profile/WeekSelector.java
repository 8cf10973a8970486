/*
 * Holds week display settings read from stored config, num and a WeekdayMode, plus a loading flag
 * cleared by both completion callbacks; the constructor applies the user's auth token.
 */
package c.d.f.profile;

import android.app.Activity;

import app.auth.SettingRepository;
import app.db.timetable.ConfigEntity;
import app.db.timetable.UserEntity;
import app.model.type.WeekdayMode;
import app.ui.helper.ErrorCallback;
import app.ui.helper.ValueCallback;

public class WeekSelector {
    public SettingRepository store;

    public UserEntity user;
    public ConfigEntity schedule;

    public int num;
    public WeekdayMode week;

    public boolean loading;

    public WeekSelector(Activity activity) {
        store = new SettingRepository(activity);
        user = store.getConfig2();
        schedule = store.getUser2();

        num = schedule.num;
        week = schedule.week;
        store.token = user.authToken;
    }

    public void updateWeek(int which) {
        // which goes straight to WeekdayMode.valueOf, so it must be an int that method accepts.
        week = WeekdayMode.valueOf(which);
    }

    public void onFailure(ErrorCallback callback, Throwable e) {
        loading = false;
        callback.onError(e);
    }

    /**
     * The parameter named user is a ConfigEntity, passed through unchanged.
     */
    public void onLoaded(ValueCallback callback, ConfigEntity user) {
        loading = false;
        callback.onResult(user);
    }
}
