/*
 * Final registration screen that shows the stored sign-up profile and creates the account.
 * onCreate fills the texts from the profile returned by getRemoteConfig and hides school rows that
 * do not apply or are blank. The save button sends an analytics event and asks
 * presenter.userDataStore to create the user. On success the icon in presenter.iconFile is
 * uploaded first if one exists, and both paths end in completeRegistration. That method clears the
 * stored profile, deletes the icon file and shows a dialog whose button fetches a new auth token
 * before opening the home screen. presenter.isRequesting gates the create and upload calls.
 */
package com.caldaza.ui.register;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;

import app.analytics.UserProperties;
import app.ui.binding.ProfileFormBinding;
import app.model.ImageResponse;
import app.model.WebPage;
import app.model.type.HelpPage;
import app.model.type.UserType;
import app.login.ProfileResponse;
import app.login.UniversityInfo;
import app.login.UserInfoResponse;
import app.login.UserProfile;
import app.ui.helper.ErrorCallback;
import app.ui.helper.ValueCallback;
import app.profile.RegistrationPresenter;
import app.auth.UserAccountManager;
import app.ui.base.AuthAwareActivity;
import app.course.colordialog.ImageChangeDialog;
import app.course.colordialog.ProgressDialogBase;
import app.util.StringUtils;

import com.caldaza.GlobalApplication;
import com.caldaza.R;
import com.caldaza.repository.api.SettingApi;
import com.caldaza.ui.WebViewActivity;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import java.io.File;
import timber.log.Timber;

public class RegisterConfirmationActivity extends AuthAwareActivity {

    public RegistrationPresenter presenter;

    public ProfileFormBinding binding;

    public ImageChangeDialog iconDialog;

    public UserProfile userProfile;

