package app.ui.handler;

import android.graphics.Bitmap;
import android.os.Build;

import b.g.e.a_2;

import app.course.colordialog.FullImageChangeDialog;

import com.caldaza.ui.SkinFragmentActivity;

import j.a.b_2;

/**
 * Runs when the full-image dialog asks to save; the chosen bitmap is held until the upload can
 * proceed.
 */
public class SkinImageSaveCallback implements FullImageChangeDialog.FullImageCallback {

    public final SkinFragmentActivity activity;
    public final Bitmap bitmap;

    public SkinImageSaveCallback(final SkinFragmentActivity activity, final Bitmap bitmap) {
        this.activity = activity;
        this.bitmap = bitmap;
    }

    @Override
    public void onCancelled() { }

    @Override
    public void saveImage() {
        // 端末権限(MarshMallow以上のための分岐処理)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // Stored before any permission check so that a later permission result can still
            // upload it through uploadPending.
            activity.pendingBitmap = bitmap;
            // 権限許可済みの場合
            if (b_2.a(activity, SkinPermissionHelper.STORAGE_PERMISSIONS)) {
                // Permissions already held, so the pending bitmap uploads at once.
                activity.uploadPending();
            } else {
                // 権限はまだ許可されていない
                a_2.a(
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
