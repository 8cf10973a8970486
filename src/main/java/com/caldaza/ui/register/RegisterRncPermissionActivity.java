/*
 * Shows two permission switches, prefilled from the application-wide UserProfile returned by
 * getRemoteConfig. Pressing next writes both switch states back to that shared profile and then
 * opens RegisterUserIconActivity with request code 7.
 */
package com.caldaza.ui.register;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;

import app.ui.binding.PermissionProgressBaseBinding;
import app.login.UserProfile;

import com.caldaza.GlobalApplication;
import com.caldaza.R;
import timber.log.Timber;

public class RegisterRncPermissionActivity extends AppCompatActivity {

    public PermissionProgressBaseBinding binding;
    public UserProfile settings;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = DataBindingUtil.setContentView(this, R.layout.activity_register_rnc_permission);
        settings = ((GlobalApplication) this.getApplication()).getRemoteConfig();

        binding.toolbarInclude.titleText.setText("サービス設定");
        binding.toolbarInclude.backButton.setOnClickListener(
                __ -> finish()
        );
        binding.permission1Switch.setChecked(settings.getPermission1Switch());
        binding.permission2Switch.setChecked(settings.getPermission2Switch());
        binding.btnNext.setOnClickListener(
                __ -> {
                    Timber.d("btnNext Clicked");

                    // The settings are written only when next is pressed, so toggling the switches
                    // and then going back leaves the stored values unchanged.
                    settings.setPermission1Switch(binding.permission1Switch.isChecked());
                    settings.setPermission2Switch(binding.permission2Switch.isChecked());

                    startActivityForResult(new Intent(this, RegisterUserIconActivity.class), 7);
                }
        );
    }

}