    /**
     * Handles the university picker's result (request code 2 with RESULT_OK). It then checks the
     * whole form again to decide whether the save button is enabled.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // 大学選択からの戻り
        if ((requestCode == 2) && (resultCode == RESULT_OK)) {
            UniversityInfo university = (UniversityInfo) data.getParcelableExtra("registration_university");
            // A null university leaves the button's current state unchanged.
            if (university != null) {
                RegistrationPresenter presenter = this.presenter;
                // Storing the university first is what lets the callback != null check below pass.
                presenter.callback = university;

                // 入力内容の検証
                boolean activationFlag = false;
                // A failed check breaks out of this labeled block, leaving activationFlag false.
                // Which checks run depends on loginType's ordinal: 0 needs a password of 6 to 16
                // characters and a valid email, 1 needs only the email, and any other value skips
                // both. For example, ordinal 0 with a three-character password gives
                // PASSWORD_ERROR and breaks out, so the button turns grey and disabled.
                validation:
                {
                    int ordinal = presenter.loginType.ordinal();
                    if (ordinal == 0) {
                        String password = presenter.password;
                        RegistrationPresenter.InputError passwordError =
                                password != null && password.length() >= 6 && password.length() <= 16
                                        ? RegistrationPresenter.InputError.NONE
                                        : RegistrationPresenter.InputError.PASSWORD_ERROR;
                        if (RegistrationPresenter.InputError.NONE != passwordError) {
                            break validation;
                        }
                    }
                    if (ordinal == 0 || ordinal == 1) {
                        String email = presenter.userName;
                        RegistrationPresenter.InputError emailError =
                                email != null && email.length() >= 1 && StringUtils.isValidEmail(email)
                                        ? RegistrationPresenter.InputError.NONE
                                        : RegistrationPresenter.InputError.EMAIL_ERROR;
                        if (RegistrationPresenter.InputError.NONE != emailError) {
                            break validation;
                        }
                    }
                    String handleName = presenter.nickName;
                    RegistrationPresenter.InputError nameError =
                            handleName != null && handleName.length() >= 1
                                    ? RegistrationPresenter.InputError.NONE
                                    : RegistrationPresenter.InputError.NAME_ERROR;
                    // The nickname must also be non-empty and the terms agreed to.
                    activationFlag = RegistrationPresenter.InputError.NONE == nameError
                            && presenter.callback != null && presenter.termsAgreed;
                }

                // Color and enabled state change together, so the button's look matches whether it
                // can be pressed.
                if (activationFlag) {
                    binding.btnSave.setBackgroundColor(ContextCompat.getColor((this), R.color.v500_base_blue));
                    binding.btnSave.setEnabled(true);
                } else {
                    binding.btnSave.setBackgroundColor(ContextCompat.getColor((this), R.color.v500_back_white_f0f0f0));
                    binding.btnSave.setEnabled(false);
                }
            }
        }
    }

    @Override
    public void onConfigurationChanged(final Configuration newConfig) {
        // A visible icon dialog is hidden on a configuration change; onStop does the same.
        super.onConfigurationChanged(newConfig);

        ProgressDialogBase dialog = iconDialog;
        if (dialog != null && dialog.visible) {
            dialog.hide();
        }
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // データバインド
        binding = (ProfileFormBinding) DataBindingUtil.setContentView(this, R.layout.activity_register_confirmation);
        final UserProfile userProfileData;

        //プレゼンタ
        presenter = new RegistrationPresenter(this);

        // A status ordinal of 0 shows an error whose button finishes the screen. The setup below
        // still runs, so the fields fill in behind the dialog.
        if (presenter.status.ordinal() == 0) {
            showConfirmDialog(R.string.msg_enrollment_error, (dialog, which) -> finish());
        }

        // Also kept in userProfile, because completeRegistration reads it after onCreate has
        // returned.
        userProfileData = ((GlobalApplication) getApplication()).getRemoteConfig();
        userProfile = userProfileData;

        Timber.d("onCreate: registerProfile.toString = " + userProfileData.toString());

        // 見出し
        binding.toolbar.titleText.setText("登録内容確認");
        binding.toolbar.backButton.setOnClickListener(v -> finish());

        // アイコン
        binding.iconDebugText.setVisibility(View.GONE);
        binding.iconDebugImageView.setVisibility(View.GONE);

        // 表示用データ
        binding.nicknameText.setText((userProfileData.getHandleName()));

        String enrollmenttext = userProfileData.getEnrollmentName();
        binding.enrollmentText.setText(enrollmenttext);

        // 中学・高校・浪人・その他の場合は学校情報を表示しない
        if (!enrollmenttext.equals("中学") && !enrollmenttext.equals("高校") && !enrollmenttext.equals("浪人") && !enrollmenttext.equals("その他")) {

            // When authSession's school division code equals "01", the school, department and
            // subject names come from authSession's frgn_ fields; otherwise they come from the
            // profile.
            if (presenter.authSession.dmstc_frgn_sch_div_cd.equals("01")) {

                //大学
                binding.schoolText.setText(presenter.authSession.frgn_sch_nm);
                //学部
                binding.deptText.setText(presenter.authSession.frgn_sch_dept_nm);
                //学科
                binding.subjText.setText(presenter.authSession.frgn_sch_subj_nm);

            }else {
                //大学
                binding.schoolText.setText(userProfileData.getUnivNm());
                //学部
                binding.deptText.setText(userProfileData.getDepartmentName());
                //学科
                binding.subjText.setText(userProfileData.getSubjectName());
            }
        } else {
            //大学
            binding.schoolTitle.setVisibility(View.GONE);
            // For these four categories every school row and both graduation rows are hidden.
            binding.schoolText.setVisibility(View.GONE);
            //学部
            binding.deptText.setVisibility(View.GONE);
            // 学科
            binding.subjText.setVisibility(View.GONE);
            // 卒業時期
            binding.gradPeriodTitle.setVisibility(View.GONE);
            binding.gradPeriodText.setVisibility(View.GONE);

        }
        // 学校が登録されていなかった場合表示させない
        if(binding.schoolText.getText().equals("")){
            //大学
            binding.schoolTitle.setVisibility(View.GONE);
            // An empty school also hides the department and subject rows.
            binding.schoolText.setVisibility(View.GONE);
            //学部
            binding.deptText.setVisibility(View.GONE);
            // 学科
            binding.subjText.setVisibility(View.GONE);
        }
        // 学部が登録されていなかった場合表示させない
        if(binding.deptText.getText().equals("")){
            // An empty department hides the subject too. These checks run after the texts are set,
            // so they test the values just shown.
            binding.deptText.setVisibility(View.GONE);
            binding.subjText.setVisibility(View.GONE);
        }
        // 学科が登録されていなかった場合表示させない
        if(binding.subjText.getText().equals("")){
            binding.subjText.setVisibility(View.GONE);
        }

        // 卒業時期

        String gradd = userProfileData.getGradYear() + "年" + userProfileData.getGradMonth().replaceAll("^0","") + "月";
        // One leading zero is removed from the month, so "03" shows as 3月 while "10" stays 10月.
        binding.gradPeriodText.setText(gradd);

        // Each permission switch shows as 設定する when true and 設定しない when false, through
        // permissionLabel.
        binding.permission1Text.setText(permissionLabel(userProfileData.getPermission1Switch()));

        binding.permission2Text.setText(permissionLabel(userProfileData.getPermission2Switch()));

        // 利用規約へのリンク
        binding.termText.setOnClickListener(view -> {
            // Each of the three links opens WebViewActivity with a WebPage for its HelpPage under
            // intent_web_data.
            Intent intent = new Intent(this, WebViewActivity.class);
            intent.putExtra("intent_web_data", new WebPage(this.getApplicationContext(), HelpPage.TERMS));
            startActivity(intent);
        });
        // プライバシーポリシーへのリンク
        binding.privacyPolicyText.setOnClickListener(view -> {
            Intent intent = new Intent(this, WebViewActivity.class);
            intent.putExtra("intent_web_data", new WebPage(this.getApplicationContext(), HelpPage.PRIVACY_POLICY));
            startActivity(intent);
        });
        // プライバシーポリシー（更新）へのリンク
        binding.privacyPolicyUpdateText.setOnClickListener(view -> {
            Intent intent = new Intent(this, WebViewActivity.class);
            intent.putExtra("intent_web_data", new WebPage(this.getApplicationContext(), HelpPage.PRIVACY_POLICY_UPDATE));
            startActivity(intent);
        });

        // 登録する
        binding.btnSave.setOnClickListener(view -> {

            // The spinner stays on until completeRegistration or an error callback hides it.
            binding.loadingSpinner.setVisibility(View.VISIBLE);

            // ユーザー登録のイベントタグ送信
            final UserProperties.UserPropertiesBuilder builder =
                    (UserProperties.UserPropertiesBuilder) UserProperties.newBuilder();
            // The university sent is the school text as displayed, even if its row was hidden.
            // Graduation joins year and month with the month's leading zero kept, unlike the
            // display.
            builder.eventName = "Register";
            builder.eventValue = "CreateClick";
            builder.addTakeOverAccount(userProfileData.getTakeoverAccount());
            builder.setUniversity(binding.schoolText.getText().toString());
            final String graduationName = userProfileData.getGradYear() + userProfileData.getGradMonth();
            builder.setGraduation(graduationName);
            StringUtils.trackEvent(builder.build());

            RegistrationPresenter presenter = this.presenter;
            // Decides after creation whether the icon must be uploaded before finishing; both
            // paths reach completeRegistration.
            ValueCallback<UserInfoResponse> onCreated = userInfo -> {
                // アイコンファイルがある場合はアップロードする
                if (this.presenter.iconFile != null) {
                    uploadIcon(userInfo);
                } else {
                    completeRegistration();
                }
            };
            // On failure the spinner is hidden and the user stays on this screen and can press
            // save again.
            ErrorCallback onError = givenError -> {
                binding.loadingSpinner.setVisibility(View.GONE);
                showErrorDialog(R.string.msg_register_profile_error, givenError);
            };
            // A tap while isRequesting is true sends nothing. The flag is set before the call, so
            // a quick second tap does not create the user twice.
            if (!presenter.isRequesting) {
                presenter.isRequesting = true;
                // Results pass through presenter.onAuthSuccess and onLoginFailure, which are given
                // onCreated and onError to call.
                ValueCallback<UserInfoResponse> onSuccess = result -> presenter.onAuthSuccess(onCreated, result);
                ErrorCallback onFailure = error -> presenter.onLoginFailure(onError, error);
                // The account is created from the caldaza id held in registerProfile.
                String caldazaId = presenter.registerProfile.getCaldazaId();
                Timber.d("caldaza_id = " + caldazaId);
                presenter.userDataStore.createUserRid(presenter.activity.getApplicationContext(), caldazaId, onSuccess, onFailure);
            }
            Timber.d("createUser(): isRequest == trueなので何もしない");
        });


    }

    @Override
    public void onPause() {
        super.onPause();
    }

    /**
     * Clearing sessionCache disposes the icon upload subscription added in uploadIcon, so its
     * callbacks do not run on a destroyed screen.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();

        // リクエストのリリース
        presenter.userDataStore.sessionCache.clear();
    }

    @Override
    public void onStop() {
        super.onStop();

        ProgressDialogBase dialog = iconDialog;
        if (dialog != null && dialog.visible) {
            dialog.hide();
        }
    }

    /**
     * Ends registration once the user exists, with or without an icon. It sends the CreateComp
     * event, hides the spinner, clears registerProfile through clearProfileWithoutCaldazaIdKeyIv,
     * deletes the temporary icon and shows the completion dialog.
     */
    public final void completeRegistration() {
        final UserProperties.UserPropertiesBuilder builder =
                (UserProperties.UserPropertiesBuilder) UserProperties.newBuilder();
        builder.eventName = "Register";
        builder.eventValue = "CreateComp";
        final UserType takeoverAccount = userProfile.getTakeoverAccount();
        // Here the takeover account is converted with toAnalyticsTakeoverAccount and put into
        // properties directly. Graduation is the same year-and-month string as in the click event.
        builder.properties.put("takeOverAccount", takeoverAccount.toAnalyticsTakeoverAccount());
        builder.setUniversity(binding.schoolText.getText().toString());
        final String graduationName = userProfile.getGradYear() + userProfile.getGradMonth();
        builder.properties.put("graduation", graduationName);
        StringUtils.trackEvent(builder.build());

        binding.loadingSpinner.setVisibility(View.GONE);

        RegistrationPresenter presenter = this.presenter;
        // 登録プロフィール情報の消去
        presenter.registerProfile.clearProfileWithoutCaldazaIdKeyIv();
        // アイコンの一時ファイルの削除
        File iconFile = presenter.iconFile;
        if (iconFile != null) {
            // The delete result is only logged; a failed delete does not stop registration.
            Timber.d("clearTmpFile(): isDeleted = " + iconFile.delete());
        }

        // 登録完了ダイアログ
        showConfirmDialog(R.string.msg_register_message, (dialog, which) -> {
            binding.loadingSpinner.setVisibility(View.VISIBLE);
            // The dialog's button requests a new auth token. Only after that succeeds is
            // userProfile fully cleared and the home screen started; on failure an error dialog
            // appears and userProfile is left as it is.
            this.presenter.requestNewAuthToken(
                    (ValueCallback<ProfileResponse>) data -> {
                        Timber.d("loginToGetNewAuthToken(): AuthTokenの再取得成功");

                        binding.loadingSpinner.setVisibility(View.GONE);

                        userProfile.clearProfileAll();

                        startHomeActivity();
                    },
                    error -> {
                        binding.loadingSpinner.setVisibility(View.GONE);
                        showErrorDialog(R.string.msg_register_authtoken_error, error);
                    });
        });
    }

