/*
 * Relays storage actions through the StorageEvent bus and forwards received actions to a callback
 * through ResultForwarder; clearSession empties sessionCache in place of the inherited behavior.
 */
package app.auth;

import android.content.Context;

import app.events.StorageAction;
import app.events.StorageEvent;
import app.prefs.PermissionPrefs;
import app.ui.helper.ValueCallback;

public class ThemeRepository extends AuthTokenHelper {
    public PermissionPrefs permissionPrefs = null;

    public ThemeRepository(Context context) {
        super(context);
        permissionPrefs = new PermissionPrefs();
    }

    /**
     * Only posts the action to StorageEvent.
     */
    public void triggerSyncIfNeeded(StorageAction action) {
        StorageEvent.post(action);
    }

    public void loadEntries(ValueCallback<StorageAction> callback) {
        StorageEvent.subscribe(new ResultForwarder(callback));
    }

    @Override
    public void clearSession() {
        sessionCache.clear();
    }
}
