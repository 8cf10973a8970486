/*
 * Confirms account withdrawal. The back button closes the screen, and the withdraw button opens
 * RidActivity with the DELETE action passed as text under bundle_key_rid_type. On restart after
 * the app was in the background, and only if the saved token does not need an automatic login, it
 * fetches the latest announcement and opens AnnouncementActivity if there is one.
 */
package com.caldaza.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;

import app.ui.binding.WithdrawalBinding;
import app.model.AnnouncementPayload;
import app.model.type.AuthAction;
import app.ui.helper.ValueCallback;
import app.auth2.AuthRepositories;
import app.auth2.IgnoreErrorHandler;

import com.caldaza.GlobalApplication;
import com.caldaza.R;

public class WithdrawalConfirmationActivity extends AppCompatActivity {

    public WithdrawalBinding binding;
    public AuthRepositories withdrawalHelper;

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // データバインド
        binding = (WithdrawalBinding) DataBindingUtil.setContentView(this, R.layout.activity_withdrawal_confirmation);

        // データ・インテント
        withdrawalHelper = new AuthRepositories(this);

        // 見出し
        binding.toolbarInclude.titleText.setText("退会");
        binding.toolbarInclude.backButton.setOnClickListener(
                (View v) -> finish());

        // 退会ボタン
        binding.withdrawButton.setOnClickListener((View v) -> {
            // The extra carries the action's toString() value, so RidActivity receives text, not
            // the enum.
            AuthAction action = AuthAction.DELETE;
            Intent intent = new Intent(this, RidActivity.class);
            intent.putExtra("bundle_key_rid_type", action.toString());
            if (action == AuthAction.LOGOUT) {
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
                finishAffinity();
            } else {
                startActivity(intent);
            }
        });
    }

    @Override
    public void onRestart() {
        super.onRestart();

        // お知らせがないかチェック
        GlobalApplication application = (GlobalApplication) getApplicationContext();
        // needsAutoLogin is checked against the user's authTokenExpire; when it returns true, no
        // announcement is fetched here.
        if (GlobalApplication.inBackground
                && !withdrawalHelper.repository.needsAutoLogin(withdrawalHelper.user.authTokenExpire)) {
            ValueCallback<AnnouncementPayload> listener = payload -> {
                // A payload without an announcement opens nothing; fetch errors are handed to
                // IgnoreErrorHandler.INSTANCE.
                if (payload.body.announcement != null) {
                    Intent intent = new Intent(this, AnnouncementActivity.class);
                    intent.putExtra("intent_announcement_data", payload);
                    startActivity(intent);
                }
            };
            withdrawalHelper.profileRepository.fetchAnnouncement(
                    getApplicationContext(), listener, IgnoreErrorHandler.INSTANCE);
        }
    }
}
