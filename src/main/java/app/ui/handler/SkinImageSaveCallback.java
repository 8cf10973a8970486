/*
 * Saves an image chosen in FullImageChangeDialog for SkinFragmentActivity. On API 23 and up the
 * bitmap is parked in activity.pendingBitmap. It is uploaded at once when the storage permissions
 * are already held. Otherwise the system request is made with SkinPermissionHelper's code, and
 * SkinPermissionHelper.handlePermissionResult uploads the pending bitmap after a grant. Below API
 * 23 the bitmap is uploaded directly.
 */
package app.ui.handler;

import android.graphics.Bitmap;
import android.os.Build;

import androidx.core.app.ActivityCompat;

import app.course.colordialog.FullImageChangeDialog;

import com.caldaza.ui.SkinFragmentActivity;

import permissions.dispatcher.PermissionUtils;

public class SkinImageSaveCallback implements FullImageChangeDialog.FullImageCallback {

    public final SkinFragmentActivity activity;
    public final Bitmap bitmap;

    public SkinImageSaveCallback(final SkinFragmentActivity activity, final Bitmap bitmap) {
        this.activity = activity;
        this.bitmap = bitmap;
    }

    /**
     * Cancelling leaves the bitmap as it is and does not recycle it.
     */
    public void onCancelled() { }

    public void saveImage() {
        // 端末権限(MarshMallow以上のための分岐処理)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // Stored before either branch, so the bitmap is waiting whether the upload starts now
            // or after the permission result.
            activity.pendingBitmap = bitmap;
            // 権限許可済みの場合
            if (PermissionUtils.hasSelfPermissions(activity, SkinPermissionHelper.STORAGE_PERMISSIONS)) {
                activity.uploadPending();
            } else {
                // 権限はまだ許可されていない
                ActivityCompat.requestPermissions(
                        activity,
                        SkinPermissionHelper.STORAGE_PERMISSIONS,
                        SkinPermissionHelper.REQUEST_STORAGE);
            }
        } else {
            // MarshMallow未満
            SkinFragmentActivity.uploadSkinFor(activity, bitmap);
        }
    }
}
