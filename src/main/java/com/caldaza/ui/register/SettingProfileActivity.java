/*
 * Screen for editing the registration nickname and icon. onCreate takes the UserProfile from
 * GlobalApplication, replaces its registration profile with the saved one after recreation, binds
 * the layout, and creates a UserIconSaver that the text watcher and listeners share. The icon is
 * loaded through Picasso from presenter.userIconUrl, or else from the data store's cached bitmap.
 * When the picker base class delivers a bitmap, it is shown in an ImageChangeDialog whose
 * ConfirmIconListener holds that bitmap. The dialog is hidden on configuration changes and in
 * onStop.
 */
package com.caldaza.ui.register;

import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;
import com.caldaza.GlobalApplication;
import com.caldaza.R;

import app.login.UniversityInfo;
import app.login.UserProfile;
import app.profile.UserIconSaver;
import app.course.colordialog.ImageChangeDialog;
import app.ui.base.BaseImagePickerActivity;

import listener.ConfirmIconListener;
import listener.IconTarget;
import listener.ProfileClickListener;
import listener.ProfileEditorActionListener;

import java.util.Objects;

import callback.ActivityCallback;

import presenter.ProfileTextWatcher;

import timber.log.Timber;

import com.caldaza.databinding.ActivitySettingProfileBinding;

public class SettingProfileActivity extends BaseImagePickerActivity {
    public static final int DEFAULT_VALUE;

    static {
        DEFAULT_VALUE = 0;
    }

    public ActivitySettingProfileBinding binding;
    public UserProfile userProfile;
    public ImageChangeDialog confirmDialog;

    public UserIconSaver presenter;

    @Override
    public final Uri createImageUri() {
        return null;
    }

    @Override
    public final Matrix createRotationMatrix(int mode, int width, int height) {
        // 指定サイズに縮小
        float scale = 512.0F / (float) (width > height ? width : height);
        float scaleW = Math.min(scale, scale);

        Matrix matrix = new Matrix();
        matrix.postScale(scaleW, scaleW);
        return matrix;
    }

    @Override
    public final void onImageLoaded(Bitmap bitmap) {
        // A new dialog is built for every loaded image; the field keeps the latest one so
        // onConfigurationChanged and onStop can hide it.
        confirmDialog = new ImageChangeDialog(this);
        confirmDialog.callback = new ConfirmIconListener(this, bitmap);

        // イメージセット
        ImageView skinView = (ImageView) ((View) confirmDialog.view).findViewById(R.id.img_skin);
        skinView.setImageBitmap(bitmap);

        String message = getResources().getString(R.string.msg_confirm_icon_image);
        TextView dispTargetText = (TextView) ((View) confirmDialog.view).findViewById(R.id.txt_message);
        dispTargetText.setText(message);

        // ダイアログ表示
        confirmDialog.show();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        userProfile = ((GlobalApplication) getApplication()).getRemoteConfig();
        // A non-null bundle means the activity is being recreated. requireNonNull throws if the
        // key is absent, and onSaveInstanceState writes that key.
        if (savedInstanceState != null) {
            // configが変わった場合はこちらを通る
            UserProfile profile = (UserProfile) savedInstanceState.getParcelable("key_register_user_profile");
            Objects.requireNonNull(profile);
            userProfile.setRegisterProfile(profile);
        }

        // DataBindingUtilを使って　ActivityとlayoutをBindする
        binding = DataBindingUtil.setContentView(this, R.layout.activity_setting_profile);

        // Must exist before the text watcher and listeners below, which receive it.
        presenter = new UserIconSaver(this);

        // ヘッダー設定
        binding.header.titleText.setText(R.string.header_title_profile_setting);
        // The int tells the shared listener class which view it serves: 0 for the back button
        // here, 1 for the icon, 2 for the update button.
        binding.header.backButton.setOnClickListener(new ProfileClickListener(this, 0));

        // EditText へのイベント処理
        binding.editNickname.addTextChangedListener(new ProfileTextWatcher(presenter, new ActivityCallback(this, 28)));

        binding.editNickname.setText(presenter.registerProfile.getHandleName());
        // フォーカスを当てる
        binding.editNickname.requestFocus();

        // Keybord Next , Enter
        binding.editNickname.setOnEditorActionListener(new ProfileEditorActionListener(this));

        // アイコン画像設定
        IconTarget iconTarget = new IconTarget(this);
        // Picasso holds Target objects weakly, so storing the IconTarget in the view's tag keeps
        // it alive until the load finishes; the into() call reads it back from the tag.
        binding.imgIcon.setTag(iconTarget);

        final String iconUrl = presenter.userIconUrl;
        Timber.d("initView> iconUrl = " + iconUrl);
        // A null or empty URL falls back to the cached icon; if nothing is cached, the view keeps
        // whatever image the layout gives it.
        if (iconUrl == null || iconUrl.length() == 0) {
            // 保存済みのアイコン画像を読み込む
            Bitmap bitmap = presenter.userDataStore.getCachedIcon(presenter.activity.getApplicationContext());

            if (bitmap != null) {
                // ローカルからの画像を使用
                presenter.icon = bitmap;
                binding.imgIcon.setImageBitmap(bitmap);
            }
        } else {
            // アイコンURLが設定されている場合はURLから読み込む
            Picasso.with(getApplicationContext())
                    .load(iconUrl)
                    .placeholder(R.drawable.ic_default_icon)
                    .noFade()
                    .into((Target) binding.imgIcon.getTag());
        }

        // ProfileIcon画像変更
        binding.imgIcon.setOnClickListener(new ProfileClickListener(this, 1));

        // Updateする
        binding.btnUpdate.setOnClickListener(new ProfileClickListener(this, 2));
    }

    @Override
    public final void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        // 画面回転時の対応
        if (confirmDialog != null) {
            // An open dialog is closed rather than carried across the configuration change.
            if (confirmDialog.visible) {
                // ダイアログ表示は一度閉じる
                confirmDialog.hide();
            }
        }
    }

    @Override
    public final void onDestroy() {
        // destroyする値をnullで上書き
        presenter.icon = null;
        super.onDestroy();
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 2 with RESULT_OK is handled; a result without the university extra
        // returns with no change.
        if (requestCode == 2 && resultCode == RESULT_OK) {
            UniversityInfo university = (UniversityInfo) data.getParcelableExtra("registration_university");
            if (university == null) {
                return;
            }
            presenter.setCallback(university);
        }
    }

    @Override
    public final void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // 状態を保存
        outState.putParcelable("key_register_user_profile", userProfile);
    }

    @Override
    public final void onPause() {
        super.onPause();
        presenter.userDataStore.disposables.clear();
    }

    @Override
    public final void onStop() {
        super.onStop();
        // 確認ダイアログは閉じる
        if (confirmDialog != null) {
            if (confirmDialog.visible) {
                confirmDialog.hide();
            }
        }
    }

    @Override
    public final void onBackPressed() {
        // finish() does not tear down the view at once, so the nickname can still be read after
        // super and is kept on the presenter's registration profile.
        super.onBackPressed();
        // ニックネームだけ保持しておく
        presenter.registerProfile.setHandleName(binding.editNickname.getText().toString());
    }
}
