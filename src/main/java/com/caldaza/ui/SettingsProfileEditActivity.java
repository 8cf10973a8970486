/*
 * Lets the user edit their profile: handle name, an icon picked as an image, a graduation year and
 * month, and two visibility switches. onCreate copies the stored values from one ProfileInfo into
 * the views. It then wires listeners that write every edit straight back into that same object, so
 * the save reads only that object. The action button runs onSaveClick, which checks the input and
 * sends the profile through profile.store, with the picked bitmap when there is one. The loading
 * flag blocks a second send until a callback or onPause clears it.
 */
package com.caldaza.ui;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.Window;
import android.widget.Toast;

import androidx.databinding.DataBindingUtil;

import com.squareup.picasso.Picasso;
import com.caldaza.R;
import app.analytics.UserProperties;
import app.offline.OfflineUtil;
import app.ui.base.BaseImagePickerActivity;
import app.ui.binding.SettingProfileBinding;
import app.ui.helper.ErrorCallback;
import app.util.StringUtils;
import c.d.f.profile.ProfileInfo;
import com.caldaza.model.ServerTimeService;
import com.caldaza.model.setting.ProfileErrorCallback;
import com.caldaza.model.setting.ProfileSuccessCallback;
import com.caldaza.ui.widget.dialog.BasePickerDialog;
import com.caldaza.ui.widget.dialog.BiPickerDialog;

import java.util.Calendar;

import timber.log.Timber;

