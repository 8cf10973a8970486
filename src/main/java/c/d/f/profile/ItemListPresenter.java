/*
 * Keeps the course header list a screen loads, the stored config from getUser2, and a loading flag
 * cleared by the completion callbacks.
 */
package c.d.f.profile;

import android.app.Activity;

import app.assignment.model.CourseHeader;
import app.auth.SettingRepository;
import app.db.timetable.ConfigEntity;
import app.ui.helper.ValueCallback;

import java.util.ArrayList;

public class ItemListPresenter {
    public Activity activity;
    public SettingRepository store;

    public ConfigEntity user;

    public ArrayList<CourseHeader> items;

    public boolean loading;

    public ItemListPresenter(Activity activity) {
        this.activity = activity;
        store = new SettingRepository(activity.getApplicationContext());

        store.getConfig2();

        user = store.getUser2();
    }

    public void onItemsLoaded(ValueCallback callback, ArrayList<CourseHeader> items) {
        // A null or empty list reports null and leaves earlier items in place, so after a
        // three-item load an empty result still keeps those three.
        if (items == null || items.size() <= 0) {
            callback.onResult(null);
        } else {
            this.items = items;
            callback.onResult(items);
        }
    }

    /**
     * onComplete and onSuccess are the same: clear loading, pass success through unchanged.
     */
    public void onComplete(ValueCallback callback, Boolean success) {
        loading = false;
        callback.onResult(success);
    }

    public void onSuccess(ValueCallback callback, Boolean success) {
        loading = false;
        callback.onResult(success);
    }
}
