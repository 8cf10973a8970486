package listener;

import android.graphics.Bitmap;

import app.course.colordialog.ImageChangeDialog;

import com.caldaza.ui.register.SettingProfileActivity;

/**
 * Applies or discards the icon picked on the profile setting screen.
 */
public class ConfirmIconListener implements ImageChangeDialog.ImageChangeCallback {
    /**
     * The bitmap belongs to this dialog choice: the presenter keeps it on confirm, and cancel
     * recycles it.
     */
    public final SettingProfileActivity activity;
    public final Bitmap bitmap;

    public ConfirmIconListener(SettingProfileActivity activity, Bitmap bitmap) {
        this.activity = activity;
        this.bitmap = bitmap;
    }

    @Override
    public void confirm() {
        // The icon is set on the presenter before saving so the temp file holds the new bitmap.
        activity.presenter.icon = bitmap;
        activity.presenter.saveIconTmpFile2();
        activity.binding.imgIcon.setImageBitmap(bitmap);
    }

    @Override
    public void cancel() {
        // On cancel the picked bitmap is no longer used and is freed.
        if (bitmap != null && !bitmap.isRecycled()) {
            // A recycled bitmap can no longer be drawn, so nothing may show or keep it once cancel
            // runs.
            bitmap.recycle();
        }
    }
}