public class SettingsProfileEditActivity extends BaseImagePickerActivity
        implements BasePickerDialog.DateSetListener {

    SettingProfileBinding binding;
    ProfileInfo profile;
    ServerTimeService serverTimeService;
    /**
     * Enrollment label, read once in onCreate. It decides whether the graduation picker is shown
     * and whether onSaveClick checks the year and month.
     */
    String enrollmentDiv;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_settings_profile_change);
        profile = new ProfileInfo(this);
        serverTimeService = new ServerTimeService(this);

        binding.toolbarInclude.titleText.setText(getString(R.string.title_setting_profile));
        binding.toolbarInclude.backButton.setOnClickListener(v -> {
            finish();
        });

        binding.editText.setText(profile.handleName);
        binding.editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Each change overwrites handleName, so onSaveClick sends the text as shown
                // without reading the view.
                profile.handleName = s.toString();
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        // A tap anywhere on the root layout opens the image picker of the base class.
        binding.layoutRoot.setOnClickListener(v -> openGallery());

        final String iconUrl = profile.user.icon_url;
        Timber.d("initView> iconUrl = " + iconUrl);
        // With no icon URL the layout's own image stays; otherwise Picasso shows the default
        // drawable until the download replaces it.
        if ((null == iconUrl) || (0 == iconUrl.length())) {
            // 画像未設定
        } else {
            Picasso.with(getApplicationContext())
                    .load(profile.user.icon_url)
                    .placeholder(R.drawable.icon_user_default_v5)
                    .into(binding.imageIcon, null);
        }

        // 卒業予定年月
        enrollmentDiv = profile.user.enrollment_div_nm;
        Timber.d("initView(): getEnrollment() = " + enrollmentDiv);
        if (isUniversityEnrollment(enrollmentDiv)) {
            // The button doubles as the label of the chosen year and month. The regex drops one
            // leading zero, so a month of 03 reads 3 while 10 stays 10.
            binding.buttonSave.setText(profile.yearText + "年" + profile.monthText.replaceAll("^0", "") + "月");
            binding.buttonSave.setOnClickListener(v -> {
                v.invalidate();
                final Calendar cal = Calendar.getInstance();
                // The last two arguments come from the device clock, not the server.
                // Calendar.MONTH is zero-based, so one is added to give the 1 to 12 range the
                // stored month uses. An empty stored year or month starts at the current one.
                final BiPickerDialog piker = BiPickerDialog.newInstance(
                        BasePickerDialog.BIPICKER,
                        profile.yearText.isEmpty() ? cal.get(Calendar.YEAR) : Integer.parseInt(profile.yearText),
                        profile.monthText.isEmpty() ? cal.get(Calendar.MONTH) + 1 : Integer.parseInt(profile.monthText),
                        cal.get(Calendar.YEAR),
                        cal.get(Calendar.MONTH) + 1
                );
                piker.show(getSupportFragmentManager(), BiPickerDialog.TAG);
            });
        } else {
            // Other enrollment labels get no graduation field at all, and onSaveClick skips the
            // year and month check for them.
            binding.titleText.setVisibility(View.GONE);
            binding.buttonSave.setVisibility(View.GONE);
        }

        // Only permissionThree and permissionFour have switches; permissionFive to permissionSeven
        // are sent back as loaded.
        binding.switchPrivate.setChecked(profile.permissionThree);
        binding.switchPublic.setChecked(profile.permissionFour);

        binding.switchPrivate.setOnCheckedChangeListener((buttonView, isChecked) ->
                profile.permissionThree = isChecked
        );

        binding.switchPublic.setOnCheckedChangeListener((buttonView, isChecked) ->
                profile.permissionFour = isChecked
        );

        binding.buttonAction.setOnClickListener(this::onSaveClick);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pending requests are cancelled whenever the screen leaves the foreground, and a save
        // cancelled here never calls back, so the saving flag and spinner are reset here.
        profile.store.disposables.clear();
        profile.loading = false;
        binding.progressBar.setVisibility(View.GONE);
    }

    @Override
    public void onDestroy() {
        // Recycling frees the pixel memory of a picked image, and nulling the field means no later
        // code gets the recycled bitmap.
        final ProfileInfo profile = this.profile;
        if (profile.photo != null) {
            if (!profile.photo.isRecycled()) {
                profile.photo.recycle();
            }
            profile.photo = null;
        }
        super.onDestroy();
    }

    @Override
    public final void onImageLoaded(Bitmap bitmap) {
        // A null result keeps any earlier pick. A non-null bitmap becomes profile.photo, which
        // makes onSaveClick use the upload-with-icon call.
        if (null == bitmap) {
            return;
        }
        profile.photo = bitmap;
        binding.imageIcon.setImageBitmap(bitmap);
    }

    @Override
    public final Matrix createRotationMatrix(int type, int w, int h) {
        // Scales both axes so the shorter side becomes 75. For a 300 by 200 image, r1 is 200 and
        // scale is 0.375, giving 112.5 by 75.
        int r1 = (w >= h) ? h : w;
        float scale = 75.f / r1;
        final Matrix mtx = new Matrix();
        mtx.postScale(scale, scale);
        return mtx;
    }

    @Override
    public final Uri createImageUri() {
        return null;
    }

    @Override
    public final void onDateSet(int year, int month) {
        // The month is zero-padded to two digits, so 3 becomes 03, the shape the length check in
        // onSaveClick expects. The label is then rebuilt from yearText and monthText, with the
        // month parsed to an int so 03 shows as 3.
        profile.setGradYear2(String.valueOf(year));
        profile.setGradMonth2(String.format("%02d", month));
        binding.buttonSave.setText(profile.yearText + "年" + String.valueOf(Integer.parseInt(profile.monthText)) + "月");
    }

    /**
     * True unless the label equals one of four fixed labels. Any other value counts as university
     * and turns on the graduation picker.
     */
    private static boolean isUniversityEnrollment(String enrollment) {
        return !(enrollment.equals("中学")
                || enrollment.equals("高校")
                || enrollment.equals("浪人")
                || enrollment.equals("その他"));
    }

    /**
     * On failure the app is first marked offline. If OfflineUtil resolves the error to a message
     * other than the generic server-time one, a plain error dialog is shown. Otherwise a retry
     * dialog appears whose retry button finishes the screen through onRetry, while its other
     * actions do nothing.
     */
    final void requestServerTime() {
        serverTimeService.fetchServerTime(this::onOptionsClick,
                error -> {
                    OfflineUtil.setOffline(this, error);
                    final int titleResId
                            = OfflineUtil.getErrorMessage(this, R.string.msg_get_server_time_error, error);
                    if (titleResId != R.string.msg_get_server_time_error) {
                        showErrorDialog(R.string.msg_get_server_time_error, error);
                        return;
                    }
                    showRetryErrorDialog(
                            R.string.msg_get_server_time_error,
                            (dialog, which) -> onRetry(),
                            (dialog, which) -> { },
                            dialog -> { },
                            error);
                });
    }

    private void onOptionsClick(Object serverTime) {
    }

    void onSaveClick(View v) {
        Timber.d("onSaveClick");

        // The name check runs first, so a missing name is reported before any graduation check.
        if (!profile.hasHandleName()) {
            binding.editText.setError(getString(R.string.msg_input_defectiveness));
            return;
        }
        // 卒業予定年月をチェックする
        boolean valid;
        if (isUniversityEnrollment(enrollmentDiv)) {
            // Needs exactly four year characters and two month characters, the shape onDateSet
            // writes. An empty or unpadded value stops the save with a toast.
            valid = 4 == profile.yearText.length() && 2 == profile.monthText.length();
            if (!valid) {
                Toast.makeText(getApplication(), "卒業予定年月が未設定です", Toast.LENGTH_SHORT).show();
                return;
            }
        }
        final ErrorCallback onUpdateFailed = e -> {
            binding.progressBar.setVisibility(View.GONE);
            showErrorDialog(R.string.msg_config_update_failed, e);
        };
        // Passes only with a name and no save in flight. A second tap while loading sends nothing
        // and shows nothing.
        valid = profile.hasHandleName() && !profile.loading;
        if (valid) {
            // Set before the request so repeated taps are ignored; onPause also resets it.
            profile.loading = true;
            final ProfileSuccessCallback onSuccess = new ProfileSuccessCallback(profile, this::onUpdateSuccess);
            final ProfileErrorCallback onError = new ProfileErrorCallback(profile, onUpdateFailed);
            if (null == profile.photo) {
                // Year and month are concatenated into one six-character value, four year digits
                // followed by a padded month such as 03. Without a picked photo only the fields
                // are sent; with one, the bitmap goes too.
                profile.store.updateProfile(profile.handleName,
                        profile.yearText + profile.monthText,
                        StringUtils.booleanToString(profile.permissionThree),
                        StringUtils.booleanToString(profile.permissionFour),
                        StringUtils.booleanToString(profile.permissionFive),
                        StringUtils.booleanToString(profile.permissionSix),
                        StringUtils.booleanToString(profile.permissionSeven),
                        onSuccess,
                        onError);
            } else {
                profile.store.updateProfileWithIcon(profile.activity.getApplicationContext(),
                        profile.handleName,
                        profile.yearText + profile.monthText,
                        StringUtils.booleanToString(profile.permissionThree),
                        StringUtils.booleanToString(profile.permissionFour),
                        StringUtils.booleanToString(profile.permissionFive),
                        StringUtils.booleanToString(profile.permissionSix),
                        StringUtils.booleanToString(profile.permissionSeven),
                        profile.photo,
                        onSuccess,
                        onError);
            }
        }

        // Only a missing name is reported here; a save blocked by loading ends with nothing shown.
        if (!valid) {
            if (!profile.hasHandleName()) {
                // 名前欄チェック
                binding.editText.setError(getString(R.string.msg_input_defectiveness));
            }
        } else {
            // The spinner is hidden again by onUpdateFailed, onUpdateSuccess or onPause.
            binding.progressBar.setVisibility(View.VISIBLE);
        }
    }

    final void onUpdateSuccess() {
        // Records a completion analytics event, then hides the spinner. Both the dialog button and
        // dismissing the dialog close the screen.
        UserProperties.UserPropertiesBuilder builder = (UserProperties.UserPropertiesBuilder) UserProperties.newBuilder();
        builder.eventName = "Setting";
        builder.eventValue = "ProfileEditComp";
        StringUtils.trackEvent(builder.build());

        binding.progressBar.setVisibility(View.GONE);
        showConfirmDialog(
                R.string.msg_config_update_success,
                (dialog, which) -> SettingsProfileEditActivity.this.finish(),
                dialog -> this.finish());
    }

    /**
     * Used by the retry dialog, so retrying simply leaves the screen.
     */
    final void onRetry() {
        finish();
    }

    final void onCancel() {
        finish();
    }
}