    /**
     * Uploads presenter.iconFile with a MIME type from getMimeType and the auth token from
     * authSession, copied into the account manager first. On failure a dialog offers to retry,
     * which calls this method again with the same userInfo, or to skip, which finishes
     * registration without the icon. A retry sends only while isRequesting is false.
     */
    public final void uploadIcon(final UserInfoResponse userInfo) {

        binding.loadingSpinner.setVisibility(View.VISIBLE);

        RegistrationPresenter presenter = this.presenter;
        // 登録に成功した場合はこの処理を呼び出す
        ValueCallback<ImageResponse> onUploaded = data -> completeRegistration();
        ErrorCallback onError = givenError -> {
            binding.loadingSpinner.setVisibility(View.GONE);
            showConfirmDialog(
                    R.string.msg_register_icon_error,
                    (dialog, which) -> uploadIcon(userInfo),
                    (dialog, which) -> completeRegistration());
        };
        if (!presenter.isRequesting) {
            presenter.isRequesting = true;
            UserAccountManager accountManager = presenter.userDataStore;
            accountManager.token = presenter.authSession.authToken;
            presenter.activity.getApplicationContext();
            File iconFile = presenter.iconFile;
            ValueCallback<ImageResponse> onSuccess = result -> presenter.onImageSuccess(onUploaded, result);
            ErrorCallback onFailure = error -> presenter.onNewAuthTokenFailure(onError, error);
            String mimeType = accountManager.getMimeType(iconFile);
            accountManager.sessionCache.add(accountManager.httpClient.create(SettingApi.class)
                    .postUserIconV3(accountManager.token, RequestBody.create(MediaType.parse(mimeType), iconFile))
                    .subscribeOn(Schedulers.io())
                    .doOnSuccess((Consumer<ImageResponse>) response -> {
                        // syncUser runs on the io thread before the switch to the main thread, so
                        // user data is updated before onImageSuccess is called.
                        accountManager.syncUser(response);
                    })
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(onSuccess::onResult, onFailure::onError));
        }
    }

    public final String permissionLabel(final boolean status) {
        if (status) {
            return "設定する";
        }
        return "設定しない";
    }
}
