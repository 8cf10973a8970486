package app.ui.handler;

import com.caldaza.ui.MainActivity;

import j.a.a_2;
import j.a.b_2;

import java.lang.ref.WeakReference;

public final class MainPermissionHelper {

    /**
     * Distinct from the other helpers' codes so that each result reaches the right handler.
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
            if ((b_2.a(activity) < 23)
                    && (!b_2.a(activity, STORAGE_PERMISSIONS))) {
                // ユーザー情報を取得する
                activity.refreshUserInfo();
                return;
            }
            // 権限がOKにされた場合
            if (b_2.a(grantResults)) {
                // Only a full grant runs the storage action; a denial falls back to refreshing
                // user info.
                activity.dispatchStorageAction();
            } else {
                // 権限がNGにされた場合
                // ユーザー情報を取得する
                activity.refreshUserInfo();
            }
        }
    }

    // 権限リクエスト用にActivityを弱参照で保持する
    public static final class WeakActivityRef implements a_2 {
        /**
         * Weak so that a pending permission request does not keep a finished activity in memory.
         */
        public final WeakReference<MainActivity> activityRef;
        public WeakActivityRef(MainActivity activity) {
            activityRef = new WeakReference<>(activity);
        }
    }
}
