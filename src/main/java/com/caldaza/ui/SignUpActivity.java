/*
 * Entry screen for users without an account, with two tappable targets and one hidden text. The
 * main button logs Register / AccountClick and opens RidActivity, marked for the login action. The
 * second text logs a Register event and opens the FAQ page in WebViewActivity. Back asks whether
 * to finish instead of leaving at once, and onPause clears the presenter's pending API requests.
 */
package com.caldaza.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;

import androidx.databinding.DataBindingUtil;

import app.util.StringUtils;
import app.analytics.UserProperties;
import app.ui.binding.DebugMenuBinding;
import app.model.WebPage;
import app.model.type.AuthAction;
import app.model.type.HelpPage;
import app.presenter.ApiHolder;
import app.ui.base.BaseActivity;

import com.caldaza.R;

public class SignUpActivity extends BaseActivity {

    public ApiHolder presenter;

    public DebugMenuBinding binding;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_sign_up);
        presenter = new ApiHolder(this);
        binding.mButton.setOnClickListener(view -> {
            UserProperties.UserPropertiesBuilder builder = (UserProperties.UserPropertiesBuilder) UserProperties.newBuilder();
            builder.eventName = "Register";
            builder.eventValue = "AccountClick";
            StringUtils.trackEvent(builder.build());
            Intent intent = new Intent(this, RidActivity.class);
            // The action travels as the enum's string form under bundle_key_rid_type, so the
            // receiving screen must read it with that key and parse that string.
            intent.putExtra("bundle_key_rid_type", AuthAction.LOGIN.toString());
            startActivity(intent);
        });
        binding.mSecondText.setOnClickListener(view -> {
            UserProperties.UserPropertiesBuilder builder = (UserProperties.UserPropertiesBuilder) UserProperties.newBuilder();
            builder.eventName = "Register";
            builder.eventValue = "CanNotCreateAccountClick";
            StringUtils.trackEvent(builder.build());

            HelpPage helpPage = HelpPage.FAQ;
            Intent intent = new Intent(this, WebViewActivity.class);
            // The WebPage is built from the application context and HelpPage.FAQ and passed whole
            // under intent_web_data.
            intent.putExtra("intent_web_data", new WebPage(getApplicationContext(), helpPage));
            startActivity(intent);
        });
        // The first text is hidden, so only the button and the second text can be tapped.
        binding.mFirstText.setVisibility(View.GONE);
    }

    @Override
    public void onPause() {
        super.onPause();
        presenter.api.disposables.clear();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Back opens the finish-confirmation dialog instead of closing the screen; false is
            // returned for every key.
            showFinishConfirmDialog();
        }
        return false;
    }
}
