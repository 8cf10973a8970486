/*
 * Stores a map of time range preferences keyed by integer and looks entries up by key. findEntry
 * returns null until onEntriesLoaded has stored a map.
 */
package c.d.f.profile;

import android.app.Activity;

import app.auth.SettingRepository;
import app.db.timetable.ConfigEntity;
import app.model.response.TimeRangePreference;
import app.ui.helper.ValueCallback;

import java.util.Map;

public class LookupPresenter {
    public Activity activity;
    public SettingRepository store;

    public ConfigEntity user;

    public Map<Integer, TimeRangePreference> entries;

    public LookupPresenter(Activity activity) {
        this.activity = activity;
        store = new SettingRepository(activity.getApplicationContext());

        store.getConfig2();

        user = store.getUser2();
    }

    public void onEntriesLoaded(ValueCallback callback, Map<Integer, TimeRangePreference> entries) {
        this.entries = entries;
        // The callback gets null rather than the map; callers read entries afterwards.
        callback.onResult(null);
    }

    public TimeRangePreference findEntry(Integer key) {
        if (entries != null) {
            // Linear scan comparing keys with equals, returning the first match; a null key stored
            // in the map throws NullPointerException here.
            for (Map.Entry<Integer, TimeRangePreference> en : entries.entrySet()) {
                if (en.getKey().equals(key)) {
                    return en.getValue();
                }
            }
        }

        return null;
    }
}
