/*
 * Answers the image change dialog for one chosen bitmap: confirming makes it the presenter's icon,
 * saves it to a temp file and shows it in the icon view; cancelling frees its pixels.
 */
package app.register.ui;

import android.graphics.Bitmap;

import app.course.colordialog.ImageChangeDialog;

import com.caldaza.ui.register.RegisterUserIconActivity;

public class UserIconApplyCallback implements ImageChangeDialog.ImageChangeCallback {

    public final RegisterUserIconActivity activity;
    public final Bitmap bitmap;

    public UserIconApplyCallback(RegisterUserIconActivity activity, Bitmap bitmap) {
        this.activity = activity;
        this.bitmap = bitmap;
    }

    @Override
    public void confirm() {
        activity.presenter.icon = bitmap;
        activity.presenter.saveIconTmpFile2();
        activity.binding.mIcon.setImageBitmap(bitmap);
    }

    @Override
    public void cancel() {
        // The null and isRecycled checks let cancel run on a missing or already freed bitmap
        // without error.
        if (bitmap != null && !bitmap.isRecycled())
            bitmap.recycle();
    }
}
