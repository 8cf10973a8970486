/*
 * Confirmation screen after a mail takeover login. It shows the handle name from the remote config
 * profile and the university name passed in the intent under univNameExtraKey, and confirm
 * finishes the screen.
 */
package com.caldaza.ui;

import androidx.databinding.DataBindingUtil;
import android.os.Bundle;
import android.view.View;

import com.caldaza.GlobalApplication;
import com.caldaza.R;
import com.caldaza.databinding.TakeoverFacebookBinding;
import app.login.UserProfile;
import com.caldaza.model.login.TakeoverSession;
import com.caldaza.ui.base.BaseTakeoverActivity;

public class TakeoverMailAddressConfirmationActivity extends BaseTakeoverActivity {
    static String univNameExtraKey = "UnivNameOfMailUser";
    TakeoverSession confirmService;
    private TakeoverFacebookBinding binding;
    private UserProfile account;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        account = ((GlobalApplication) getApplication()).getRemoteConfig();
        binding = DataBindingUtil.setContentView(this, R.layout.activity_takeover_mail_address_confirmation);
        confirmService = new TakeoverSession(this);
        binding.toolbar.backButton.setOnClickListener(v -> TakeoverMailAddressConfirmationActivity.this.onBackPressed());
        binding.toolbar.titleText.setText("メールアドレス認証");
        // Unlike the Facebook version, the fields keep the input types the layout gives them.
        binding.handleNameEdit.setText(account.getHandleName());
        binding.univNameEdit.setText(getIntent().getExtras().getString(univNameExtraKey));
        // An empty update timestamp marks the first takeover and shows the first-time notice.
        // Otherwise the current university and a change notice appear only when it differs from
        // the passed name.
        final boolean firstTry = (0 == confirmService.user.updated_at_univ_id_by_rnc.length());
        if (firstTry) {
            binding.firstTimeNotice.setVisibility(View.VISIBLE);
            binding.univChangeNotice.setVisibility(View.GONE);
        } else {
            binding.firstTimeNotice.setVisibility(View.GONE);
            if (account.getUnivNm().equals(getIntent().getExtras().getString(univNameExtraKey))) {
                binding.univChangeNotice.setVisibility(View.GONE);
            } else {
                binding.currentUnivNameText.setText(account.getUnivNm());
                binding.univChangeNotice.setVisibility(View.VISIBLE);
            }
        }
        binding.confirmButton.setOnClickListener(v -> TakeoverMailAddressConfirmationActivity.this.finishScreen());
    }
}
