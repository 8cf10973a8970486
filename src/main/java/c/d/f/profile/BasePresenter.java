/*
 * Holds the activity and a settings repository built from its application context, calling
 * getConfig2 once at construction.
 */
package c.d.f.profile;

import android.app.Activity;

import app.auth.SettingRepository;

public class BasePresenter {
    public Activity activity;
    public SettingRepository store;

    public BasePresenter(Activity activity) {
        this.activity = activity;
        store = new SettingRepository(activity.getApplicationContext());

        store.getConfig2();
    }
}
