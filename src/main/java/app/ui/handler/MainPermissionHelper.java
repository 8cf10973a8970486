/*
 * Routes the result of the storage permission request made for MainActivity. A granted result runs
 * the activity's storage action. A denial, a cancel, or a target SDK below 23 without the
 * permissions falls back to reloading user info. WeakActivityRef is a PermissionRequest whose
 * proceed() makes the system request with REQUEST_STORAGE, the same code handlePermissionResult
 * matches, so the two values must stay in step.
 */
package app.ui.handler;

import com.caldaza.ui.MainActivity;

import androidx.core.app.ActivityCompat;

import permissions.dispatcher.PermissionRequest;
import permissions.dispatcher.PermissionUtils;

import java.lang.ref.WeakReference;

public final class MainPermissionHelper {

    /**
     * Request code shared by WeakActivityRef.proceed and handlePermissionResult; results carrying
     * any other code are ignored here.
     */
    static final int REQUEST_STORAGE = 3;

    public static final String[] STORAGE_PERMISSIONS = {
            "android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE"
    };

    private MainPermissionHelper() { }

    public static void handlePermissionResult(MainActivity activity,
                                              int requestCode,
                                              int[] grantResults) {
        if (requestCode == REQUEST_STORAGE) {
            // targetSdkVersionが23未満で権限がない場合
            if ((activity.getApplicationInfo().targetSdkVersion < 23)
                    && (!PermissionUtils.hasSelfPermissions(activity, STORAGE_PERMISSIONS))) {
                // ユーザー情報を取得する
                activity.reloadUserInfo();
                // Returns before grantResults is read, so for this case the grant array has no
                // effect.
                return;
            }
            // 権限がOKにされた場合
            if (PermissionUtils.verifyPermissions(grantResults)) {
                // verifyPermissions is true only when every entry in grantResults is granted; one
                // denied entry sends control to the reload branch.
                activity.dispatchStorageAction();
            } else {
                // 権限がNGにされた場合
                // ユーザー情報を取得する
                activity.reloadUserInfo();
            }
        }
    }

    // 権限リクエスト用にActivityを弱参照で保持する
    public static final class WeakActivityRef implements PermissionRequest {
        /**
         * Held weakly so a pending request does not keep the activity alive; both callbacks do
         * nothing once it has been collected.
         */
        public final WeakReference<MainActivity> activityRef;
        public WeakActivityRef(MainActivity activity) {
            activityRef = new WeakReference<>(activity);
        }

        @Override
        public void proceed() {
            MainActivity activity = activityRef.get();
            if (activity != null) {
                ActivityCompat.requestPermissions(activity, STORAGE_PERMISSIONS, REQUEST_STORAGE);
            }
        }

        @Override
        public void cancel() {
            MainActivity activity = activityRef.get();
            if (activity != null) {
                activity.reloadUserInfo();
            }
        }
    }
}
