/*
 * Hosts the screens for changing the skin image and uploads the image the user picks. On create it
 * inflates the layout, builds a SkinPresenter and shows SkinChangeFragment in R.id.skin_layout;
 * other code reaches the presenter through getSkinHelper or the public field. A picked image
 * arrives in onImageLoaded and is shown in a confirmation dialog whose callback holds the bitmap.
 * Uploads go through uploadSkin to the presenter's saveImage. On success the activity shows a
 * message that leads to the home screen and logs an analytics event.
 */
package com.caldaza.ui;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.net.Uri;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;

import app.util.StringUtils;
import c.d.f.profile.SkinPresenter;
import app.ui.handler.SkinImageSaveCallback;
import app.ui.handler.SkinPermissionHelper;
import app.ui.base.BaseImagePickerActivity;
import app.fragments.SkinChangeFragment;
import app.fragments.SkinDesignFragment;
import app.fragments.SkinDesignGridFragment;
import app.course.colordialog.FullImageChangeDialog;
import app.analytics.UserProperties;

import com.caldaza.R;

import java.util.Collection;

public class SkinFragmentActivity extends BaseImagePickerActivity {

    public SkinPresenter skinHelper;
    // Bitmap waiting to be uploaded by uploadPending()
    public Bitmap pendingBitmap;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        DataBindingUtil.setContentView(this, R.layout.activity_skin);
        // The presenter is created before any fragment is shown, and onPause calls clearCache on
        // it, so it must exist before the first pause.
        this.skinHelper = new SkinPresenter(this);

        replaceFragment(new SkinChangeFragment(), R.id.skin_layout, false);
    }

    @Override
    public void onPause() {
        super.onPause();
        this.skinHelper.clearCache();
    }

    @Override
    public void onBackPressed() {
        // isChange stays true unless a design fragment is present in the fragment manager.
        boolean isChange = true;
        Collection<Fragment> fragments = getSupportFragmentManager().getFragments();
        for (Fragment fragment : fragments) {
            if ((fragment instanceof SkinDesignFragment) || (fragment instanceof SkinDesignGridFragment)) {
                isChange = false;
                break;
            }
        }

        // When only the change screen is shown, back closes the activity; otherwise the default
        // handling runs, which can pop the fragment back stack to an earlier screen.
        if (isChange) {
            finish();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onRequestPermissionsResult(
            int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        SkinPermissionHelper.handlePermissionResult(this, requestCode, grantResults);
    }

    // Downscales large images to a half or a third of their size
    @Override
    public Matrix createRotationMatrix(int bundleRotation, int width, int height) {
        // Scale example: 2000x3000 exceeds the first limit, so it shrinks to 666x1000; 1200x1800
        // exceeds only the second, so it becomes 600x900; 1080x1920 keeps a scale of 1.
        Matrix matrix = new Matrix();
        int targetWidth = width;
        int targetHeight = height;

        if (width > 1620
                || height > 2880) {
            targetWidth = width / 3;
            targetHeight = height / 3;
        } else if (width > 1080
                || height > 1920) {
            targetWidth = width / 2;
            targetHeight = height / 2;
        }

        // The ratio comes from the integer-divided target, so 2000 / 3 = 666 gives 0.333 rather
        // than exactly one third.
        float scaleWidth = (float) targetWidth / (float) width;
        float scaleHeight = (float) targetHeight / (float) height;

        matrix.setScale(scaleWidth, scaleHeight);
        return matrix;
    }

    @Override
    public Uri createImageUri() {
        return null;
    }

    public SkinPresenter getSkinHelper() {
        return skinHelper;
    }

    @Override
    public void onImageLoaded(Bitmap bitmap) {
        FullImageChangeDialog changeDialog = new FullImageChangeDialog(this);
        // The callback gets this activity and the bitmap, so confirming the dialog acts on the
        // same image shown in it.
        changeDialog.callback = new SkinImageSaveCallback(this, bitmap);
        ImageView skinImage = changeDialog.view.findViewById(R.id.img_skin);
        skinImage.setImageBitmap(bitmap);
        String message = getResources().getString(R.string.msg_confirm_skin_image);
        TextView messageView = changeDialog.view.findViewById(R.id.txt_message);
        messageView.setText(message);
        changeDialog.show();
    }

    public void uploadPending() {
        // Uploads whatever pendingBitmap holds when the call is made.
        uploadSkin(this.pendingBitmap);
    }

    public static void uploadSkinFor(SkinFragmentActivity activity, Bitmap bitmap) {
        activity.uploadSkin(bitmap);
    }

    public final void uploadSkin(Bitmap bitmap) {
        // The presenter reports through two callbacks: success goes to showSuccessMessage and
        // failure goes to the inherited showError.
        skinHelper.saveImage(
                this::showSuccessMessage,
                this::showError,
                bitmap);
    }

    private void showSuccessMessage(@Nullable Boolean result) {
        showMessage(R.string.msg_skin_update);
        // The "Setting" / "SkinLibraryClick" event is sent right after the confirmation dialog is
        // requested.
        UserProperties.UserPropertiesBuilder builder = (UserProperties.UserPropertiesBuilder) UserProperties.newBuilder();
        builder.eventName = "Setting";
        builder.eventValue = "SkinLibraryClick";
        StringUtils.trackEvent(builder.build());
    }

    public void showMessage(int resId) {
        // The button listener and the dialog-only listener both start the home activity, so the
        // user leaves for home whichever way the dialog closes.
        showConfirmDialog(resId,
                (dialog, which) -> startHomeActivity(),
                dialog -> startHomeActivity()
        );
    }

}
