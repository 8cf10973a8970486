/*
 * Registration step where the user picks an enrollment category. The select button opens
 * RegisterEnrollmentActivity. On every resume the button shows the category name stored in the
 * application's remote config, so a choice made on that screen appears when the user comes back.
 * The lifecycle overrides other than onCreate and onResume only call through to super.
 */
package com.caldaza.ui.register;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;

import androidx.databinding.DataBindingUtil;

import app.ui.binding.BaseSelectBinding;
import app.ui.base.AuthAwareActivity;

import com.caldaza.GlobalApplication;
import com.caldaza.R;
import timber.log.Timber;

public class RegisterBeforeEnrollmentActivity extends AuthAwareActivity {

    public BaseSelectBinding binding;

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }


    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = (BaseSelectBinding) DataBindingUtil.setContentView(this, R.layout.activity_register_before_enrollment);

        // 見出し
        binding.toolbar.titleText.setText("在籍区分");
        binding.toolbar.backButton.setOnClickListener(v -> finish());

        // 選択ボタン
        binding.selectButton.setOnClickListener(view -> {
            // Only logs whether this screen's intent carries the registration_user_rid extra; the
            // intent started below is built without extras.
            Timber.d("getIntent().hasExtra(RegisterActivity.REGISTRATION_USER_RID) = " +
                    getIntent().hasExtra("registration_user_rid"));

            startActivity(new Intent(getApplication(), RegisterEnrollmentActivity.class));
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    /**
     * Refreshes the button text on each resume so it reflects a value chosen on the next screen. No
     * name yet (getEnrollmentName gives "") falls back to the placeholder text.
     */
    @Override
    public void onResume() {
        super.onResume();

        // 選択中の値をセットする
        String name = ((GlobalApplication)getApplication())
                .getRemoteConfig().getEnrollmentName();

        binding.selectButton.setText(name == null || name.isEmpty() ? "タップして選択" : name);
    }

    @Override
    public void onStop() {
        super.onStop();
    }
}
