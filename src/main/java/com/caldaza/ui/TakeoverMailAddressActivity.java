/*
 * Mail and password login for account takeover. The address is prefilled from preferences and the
 * password is masked by default. Revealing the password, or submitting while it is revealed, first
 * goes through a confirmation dialog. onSubmit passes the address and the password with spaces
 * removed to loginAndVerify and reports failures through onLoginError. Pending requests are
 * cancelled in onPause.
 */
package com.caldaza.ui;

import androidx.databinding.DataBindingUtil;
import android.os.Bundle;
import android.text.InputType;
import android.view.WindowManager;
import android.widget.EditText;

import com.caldaza.R;
import com.caldaza.databinding.TakeoverMailBinding;
import com.caldaza.model.login.MailAuthService;
import com.caldaza.storage.PreferenceStore;
import com.caldaza.ui.base.BaseTakeoverActivity;

import timber.log.Timber;

public class TakeoverMailAddressActivity extends BaseTakeoverActivity {
    MailAuthService mailAuth;
    TakeoverMailBinding binding;
    /**
     * The password field's input type as the layout sets it. It is kept so the password variation
     * bit can be added or cleared without losing the other flags.
     */
    int defaultInputType;

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_takeover_mail_address);
        mailAuth = new MailAuthService(this);
        // FLAG_SECURE blocks screenshots and display on non-secure outputs while credentials are
        // on screen.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_SECURE);
        binding.toolbar.titleText.setText("メールアドレス認証");
        binding.toolbar.backButton.setOnClickListener(v -> TakeoverMailAddressActivity.this.onBackPressed());
        // Submit is enabled exactly when the address field holds text at the moment focus enters
        // or leaves it; typing alone does not change it.
        binding.mailAddressEdit.setOnFocusChangeListener((v, hasFocus) -> {
            boolean inputEnabled = false;
            if (hasFocus) {
                final EditText editText = (EditText) v;
                if (0 < editText.getText().length()) {
                    inputEnabled = true;
                }
            } else {
                final EditText editText = (EditText) v;
                if (0 < editText.getText().length()) {
                    inputEnabled = true;
                }
            }
            binding.submitButton.setEnabled(inputEnabled);
        });
        binding.mailAddressEdit.setText(PreferenceStore.getSavedMailAddress(mailAuth.context.getApplicationContext()));
        defaultInputType = binding.passwordEdit.getInputType();
        // OR-ing in the password variation masks the text; unmasking later clears it with AND-NOT
        // on the saved default.
        binding.passwordEdit.setInputType(defaultInputType | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        binding.showPasswordCheck.setOnClickListener(v -> {
            final boolean visible = binding.showPasswordCheck.isChecked();
            if (visible) {
                // Revealing needs confirmation. Confirming unmasks the field, and declining
                // unticks the box so it matches the still-masked field.
                showMessageDialog(R.string.msg_login_password_confirm,
                        () -> binding.passwordEdit.setInputType(defaultInputType & ~InputType.TYPE_TEXT_VARIATION_PASSWORD),
                        () -> binding.showPasswordCheck.setChecked(false));
            } else {
                binding.passwordEdit.setInputType(defaultInputType | InputType.TYPE_TEXT_VARIATION_PASSWORD);
            }
        });
        binding.submitButton.setOnClickListener(v -> TakeoverMailAddressActivity.this.onSubmit());
        binding.closeButton.setOnClickListener(v -> TakeoverMailAddressActivity.this.finishScreen());
    }

    @Override
    protected void onPause() {
        super.onPause();
        mailAuth.apiClient.cancel();
    }

    final void onLoginError(final Throwable th) {
        Timber.d("throwable:" + th.getMessage());
        showAlert(R.string.msg_login_error, th);
    }

    final void onSubmit() {
        final boolean passwordVisible = binding.showPasswordCheck.isChecked();
        if (passwordVisible) {
            // A visible password needs the same confirmation before login, and declining unticks
            // the box and sends nothing. All spaces are stripped, so "a b" becomes "ab".
            showMessageDialog(R.string.msg_login_password_confirm,
                    () -> loginAndVerify(TakeoverMailAddressActivity.this, this::onLoginError, binding.mailAddressEdit.getText().toString(), binding.passwordEdit.getText().toString().replace(" ", "")),
                    () -> binding.showPasswordCheck.setChecked(false));
        } else {
            // With the password hidden, submit re-masks the field, moves the cursor to the end and
            // logs in.
            binding.passwordEdit.setInputType(defaultInputType | InputType.TYPE_TEXT_VARIATION_PASSWORD);
            binding.passwordEdit.setSelection(binding.passwordEdit.getText().length());
            loginAndVerify(TakeoverMailAddressActivity.this, this::onLoginError, binding.mailAddressEdit.getText().toString(), binding.passwordEdit.getText().toString().replace(" ", ""));
        }
    }
}
