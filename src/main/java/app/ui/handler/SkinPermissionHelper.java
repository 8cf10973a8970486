/*
 * Finishes the storage permission flow started by SkinImageSaveCallback. When a result with
 * REQUEST_STORAGE reports every permission granted, the activity uploads its pending bitmap. Other
 * request codes, denials, and a target SDK below 23 without the permissions all end with no
 * action.
 */
package app.ui.handler;

import com.caldaza.ui.SkinFragmentActivity;

import permissions.dispatcher.PermissionUtils;

public final class SkinPermissionHelper {

    /**
     * Must equal the code SkinImageSaveCallback passes to requestPermissions, or the grant is
     * never matched.
     */
    static final int REQUEST_STORAGE = 0;
    public static final String[] STORAGE_PERMISSIONS = {
            "android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE"
    };

    private SkinPermissionHelper() { }

    public static void handlePermissionResult(final SkinFragmentActivity activity,
                                              final int requestCode,
                                              final int[] grantResults) {
        if (requestCode == REQUEST_STORAGE) {
            // targetSdkVersionが23未満で権限がない場合
            if ((activity.getApplicationInfo().targetSdkVersion < 23)
                    && (!PermissionUtils.hasSelfPermissions(activity, STORAGE_PERMISSIONS))) {
                return;
            }
            // 権限がOKにされた
            if (PermissionUtils.verifyPermissions(grantResults)) {
                activity.uploadPending();
            }
        }
    }
}
