/*
 * Records a storage-denied flag in permission_pref. isStorageGranted inverts it, so storage
 * reports granted until setStorageDenied stores true.
 */
package app.prefs;

import android.content.Context;
import android.content.SharedPreferences;

public class PermissionPrefs {

    public boolean isStorageGranted(Context context) {
        SharedPreferences pref = context.getSharedPreferences("permission_pref", Context.MODE_PRIVATE);
        return !pref.getBoolean("permission_storage_denied", false);
    }

    public void setStorageDenied(Context context, boolean isDenied) {
        SharedPreferences pref = context.getSharedPreferences("permission_pref", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = pref.edit();
        editor.putBoolean("permission_storage_denied", isDenied);
        editor.commit();
    }
}
