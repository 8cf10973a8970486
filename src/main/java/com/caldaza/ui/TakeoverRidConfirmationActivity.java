/*
 * Confirmation screen for taking over an ID. It fills the nickname and school name from the
 * profile that the application object holds. The takeover button logs a "Register" /
 * "TakeOverConfirmClick" event tagged with the RID account type and then opens
 * RegisterNicknameActivity.
 */
package com.caldaza.ui;

import android.content.Intent;
import android.os.Bundle;

import androidx.databinding.DataBindingUtil;

import app.util.StringUtils;
import app.ui.binding.TakeoverBaseBinding;
import app.login.UserProfile;
import app.model.type.UserType;
import app.ui.base.BaseActivity;
import app.analytics.UserProperties;

import com.caldaza.GlobalApplication;
import com.caldaza.R;
import com.caldaza.ui.register.RegisterNicknameActivity;

public class TakeoverRidConfirmationActivity extends BaseActivity {
    public TakeoverBaseBinding binding;
    public UserProfile userProfile;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The profile must be non-null, because its getters are called below without a check.
        userProfile = ((GlobalApplication) getApplication()).getRemoteConfig();
        binding = DataBindingUtil.setContentView(this,
                R.layout.activity_takeover_rid_confirmation);
        binding.toolbar.backButton.setOnClickListener((view) -> {
            finish();
        });
        binding.toolbar.titleText.setText("サンプルID引き継ぎ確認");
        binding.nicknameEdit.setText(userProfile.getHandleName());
        binding.schoolNameEdit.setText(userProfile.getUnivNm());
        binding.takeoverButton.setOnClickListener((view) -> {
            UserProperties.UserPropertiesBuilder builder = (UserProperties.UserPropertiesBuilder) UserProperties.newBuilder();
            builder.eventName = "Register";
            builder.eventValue = "TakeOverConfirmClick";
            StringUtils.trackEvent(builder.addAccount(UserType.RID).build());
            // This activity is not finished, so back from the nickname screen returns here.
            startActivity(new Intent(this, RegisterNicknameActivity.class));
        });
    }
}
