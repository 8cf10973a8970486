/*
 * Lets the user pick a profile icon during registration and passes it on to the confirmation
 * screen. At start the icon view shows one of two images. The first is the remote icon from the
 * presenter's userIconUrl, loaded by Picasso into a UserIconBitmapTarget kept in the view's tag.
 * The second is a cached bitmap from the user data store. Tapping the icon opens the gallery, and
 * the picked image arrives in onImageLoaded, where an ImageChangeDialog shows it with a
 * UserIconApplyCallback. The next button opens RegisterConfirmationActivity, attaching the
 * temporary icon file when an icon is set and the file exists.
 */
package com.caldaza.ui.register;

import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;

import androidx.databinding.DataBindingUtil;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;
import com.squareup.picasso.Target;

import app.ui.binding.BaseToolbarLayoutBinding;
import app.login.UniversityInfo;
import app.profile.UserIconSaver;
import app.ui.base.BaseImagePickerActivity;
import app.register.ui.UserIconApplyCallback;
import app.register.ui.UserIconBitmapTarget;
import app.course.colordialog.ImageChangeDialog;

import com.caldaza.R;

import java.io.File;
import timber.log.Timber;

public class RegisterUserIconActivity extends BaseImagePickerActivity {

    public BaseToolbarLayoutBinding binding;
    public ImageChangeDialog imageLoader;

    public UserIconSaver presenter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = DataBindingUtil.setContentView(this, R.layout.activity_register_user_icon);
        presenter = new UserIconSaver(this);

        binding.mToolbar.titleText.setText("アイコン設定");
        binding.mToolbar.backButton.setOnClickListener(
                __ -> finish()
        );

        UserIconBitmapTarget bitmapTarget = new UserIconBitmapTarget(this);
        // Picasso holds targets only weakly, so keeping the target in the view's tag keeps it
        // alive for as long as the view.
        binding.mIcon.setTag(bitmapTarget);

        String iconUrl = presenter.userIconUrl;
        Timber.d("initView> iconUrl = " + iconUrl);
        // A null or empty URL falls back to the cached bitmap; when there is no cached bitmap
        // either, no image is set here.
        if (iconUrl != null && iconUrl.length() != 0) {
            // Load the remote icon into the target kept in the view's tag
            RequestCreator requestCreator = Picasso.with(getApplicationContext()).load(iconUrl);
            requestCreator.placeholder(R.drawable.prf_ic_person_61px);
            requestCreator.resizeDimen(R.dimen.registration_icon_size, R.dimen.registration_icon_size);
            Target target = (Target) binding.mIcon.getTag();
            requestCreator.into(target);
        } else {
            Bitmap iconBitmap = presenter.userDataStore.getCachedIcon(presenter.activity.getApplicationContext());
            if (iconBitmap != null) {
                // The cached bitmap becomes presenter.icon, so the next button will also look for
                // its temporary file.
                presenter.icon = iconBitmap;
                binding.mIcon.setImageBitmap(iconBitmap);
            }
        }
        binding.mIcon.setOnClickListener(__ -> {
            openGallery();
        });
        binding.mButton.setOnClickListener(
                __ -> {
                    Intent intent = new Intent(this, RegisterConfirmationActivity.class);
                    // When no icon is set or the temporary file is absent, the confirmation screen
                    // starts without a UserIconFile extra.
                    if (presenter.icon != null) {
                        File file = presenter.userDataStore.getIconTmpFile(presenter.activity.getApplicationContext());
                        if (file.exists()) {
                            intent.putExtra("UserIconFile", file);
                        }
                    }
                    startActivity(intent);
                }
        );
    }


    @Override
    public void onDestroy() {
        Bitmap icon = presenter.icon;
        if (icon != null) {
            icon.isRecycled();
        }
        // Clearing presenter.icon drops this screen's reference to the bitmap before teardown.
        presenter.icon = null;
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Work held in the user data store's session cache is dropped each time the screen pauses.
        presenter.userDataStore.sessionCache.clear();
    }

    @Override
    public void onStop() {
        super.onStop();
        // imageLoader stays null until the first picked image, and an open dialog is hidden when
        // the screen stops or, below, when its configuration changes.
        if (imageLoader != null && imageLoader.visible) {
            imageLoader.hide();
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        if (imageLoader != null && imageLoader.visible) {
            imageLoader.hide();
        }
    }

    @Override
    public void onImageLoaded(Bitmap img) {
        // A new dialog is built for each loaded image, replacing the earlier reference.
        imageLoader = new ImageChangeDialog(RegisterUserIconActivity.this);
        imageLoader.setCallback(new UserIconApplyCallback(this, img));
        imageLoader.setImage(img);
        imageLoader.setMessage(getResources().getString(R.string.msg_confirm_icon_image));
        imageLoader.show();
    }

    @Override
    public Matrix createRotationMatrix(int orientation, int image_width, int image_height) {
        // Scale so that the shorter side becomes 75
        int baseSize = image_width < image_height ? image_width : image_height;
        // For example, a 300 x 400 image has a shorter side of 300, so the scale is 0.25 on both
        // axes and the result is 75 x 100.
        float scale = 75.0F / (float) baseSize;
        float minScale = Math.min(scale, scale);

        Matrix mat = new Matrix();
        mat.postScale(minScale, minScale);
        return mat;
    }

    @Override
    public Uri createImageUri() {
        return null;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 2 with an OK result is handled; data is read without a null check, and
        // the registration_university extra reaches the presenter only when it is present.
        if (requestCode == 2 && resultCode == RESULT_OK) {
            UniversityInfo universityInfo = data.getParcelableExtra("registration_university");
            if (universityInfo != null) {
                presenter.setCallback(universityInfo);
            }
        }
    }
}
