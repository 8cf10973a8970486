/*
 * Collects a nickname during registration. Each edit to the nickname field goes through the
 * presenter's watcher, whose result shows or hides a check mark, enables or disables the next
 * button and sets an error message. Pressing next stores the typed text on the presenter's
 * registerProfile. The auth session then picks the next screen: an empty updated_at_univ_id_by_rnc
 * leads to RegisterBeforeEnrollmentActivity, and any other value leads to
 * RegisterUserIconActivity. The presenter is created in onCreate and released in onDestroy, and
 * its session cache is cleared on every pause.
 */
package com.caldaza.ui.register;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.View;

import androidx.databinding.DataBindingUtil;

import app.ui.binding.AbstractNickNameBinding;
import app.profile.HandleNamePresenter;
import app.ui.base.AuthAwareActivity;

import com.caldaza.R;
import timber.log.Timber;

public class RegisterNicknameActivity extends AuthAwareActivity {

    public HandleNamePresenter presenter;
    public AbstractNickNameBinding binding;

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = DataBindingUtil.setContentView(this, R.layout.activity_register_nickname);
        presenter = new HandleNamePresenter(this);

        binding.toolbarInclude.titleText.setText("ニックネーム");
        binding.toolbarInclude.backButton.setOnClickListener(
                __ -> finish()
        );
        // The watcher is attached before the field is prefilled with handleName below, so the
        // prefilled text is validated too and the next button starts in the matching state.
        binding.editNickName.addTextChangedListener(
                presenter.handleNameWatcher(result -> {
                    // Only NONE counts as valid; every other result hides the mark and disables
                    // next.
                    if (HandleNamePresenter.ValidationResult.NONE == result) {
                        binding.checkMark.setVisibility(View.VISIBLE);
                        binding.buttonNext.setEnabled(true);
                    } else {
                        binding.checkMark.setVisibility(View.INVISIBLE);
                        binding.buttonNext.setEnabled(false);
                        // The message is picked by the position of the validation result
                        int ordinal = result.ordinal();
                        // For example, a result with ordinal 1 shows msg_required_6characters, and
                        // any ordinal above 2 clears the error by passing null.
                        binding.editNickName.setError(
                                ordinal == 0 ? getString(R.string.msg_invalid_email) :
                                        ordinal == 1 ? getString(R.string.msg_required_6characters) :
                                                ordinal == 2 ? getString(R.string.msg_required_entry) : null);
                    }
                })
        );
        binding.editNickName.setText(presenter.handleName);
        binding.buttonNext.setOnClickListener(
                __ -> {
                    // The nickname is saved before navigation, whichever screen comes next.
                    presenter.registerProfile.setHandleName(binding.editNickName.getText().toString());

                    Timber.d("getIntent().hasExtra(RegisterActivity.REGISTRATION_USER_RID) = " + getIntent().hasExtra("registration_user_rid"));
                    String updatedAtUnivIdByRnc = presenter.authSession.updated_at_univ_id_by_rnc;
                    Timber.d("presenter.getUpdatedAtUnivIdByRnc() = " + updatedAtUnivIdByRnc);
                    // equals is called on the field itself, so the session must hold a non-null
                    // value here; only the empty string selects the before-enrollment screen.
                    if (updatedAtUnivIdByRnc.equals("")) {
                        startActivity(new Intent(this, RegisterBeforeEnrollmentActivity.class));
                    } else {
                        startActivity(new Intent(this, RegisterUserIconActivity.class));
                    }
                }
        );
    }

    @Override
    public void onDestroy() {
        presenter.release();
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pending work in the session cache is dropped whenever the screen leaves the foreground,
        // not only when it is destroyed.
        presenter.sessionStore.sessionCache.clear();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

}
