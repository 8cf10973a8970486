/*
 * Holds privacy settings for a profile screen: the loaded config response, two PublicScope values
 * derived from it, and a loading flag that every completion callback clears before passing its
 * value or error on. The constructor copies the stored account's auth token onto the repository.
 */
package c.d.f.profile;

import android.app.Activity;

import app.auth.SettingRepository;
import app.db.timetable.UserEntity;
import app.model.ConfigResponse;
import app.model.type.PublicScope;
import app.ui.helper.ErrorCallback;
import app.ui.helper.ValueCallback;
import app.db.timetable.ConfigEntity;

public class PrivacySettings {
    public SettingRepository store;

    public UserEntity account;

    public boolean loading;
    public ConfigResponse user;

    public PublicScope timetablePrivate;
    public PublicScope emailPrivate;

    public PrivacySettings(Activity activity) {
        store = new SettingRepository(activity);
        account = store.getConfig2();
        store.token = account.authToken;
    }

    public void onConfigLoaded(ValueCallback callback, ConfigResponse data) {
        loading = false;

        user = data;

        // Both scopes are set from the raw config fields before the callback runs, so the callback
        // can read them.
        timetablePrivate = PublicScope.valueOf(user.body.config.private_timetable);
        emailPrivate = PublicScope.valueOf(user.body.config.private_email);

        callback.onResult(data);
    }

    /**
     * onError and onFailure behave identically.
     */
    public void onError(ErrorCallback callback, Throwable e) {
        loading = false;
        callback.onError(e);
    }

    public void onFailure(ErrorCallback callback, Throwable e) {
        loading = false;
        callback.onError(e);
    }

    public void onSaved(ValueCallback callback, ConfigEntity config) {
        loading = false;
        callback.onResult(config);
    }
}
