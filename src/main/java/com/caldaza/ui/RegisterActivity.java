/*
 * Collects a new user's profile (e-mail and password depending on the presenter's login type,
 * nickname, university, gender, icon and terms acceptance) and submits it through
 * RegistrationPresenter. Watchers built by the presenter report a validation result for each
 * field. After every change, updateRegisterButton re-validates the presenter's stored inputs and
 * enables saving only when all fields required for that login type pass. Saving an e-mail account
 * first checks that the address is not already registered, then submits the profile, then uploads
 * the chosen avatar if there is one, and only then shows the confirmation that leads home.
 */
package com.caldaza.ui;

import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.net.Uri;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.InputType;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.CheckBox;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import app.ui.binding.RegisterBaseBinding;
import app.auth.UserAccountManager;
import app.model.ImageResponse;
import app.model.WebPage;
import app.model.type.UserType;
import app.model.type.HelpPage;
import app.login.UniversityInfo;
import app.login.ProfileResponse;
import app.ui.helper.ValueCallback;
import app.ui.helper.ErrorCallback;
import app.presenter.RegistrationPresenter;
import app.ui.base.BaseImagePickerActivity;
import app.course.colordialog.ImageChangeDialog;
import app.ui.handler.RegisterImageCallback;

import com.caldaza.R;
import com.caldaza.ui.widget.ObservableScrollView;

@Deprecated
public class RegisterActivity extends BaseImagePickerActivity {

    public RegistrationPresenter presenter;
    public RegisterBaseBinding binding;
    public ImageChangeDialog iconDialog;
    /**
     * Height of the scroll view at the previous scroll event. Comparing it with the current height
     * separates a real scroll from a resize, such as the soft keyboard opening.
     */
    public int scrollHeight;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = (RegisterBaseBinding) DataBindingUtil.setContentView(this, R.layout.activity_register);

        presenter = new RegistrationPresenter(this);

        binding.toolbar.titleText.setText("プロフィール登録");
        binding.toolbar.backButton.setOnClickListener(v -> finish());

        scrollHeight = 0;
        final ObservableScrollView scrollView = (ObservableScrollView) findViewById(R.id.panel_regist);
        // The keyboard is hidden only when the view scrolled and its height is unchanged since the
        // last event. For example, 800 then 800 hides it, but 800 then 500 (the keyboard just
        // shrank the view) leaves it open.
        scrollView.setOnScrollViewListener((v, scrollX, scrollY, oldScrollX, oldScrollY) -> {
            if (scrollY != oldScrollY) {
                if (scrollHeight > 0 && scrollHeight == scrollView.getHeight()) {
                    final InputMethodManager methodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                    if (getCurrentFocus() != null && getCurrentFocus().getWindowToken() != null) {
                        methodManager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                    }
                }
            }
            // Recorded after the check, so the next event compares against this one.
            scrollHeight = scrollView.getHeight();
        });

        // Both Facebook and e-mail sign-ups show the address field. Every other login type hides
        // the field and its hint.
        if (UserType.Facebook == presenter.loginType || UserType.Email == presenter.loginType) {
            binding.emailEdit.setText(presenter.emailInput);
            binding.emailEdit.setFilters(new InputFilter[]{createInputFilter()});
            binding.emailEdit.addTextChangedListener(presenter.createEmailWatcher(result -> {
                showFieldError(binding.emailEdit, result);
                updateRegisterButton();
            }));
        } else {
            binding.emailEdit.setVisibility(View.GONE);
            binding.emailHint.setVisibility(View.GONE);
        }

