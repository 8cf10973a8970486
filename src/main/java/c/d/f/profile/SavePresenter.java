/*
 * Holds what a save screen needs: a repository carrying the auth token, a UserAccountManager, the
 * stored user and config, and a loading flag that both callbacks clear before passing on.
 */
package c.d.f.profile;

import android.app.Activity;

import app.auth.SettingRepository;
import app.auth.UserAccountManager;
import app.db.timetable.ConfigEntity;
import app.db.timetable.UserEntity;
import app.ui.helper.ErrorCallback;
import app.ui.helper.ValueCallback;

public class SavePresenter {
    public Activity activity;
    public SettingRepository store;
    public UserAccountManager cache;

    public UserEntity user;
    public ConfigEntity account;

    public boolean loading;

    public SavePresenter(Activity activity) {
        this.activity = activity;
        store = new SettingRepository(activity.getApplicationContext());
        cache = new UserAccountManager(activity.getApplicationContext());

        // user comes from getConfig2 and account from getUser2; the token copy below needs user
        // set first.
        user = store.getConfig2();
        account = store.getUser2();
        store.token = user.authToken;
    }

    public void onFailure(ErrorCallback callback, Throwable e) {
        loading = false;
        callback.onError(e);
    }

    public void onSaved(ValueCallback callback, Boolean success) {
        loading = false;
        callback.onResult(success);
    }
}
