/*
 * Tracks a user's push notification choices. onConfigLoaded turns seven numeric config fields into
 * boolean flags, which the is-getters then read. The constructor copies the stored account's auth
 * token onto the repository, and every completion callback clears loading before passing its value
 * or error on.
 */
package c.d.f.profile;

import android.app.Activity;

import app.auth.SettingRepository;
import app.db.timetable.ConfigEntity;
import app.db.timetable.UserEntity;
import app.model.ConfigResponse;
import app.ui.helper.ErrorCallback;
import app.ui.helper.ValueCallback;

public class PushSettings {
    public SettingRepository store;

    public UserEntity account;

    /**
     * All push flags stay false until onConfigLoaded runs.
     */
    public boolean loading, friendEmailPush, friendPhonePush, coursePhonePush, courseEmailPush, administratorPhonePush, administratorEmailPush, yearTermChangePhonePush;
    public ConfigResponse user;

    public PushSettings(Activity activity) {
        store = new SettingRepository(activity);
        account = store.getConfig2();
        store.token = account.authToken;
    }

    /**
     * The getters only read the flags and never re-read user, so they reflect the last
     * onConfigLoaded.
     */
    public boolean isCourseEmailPush() {
        return courseEmailPush;
    }

    public boolean isCoursePhonePush() {
        return coursePhonePush;
    }

    public boolean isFriendEmailPush() {
        return friendEmailPush;
    }

    public boolean isFriendPhonePush() {
        return friendPhonePush;
    }

    public boolean isAdministratorEmailPush() {
        return administratorEmailPush;
    }

    public boolean isAdministratorPhonePush() {
        return administratorPhonePush;
    }

    public boolean isYearTermChangePhonePush() {
        return yearTermChangePhonePush;
    }

    public void onConfigLoaded(ValueCallback callback, ConfigResponse data) {
        loading = false;

        user = data;

        // Any value above zero counts as enabled: push_friend_phone 1 sets friendPhonePush true,
        // while 0 or a negative value sets it false.
        friendPhonePush = user.body.config.push_friend_phone > 0;
        friendEmailPush = user.body.config.push_friend_email > 0;

        coursePhonePush = user.body.config.push_course_phone > 0;
        courseEmailPush = user.body.config.push_course_email > 0;

        administratorPhonePush = user.body.config.push_administrator_phone > 0;
        administratorEmailPush = user.body.config.push_administrator_email > 0;

        yearTermChangePhonePush = user.body.config.push_year_term_change_phone > 0;

        // Runs after every flag is set, so the callback sees the new values.
        callback.onResult(data);
    }

    public void onError(ErrorCallback callback, Throwable e) {
        loading = false;
        callback.onError(e);
    }

    /**
     * Same as onError.
     */
    public void onFailure(ErrorCallback callback, Throwable e) {
        loading = false;
        callback.onError(e);
    }

    public void onSaved(ValueCallback callback, ConfigEntity config) {
        loading = false;
        callback.onResult(config);
    }
}
