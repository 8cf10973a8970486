/*
 * Dispatches permission results for MemoActivity by request code. A granted camera request
 * launches the camera, and a granted storage request saves the memo. Either case stops early when
 * the target SDK is below 23 and the matching permissions are still missing. A denial does nothing
 * in both cases.
 */
package app.ui.handler;

import com.caldaza.ui.MemoActivity;

import permissions.dispatcher.PermissionUtils;

public final class MemoPermissionHelper {

    /**
     * Package-private; a result with a code other than this one or REQUEST_STORAGE matches no case
     * and is ignored.
     */
    static final int REQUEST_CAMERA = 1;

    private static final int REQUEST_STORAGE = 2;

    public static final String[] STORAGE_PERMISSIONS = {
            "android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE"
    };

    public static final String[] CAMERA_AND_STORAGE_PERMISSIONS = {
            "android.permission.CAMERA", "android.permission.READ_EXTERNAL_STORAGE",
            "android.permission.WRITE_EXTERNAL_STORAGE"
    };

    private MemoPermissionHelper() { }

    public static void handlePermissionResult(MemoActivity activity,
                                              int requestCode,
                                              int[] grantResults) {
        switch (requestCode) {
            case REQUEST_CAMERA:
                // targetSdkVersionが23未満で権限がない場合
                if ((activity.getApplicationInfo().targetSdkVersion < 23)
                        && (!PermissionUtils.hasSelfPermissions(activity, CAMERA_AND_STORAGE_PERMISSIONS))) {
                    // Returns with no fallback action, unlike MainPermissionHelper, which reloads
                    // user info here.
                    return;
                }
                if (PermissionUtils.verifyPermissions(grantResults)) {
                    activity.launchCamera();
                }
                break;

            case REQUEST_STORAGE:
                // targetSdkVersionが23未満で権限がない場合
                if ((activity.getApplicationInfo().targetSdkVersion < 23)
                        && (!PermissionUtils.hasSelfPermissions(activity, STORAGE_PERMISSIONS))) {
                    return;
                }
                if (PermissionUtils.verifyPermissions(grantResults)) {
                    activity.saveMemo();
                }
                break;
        }
    }
}
