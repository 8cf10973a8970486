package com.caldaza.ui;

import android.databinding.DataBindingUtil;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.Window;
import android.widget.Toast;

import com.squareup.picasso.Picasso;
import com.caldaza.R;
import com.caldaza.databinding.ProfileEditBinding;
import com.caldaza.model.ConfigErrorListener;
import com.caldaza.model.ServerTimeService;
import com.caldaza.model.setting.ProfileErrorCallback;
import com.caldaza.model.setting.ProfileSettings;
import com.caldaza.model.setting.ProfileSuccessCallback;
import com.caldaza.ui.base.AppBaseActivity;
import com.caldaza.ui.widget.dialog.BasePickerDialog;
import com.caldaza.ui.widget.dialog.BiPickerDialog;
import com.caldaza.util.ErrorHandler;
import com.caldaza.util.ValueFormatter;
import com.caldaza.util.analytics.Analytics;
import com.caldaza.util.analytics.AnalyticsEventBuilder;

import java.util.Calendar;

import debug.log.Logger;

/**
 * Edits the nickname, graduation year and month, and two option flags, and saves them with or
 * without a new icon. Every widget writes straight into the shared ProfileSettings, so the save
 * handler reads the fields, not the views.
 */
public class SettingsProfileEditActivity extends AppBaseActivity
        implements BasePickerDialog.DateSetListener {

    ProfileEditBinding binding;
    ProfileSettings profile;
    ServerTimeService serverTimeService;
    String enrollmentDiv;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_settings_profile_change);
        profile = new ProfileSettings(this);
        serverTimeService = new ServerTimeService(this);

        binding.toolbar.title.setText(getString(R.string.title_setting_profile));
        binding.toolbar.backButton.setOnClickListener(v -> {
            finish();
        });

        binding.nicknameEdit.setText(profile.nickname);
        binding.nicknameEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                profile.nickname = s.toString();
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        binding.iconChangeButton.setOnClickListener(v -> showProfileImageDialog());

        final String iconUrl = profile.user.icon_url;
        Logger.debug("initView> iconUrl = " + iconUrl);
        if ((null == iconUrl) || (0 == iconUrl.length())) {
            // 画像未設定
        } else {
            Picasso.with(getApplicationContext())
                    .load(profile.user.icon_url)
                    .placeholder(R.drawable.icon_user_default_v5)
                    .into(binding.iconImage, null);
        }

        // 卒業予定年月
        enrollmentDiv = profile.user.enrollment_div_nm;
        Logger.debug("initView(): getEnrollment() = " + enrollmentDiv);
        if (isUniversityEnrollment(enrollmentDiv)) {
            // The month is stored zero-padded, so the leading zero is dropped for display: "04"
            // shows as "4月", while "10" stays "10".
            binding.graduationText.setText(profile.graduationYear + "年" + profile.graduationMonth.replaceAll("^0", "") + "月");
            binding.graduationText.setOnClickListener(v -> {
                v.invalidate();
                final Calendar cal = Calendar.getInstance();
                // The last two arguments come from the device clock, not the server.
                // Calendar.MONTH is zero-based, so one is added to give the 1 to 12 range the
                // stored month uses. parseInt throws if the stored year or month is empty.
                final BiPickerDialog piker = BiPickerDialog.newInstance(
                        BasePickerDialog.BIPICKER,
                        Integer.parseInt(profile.graduationYear),
                        Integer.parseInt(profile.graduationMonth),
                        cal.get(Calendar.YEAR),
                        cal.get(Calendar.MONTH) + 1
                );
                piker.show(getSupportFragmentManager(), BiPickerDialog.TAG);
            });
        } else {
            // Non-university users never get the picker, and the save handler skips the year and
            // month check for them.
            binding.graduationLabel.setVisibility(View.GONE);
            binding.graduationText.setVisibility(View.GONE);
        }

        binding.firstOptionCheck.setChecked(profile.firstOption);
        binding.secondOptionCheck.setChecked(profile.secondOption);

        binding.firstOptionCheck.setOnCheckedChangeListener((buttonView, isChecked) ->
                profile.firstOption = isChecked
        );

        binding.secondOptionCheck.setOnCheckedChangeListener((buttonView, isChecked) ->
                profile.secondOption = isChecked
        );

        binding.saveButton.setOnClickListener(this::onSaveClick);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Pending requests are cancelled whenever the screen leaves the foreground, so a save
        // started here may never call back if the user switches away.
        profile.apiClient.cancel();
    }

    @Override
    protected void onDestroy() {
        // The icon bitmap is recycled before the superclass teardown and the field is nulled, so
        // nothing can draw a recycled bitmap later.
        final ProfileSettings profile = this.profile;
        if (profile.iconBitmap != null) {
            if (!profile.iconBitmap.isRecycled()) {
                profile.iconBitmap.recycle();
            }
            profile.iconBitmap = null;
        }
        super.onDestroy();
    }

    @Override
    protected final void setProfileImage(Bitmap bitmap) {
        if (null == bitmap) {
            return;
        }
        // A null bitmap leaves any earlier pick in place rather than clearing it.
        profile.iconBitmap = bitmap;
        binding.iconImage.setImageBitmap(bitmap);
    }

    @Override
    protected final Matrix createScaleMatrix(int type, int w, int h) {
        // Scales so that the shorter side becomes 75 pixels. For example, a 300x200 image gets
        // 75/200 = 0.375, which gives 112.5x75.
        int r1 = (w >= h) ? h : w;
        float scale = 75.f / r1;
        final Matrix mtx = new Matrix();
        mtx.postScale(scale, scale);
        return mtx;
    }

    @Override
    protected final Uri getImageUri() {
        return null;
    }

    @Override
    public final void onDateSet(int year, int month) {
        profile.setGraduationYear(String.valueOf(year));
        // Pads to two digits, so month 3 is stored as "03". The save check requires exactly four
        // year digits and two month digits, and the request sends year and month joined, as in
        // "202403".
        profile.setGraduationMonth(String.format("%02d", month));
        binding.graduationText.setText(profile.graduationYear + "年" + String.valueOf(Integer.parseInt(profile.graduationMonth)) + "月");
    }

    private static boolean isUniversityEnrollment(String enrollment) {
        // Any value not in this list counts as university, including unknown ones. A null value
        // throws here.
        return !(enrollment.equals("中学")
                || enrollment.equals("高校")
                || enrollment.equals("浪人")
                || enrollment.equals("その他"));
    }

    final void requestServerTime() {
        serverTimeService.fetchServerTime(this::onOptionsClick,
                error -> {
                    ErrorHandler.handle(this, error);
                    final int titleResId
                            = ErrorHandler.resolveMessageId(this, R.string.msg_get_server_time_error, error);
                    // If the error resolves to some other message, a plain error is shown; only
                    // this specific server-time error offers a retry.
                    if (titleResId != R.string.msg_get_server_time_error) {
                        showError(R.string.msg_get_server_time_error, error);
                        return;
                    }
                    showRetryDialog(
                            R.string.msg_get_server_time_error,
                            this::onRetry,
                            () -> { },
                            () -> { },
                            error);
                });
    }

    private void onOptionsClick(Object serverTime) {
    }

    void onSaveClick(View v) {
        Logger.debug("onSaveClick");

        if (!profile.isValid()) {
            binding.nicknameEdit.setError(getString(R.string.msg_input_defectiveness));
            return;
        }
        // 卒業予定年月をチェックする
        boolean valid;
        // Empty or partly set year and month stop the save before any request starts.
        if (isUniversityEnrollment(enrollmentDiv)) {
            valid = 4 == profile.graduationYear.length() && 2 == profile.graduationMonth.length();
            if (!valid) {
                Toast.makeText(getApplication(), "卒業予定年月が未設定です", Toast.LENGTH_SHORT).show();
                return;
            }
        }
        final ConfigErrorListener onUpdateFailed = e -> {
            binding.progress.setVisibility(View.GONE);
            showError(R.string.msg_config_update_failed, e);
        };
        // The saving flag blocks a second request while one is in flight. It is set here, and the
        // callback wrappers receive the profile.
        valid = profile.isValid() && !profile.saving;
        if (valid) {
            profile.saving = true;
            final ProfileSuccessCallback onSuccess = new ProfileSuccessCallback(profile, this::onUpdateSuccess);
            final ProfileErrorCallback onError = new ProfileErrorCallback(profile, onUpdateFailed);
            // Without a newly picked bitmap the text-only update is sent, so the server icon stays
            // as it was.
            if (null == profile.iconBitmap) {
                profile.apiClient.updateProfile(profile.nickname,
                        profile.graduationYear + profile.graduationMonth,
                        ValueFormatter.toFlag(profile.firstOption),
                        ValueFormatter.toFlag(profile.secondOption),
                        ValueFormatter.toFlag(profile.thirdOption),
                        ValueFormatter.toFlag(profile.fourthOption),
                        ValueFormatter.toFlag(profile.fifthOption),
                        onSuccess,
                        onError);
            } else {
                profile.apiClient.updateProfileWithIcon(profile.context.getApplicationContext(),
                        profile.nickname,
                        profile.graduationYear + profile.graduationMonth,
                        ValueFormatter.toFlag(profile.firstOption),
                        ValueFormatter.toFlag(profile.secondOption),
                        ValueFormatter.toFlag(profile.thirdOption),
                        ValueFormatter.toFlag(profile.fourthOption),
                        ValueFormatter.toFlag(profile.fifthOption),
                        profile.iconBitmap,
                        onSuccess,
                        onError);
            }
        }

        // A second tap during a save does nothing visible, because the profile is still valid.
        if (!valid) {
            if (!profile.isValid()) {
                // 名前欄チェック
                binding.nicknameEdit.setError(getString(R.string.msg_input_defectiveness));
            }
        } else {
            binding.progress.setVisibility(View.VISIBLE);
        }
    }

    final void onUpdateSuccess() {
        Analytics.send(AnalyticsEventBuilder
                .create()
                .category("Setting")
                .action("ProfileEditComp")
                .build());

        binding.progress.setVisibility(View.GONE);
        showMessageDialog(
                R.string.msg_config_update_success,
                SettingsProfileEditActivity.this::finish,
                this::finish);
    }

    final void onRetry() {
        finishScreen();
    }

    final void onCancel() {
        finishScreen();
    }
}
