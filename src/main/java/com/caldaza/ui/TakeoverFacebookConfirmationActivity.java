/*
 * Confirmation screen after a Facebook takeover login. It shows the handle name from the remote
 * config profile and the university name passed in the intent under univNameExtraKey. Which notice
 * appears depends on whether a university was set before and whether it changed, and confirm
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

public class TakeoverFacebookConfirmationActivity extends BaseTakeoverActivity {
    /**
     * Extra key that TakeoverMenuActivity uses to pass the Facebook user's university name.
     */
    static String univNameExtraKey = "UnivNameOfFbUser";
    private TakeoverFacebookBinding binding;
    private TakeoverSession takeoverSession;
    private UserProfile account;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        account = ((GlobalApplication) getApplication()).getRemoteConfig();
        binding = DataBindingUtil.setContentView(this, R.layout.activity_takeover_facebook_confirmation);
        takeoverSession = new TakeoverSession(this);
        binding.toolbar.backButton.setOnClickListener(v -> TakeoverFacebookConfirmationActivity.this.onBackPressed());
        binding.toolbar.titleText.setText("Facebook認証");
        // Input type 0 means no input type, so both fields show their values without keyboard
        // editing.
        binding.handleNameEdit.setInputType(0);
        binding.handleNameEdit.setText(account.getHandleName());
        binding.univNameEdit.setInputType(0);
        binding.univNameEdit.setText(getIntent().getExtras().getString(univNameExtraKey));
        // An empty update timestamp marks the first takeover. Otherwise the change notice, with
        // the current university, shows only when the passed name differs from it.
        final boolean firstTry = (0 == takeoverSession.user.updated_at_univ_id_by_rnc.length());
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
        binding.confirmButton.setOnClickListener(v -> TakeoverFacebookConfirmationActivity.this.finishScreen());
    }
}
