/*
 * Signs the user in with email and password through ValidatingPresenter and opens the home screen
 * on success. The email field is prefilled from saved settings and validated both when it loses
 * focus and on submit. The password field is masked by default and can be revealed only after the
 * user confirms a dialog. The window is marked secure, and the presenter's API subscriptions are
 * cleared on pause.
 */
package com.caldaza.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.WindowManager;

import androidx.databinding.DataBindingUtil;

import app.ui.binding.InputFormBinding;
import app.model.WebPage;
import app.login.ProfileResponse;
import app.model.type.HelpPage;
import app.ui.helper.ErrorCallback;
import app.ui.helper.ValueCallback;
import app.presenter.ValidatingPresenter;
import app.ui.base.BaseActivity;

import com.caldaza.R;

/**
 * メールアドレス/パスワードでログインする画面
 */
public class MailLoginActivity extends BaseActivity {

    public InputFormBinding binding;

    public ValidatingPresenter loginHelper;

    /**
     * The password field's original input type; each toggle ORs its value onto this saved base, so
     * switching back to masked does not keep bits set by the reveal value.
     */
    public int inputType;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = DataBindingUtil.setContentView(this, R.layout.activity_mail_login);

        loginHelper = new ValidatingPresenter(this);

        // スクショ抑制
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_SECURE);

        // toolbar
        binding.mToolbar.titleText.setText(R.string.signin);
        binding.mToolbar.backButton.setOnClickListener(v -> finish());

        // 入力フォーム
        // フォーカスが外れたらメールアドレスを検証
        binding.mFirstInput.setOnFocusChangeListener((v, hasFocus) -> {
            // Validation runs only when focus leaves the field; an error shown here stays until a
            // submit with a valid address clears it.
            if (!hasFocus) {
                if (!loginHelper.isValid(binding.mFirstInput.getText().toString())) {
                    binding.mFirstInput.setError(getResources().getString(R.string.msg_invalid_email));
                }
            }
        });
        // Prefills the email saved in settings, so a returning user usually only types the
        // password.
        binding.mFirstInput.setText(loginHelper.api.settingPref.getSettingMail(loginHelper.activity.getApplicationContext()));
        inputType = binding.mSecondInput.getInputType();
        binding.mSecondInput.setInputType(inputType | 0x80); // パスワードを表示しない

        binding.mCheckBox.setOnClickListener(v -> {
            if (binding.mCheckBox.isChecked()) {
                // Cancelling the confirmation unchecks the box again, keeping the checkbox in step
                // with whether the password is visible.
                showConfirmDialog(R.string.msg_login_password_confirm, (dialog, which) -> {
                    binding.mSecondInput.setInputType(inputType | 0x90); // パスワードを表示する
                    // Puts the cursor back at the end of the text after the input type change.
                    binding.mSecondInput.setSelection(binding.mSecondInput.getText().length());
                }, (dialog, which) -> binding.mCheckBox.setChecked(false));
            } else {
                binding.mSecondInput.setInputType(inputType | 0x80); // パスワードを表示しない
                binding.mSecondInput.setSelection(binding.mSecondInput.getText().length());
            }
        });

        binding.mSubmitButton.setOnClickListener(v -> {

            String email = binding.mFirstInput.getText().toString();
            // An invalid address blocks the login call entirely; only a valid one clears the
            // earlier error and reads the password.
            if (!loginHelper.isValid(email)) {
                binding.mFirstInput.setError(getResources().getString(R.string.msg_invalid_email));
            } else {
                binding.mFirstInput.setError(null);
                String password = binding.mSecondInput.getText().toString();

                ValidatingPresenter presenter = loginHelper;
                // The returned profile is not used here; success only opens the home screen.
                ValueCallback<ProfileResponse> onSuccess = register -> startHomeActivity();
                ErrorCallback onError = throwable -> showLoginErrorDialog(R.string.msg_login_error, throwable);
                // ready is set while a login runs; the login clears it when it ends.
                if (!presenter.ready) {
                    // Set before calling login, so further taps while the request is running do
                    // nothing.
                    presenter.ready = true;
                    presenter.login(email, password, onSuccess, onError);
                }
            }
        });

        binding.mSearchButton.setOnClickListener(v -> {
            // Web誘導用の画面遷移
            Intent intent = new Intent(this, WebViewActivity.class);
            // Uses the page-only constructor, so the password reminder page is chosen by HelpPage
            // alone without a URL.
            WebPage webPage = new WebPage(getApplicationContext(), HelpPage.PASSWORD_REMIND);
            intent.putExtra("intent_web_data", webPage);
            this.startActivity(intent);
        });
    }

    @Override
    public void onPause() {
        super.onPause();
        // Cleared on pause, so a login still in flight no longer calls back into this paused
        // screen.
        loginHelper.api.disposables.clear();
    }
}
