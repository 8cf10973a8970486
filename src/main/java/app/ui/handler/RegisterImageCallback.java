/*
 * Applies or discards an image chosen in ImageChangeDialog for RegisterActivity: confirm makes the
 * bitmap the presenter's avatar and shows it in the icon view, while cancel recycles it.
 */
package app.ui.handler;

import android.graphics.Bitmap;

import app.course.colordialog.ImageChangeDialog;

import com.caldaza.ui.RegisterActivity;

public class RegisterImageCallback implements ImageChangeDialog.ImageChangeCallback {

    public final RegisterActivity activity;
    public final Bitmap bitmap;

    public RegisterImageCallback(RegisterActivity activity, Bitmap bitmap) {
        this.activity = activity;
        this.bitmap = bitmap;
    }

    @Override
    public void confirm() {
        // ここでアイコンを設定(iconにセット)
        activity.presenter.avatar = bitmap;
        activity.binding.iconView.setImageBitmap(bitmap);
    }

    @Override
    public void cancel() {
        // キャンセルの場合はビットマップを解放する
        if (bitmap != null && !bitmap.isRecycled()) {
            // The isRecycled check keeps a repeated cancel from recycling the bitmap twice; once
            // recycled, the bitmap must not be drawn.
            bitmap.recycle();
        }
    }
}