        if (UserType.Email == presenter.loginType) {
            binding.passwordEdit.setFilters(new InputFilter[]{createInputFilter()});
            binding.passwordEdit.addTextChangedListener(presenter.createPasswordWatcher(result -> {
                showFieldError(binding.passwordEdit, result);
                updateRegisterButton();
            }));
            // The original input type bits are kept, and only the password variation is OR-ed in,
            // both here and in the checkbox toggle.
            final int inputType = binding.passwordEdit.getInputType();
            binding.passwordEdit.setInputType(inputType | InputType.TYPE_TEXT_VARIATION_PASSWORD);
            binding.checkBox.setOnClickListener(v -> {
                if (v instanceof CheckBox) {
                    if (((CheckBox) v).isChecked()) {
                        binding.passwordEdit.setInputType(inputType | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                    } else {
                        binding.passwordEdit.setInputType(inputType | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                    }
                    // Puts the cursor back at the end of the text after the input type changes.
                    binding.passwordEdit.setSelection(binding.passwordEdit.getText().length());
                }
            });
        } else {
            binding.passwordEdit.setVisibility(View.GONE);
            binding.checkBoxLayout.setVisibility(View.GONE);
        }

        binding.nickNameEdit.setText(presenter.handleName);
        binding.nickNameEdit.addTextChangedListener(presenter.createNameWatcher(result -> {
            showFieldError(binding.nickNameEdit, result);
            updateRegisterButton();
        }));

        // Request code 2 is the one onActivityResult checks for the chosen university.
        binding.universityButton.setOnClickListener(
                v -> startActivityForResult(
                        new Intent(RegisterActivity.this, UniversityActivity.class), 2));
        // The listener is attached before the initial radio button is checked, so the starting
        // state also passes through it into presenter.male.
        binding.sexGroup.setOnCheckedChangeListener(createGenderCheckedListener());
        if (presenter.male) {
            ((RadioButton) findViewById(R.id.rdb_male)).setChecked(true);
        } else {
            ((RadioButton) findViewById(R.id.rdb_female)).setChecked(true);
        }

        // When presenter.nickname is set, Picasso loads it as the icon image, showing the default
        // image until it arrives and resizing it to the square registration_icon_size.
        if (presenter.nickname != null) {
            final RequestCreator request = Picasso.with(getApplicationContext()).load(presenter.nickname);
            request.placeholder(R.drawable.default_image);
            request.resizeDimen(R.dimen.registration_icon_size, R.dimen.registration_icon_size);
            request.into(binding.iconView, null);
        }
        binding.iconFrame.setOnClickListener(v -> openGallery());

        binding.policyCheckBox.setChecked(presenter.tosAccepted);
        binding.policyCheckBox.setOnCheckedChangeListener((button, isChecked) -> {
            presenter.tosAccepted = isChecked;
            updateRegisterButton();
        });
        binding.policyText.setOnClickListener(createTermsClickListener());
        binding.policyText2.setOnClickListener(createTermsClickListener());

        // Saving does nothing until a university has been chosen, because signUpInfo stays null
        // until onActivityResult stores one.
        binding.saveButton.setOnClickListener(v -> {
            if (presenter.signUpInfo != null) {
                if (UserType.Email == presenter.loginType) {
                    binding.loadingSpinner.setVisibility(View.VISIBLE);
                    // The spinner shown here is hidden on each failure path. On success it stays
                    // up until submitRegistration ends in the final message or an error.
                    presenter.checkEmail(
                            response -> {
                                if (!response.body.exists) {
                                    submitRegistration();
                                } else {
                                    binding.loadingSpinner.setVisibility(View.GONE);
                                    showErrorDialog(R.string.msg_already_regist_email, null);
                                }
                            }, error -> {
                                binding.loadingSpinner.setVisibility(View.GONE);
                                showErrorDialog(R.string.msg_error, error);
                            });
                } else {
                    submitRegistration();
                }
            }
        });
    }

    @Override
    public Uri createImageUri() {
        return null;
    }

    /**
     * Scales the image so its shorter side becomes 75 px. For example, 300×600 gives scale 75/300
     * = 0.25, which yields 75×150.
     */
    @Override
    public Matrix createRotationMatrix(int degree, int width, int height) {
        int px = 75;

        float scale = (float) px / (width < height ? width : height);
        scale = Math.min(scale, scale);

        Matrix mat = new Matrix();
        mat.postScale(scale, scale);
        return mat;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == 2) {
            if (resultCode == RESULT_OK) {
                UniversityInfo info = data.getParcelableExtra("registration_university");
                if (info != null) {
                    presenter.signUpInfo = info;
                    // The button shows the choice as university name and admission joined by "/".
                    binding.universityButton.setText(
                            presenter.signUpInfo != null ? presenter.signUpInfo.universityName + "/" + presenter.signUpInfo.admission : "");

                    updateRegisterButton();
                }
            }
        }
    }

    @Override
    public void onConfigurationChanged(Configuration config) {
        super.onConfigurationChanged(config);

        // The icon confirmation dialog is hidden both on configuration change and in onStop.
        if (iconDialog != null && iconDialog.visible) {
            iconDialog.hide();
        }
    }

    @Override
    public void onImageLoaded(Bitmap bitmap) {
        // Each loaded image builds a new dialog and replaces the previous reference. The
        // confirmation is handed to RegisterImageCallback together with the bitmap.
        iconDialog = new ImageChangeDialog(this);
        iconDialog.setCallback(new RegisterImageCallback(this, bitmap));
        iconDialog.setImage(bitmap);
        iconDialog.setMessage(getResources().getString(R.string.msg_confirm_icon_image));
        iconDialog.show();
    }

    /**
     * Each call returns a new listener, which opens the terms help page in WebViewActivity under
     * the "intent_web_data" extra.
     */
    public final View.OnClickListener createTermsClickListener() {
        return v -> {
            final Intent intent = new Intent(RegisterActivity.this, WebViewActivity.class);
            final WebPage data = new WebPage(getApplicationContext(), HelpPage.TERMS);
            intent.putExtra("intent_web_data", data);
            startActivity(intent);
        };
    }

    /**
     * Maps the checked radio id onto presenter.male. Any other id leaves it unchanged.
     */
    public RadioGroup.OnCheckedChangeListener createGenderCheckedListener() {
        return (group, checkedId) -> {
            switch (checkedId) {
                case R.id.rdb_male:
                    presenter.male = true;
                    break;
                case R.id.rdb_female:
                    presenter.male = false;
                    break;
                default:
                    break;
            }
        };
    }

    /**
     * Final step of a successful registration. Confirming the dialog goes to the home screen.
     */
    public final void showRegisterMessage() {
        binding.loadingSpinner.setVisibility(View.GONE);
        showConfirmDialog(R.string.msg_register_message,
                (dialog, which) -> startHomeActivity());
    }

    /**
     * After the profile is accepted, an avatar, if one exists, still has to be uploaded. Without
     * one, registration is complete.
     */
    public final void submitRegistration() {
        presenter.submitUserProfile(
                response -> {
                    if (presenter.avatar != null) {
                        uploadIconAndRegister(response);
                    } else {
                        showRegisterMessage();
                    }
                }, error -> {
                    binding.loadingSpinner.setVisibility(View.GONE);
                    showErrorDialog(R.string.msg_error, error);
                });
    }

    /**
     * When the upload fails, the dialog offers a retry, which calls this method again with the
     * same profile response, or skipping the icon and finishing registration.
     */
    public final void uploadIconAndRegister(ProfileResponse response) {
        final ValueCallback<ImageResponse> success = imageResponse -> showRegisterMessage();
        final ErrorCallback failure = error -> {
            binding.loadingSpinner.setVisibility(View.GONE);
            showConfirmDialog(R.string.msg_register_icon_error,
                    (dialog, which) -> uploadIconAndRegister(response),
                    (dialog, which) -> showRegisterMessage());
        };
        // While presenter.loading is true, a further call starts no second upload.
        if (!presenter.loading) {
            presenter.loading = true;
            final UserAccountManager api = presenter.api;
            // the upload is authorised with the token of the freshly registered user
            api.token = response.body.user.auth_token;
            // The presenter's onRegisterSuccess and onFailure receive the outcome along with the
            // callbacks defined above.
            api.uploadUserIcon(presenter.activity.getApplicationContext(), presenter.avatar,
                    result -> presenter.onRegisterSuccess(success, result),
                    error -> presenter.onFailure(failure, error));
        }
    }

    /**
     * Keeps an insertion only if every character is in the allowed set. Otherwise the whole
     * insertion is dropped, so pasting "ab c" inserts nothing. Deletions arrive as an empty
     * source, fail the one-or-more match and return "", which still removes the text.
     */
    public final InputFilter createInputFilter() {
        return (source, start, end, dest, dstart, dend) -> {
            if (source.toString().matches("^[a-zA-Z0-9\\.\\-\\+\\*\\^~_=!$%&`@]+$")) {
                return source;
            } else {
                return "";
            }
        };
    }

    /**
     * A result with no matching case, such as NONE, leaves msg null, and setError(null) clears any
     * shown error.
     */
    public final void showFieldError(TextView editText, RegistrationPresenter.ValidationResult result) {
        String msg = null;
        switch (result) {
            case NAME_ERROR:
                msg = getString(R.string.msg_required_entry);
                break;
            case EMAIL_ERROR:
                msg = getString(R.string.msg_invalid_email);
                break;
            case PASSWORD_ERROR:
                msg = getString(R.string.msg_required_6characters);
                break;
        }
        editText.setError(msg);
    }

    /**
     * For e-mail logins, the password is checked first and control then falls through to the
     * e-mail check. Facebook checks only the address, and other login types skip both. For
     * example, an e-mail login with a valid password but an invalid address disables the button.
     */
    public final void updateRegisterButton() {
        boolean result = true;
        switch (presenter.loginType) {
            case Email:
                if (RegistrationPresenter.ValidationResult.NONE != presenter.validatePassword(presenter.passwordInput)) {
                    result = false;
                    break;
                }
                // an e-mail registration also needs a valid address
            case Facebook:
                if (RegistrationPresenter.ValidationResult.NONE != presenter.validateEmail(presenter.emailInput)) {
                    result = false;
                }
                break;
            default:
                break;
        }
        // The name, a chosen university and accepted terms are required for every login type.
        if (result) {
            result = RegistrationPresenter.ValidationResult.NONE == presenter.validateName(presenter.handleName)
                    && presenter.signUpInfo != null && presenter.tosAccepted;
        }
        if (result) {
            binding.saveButton.setBackgroundColor(ContextCompat.getColor(this, R.color.v500_base_blue));
            binding.saveButton.setEnabled(true);
        } else {
            binding.saveButton.setBackgroundColor(ContextCompat.getColor(this, R.color.v500_back_white_f0f0f0));
            binding.saveButton.setEnabled(false);
        }
    }

    @Override
    public void onPause() {
        super.onPause();

        // Disposes every subscription held in the api's CompositeDisposable, so results that
        // arrive after pausing are not delivered.
        presenter.api.disposables.clear();
    }

    @Override
    public void onDestroy() {
        // The avatar bitmap is recycled before super.onDestroy and the reference cleared, so
        // nothing reads a recycled bitmap afterwards.
        final Bitmap avatar = presenter.avatar;
        if (avatar != null && !avatar.isRecycled()) {
            presenter.avatar.recycle();
        }
        presenter.avatar = null;

        super.onDestroy();
    }

    @Override
    public void onStop() {
        super.onStop();

        if (iconDialog != null && iconDialog.visible) {
            iconDialog.hide();
        }
    }
}
