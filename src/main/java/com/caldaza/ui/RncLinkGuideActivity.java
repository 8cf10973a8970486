/*
 * Guide screen whose action button records a "RncLinkClick" event and opens RidActivity in login
 * mode. Tapping the description opens the FAQ help page in WebViewActivity, and the title text is
 * hidden.
 */
package com.caldaza.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.databinding.DataBindingUtil;

import app.ui.binding.DebugMenuBindingBase;
import app.model.type.AuthAction;
import app.model.type.HelpPage;
import app.model.WebPage;
import app.analytics.UserProperties;
import app.ui.base.BaseActivity;
import app.util.StringUtils;

import com.caldaza.R;

public class RncLinkGuideActivity extends BaseActivity {

    public DebugMenuBindingBase binding;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = (DebugMenuBindingBase) DataBindingUtil.setContentView(this, R.layout.activity_rnc_link_guide);
        binding.actionButton.setOnClickListener(v -> {

            final UserProperties.UserPropertiesBuilder builder =
                    (UserProperties.UserPropertiesBuilder) UserProperties.newBuilder();
            builder.eventName = "Register";
            builder.eventValue = "RncLinkClick";
            StringUtils.trackEvent(builder.build());

            Intent intent = new Intent(RncLinkGuideActivity.this, RidActivity.class);
            // RidActivity receives the action as the enum's string form under
            // "bundle_key_rid_type".
            intent.putExtra("bundle_key_rid_type", AuthAction.LOGIN.toString());
            startActivity(intent);
        });
        binding.descriptionText.setOnClickListener(v -> {
            HelpPage page = HelpPage.FAQ;
            Intent intent = new Intent(RncLinkGuideActivity.this, WebViewActivity.class);
            intent.putExtra("intent_web_data", new WebPage(getApplicationContext(), page));
            startActivity(intent);
        });
        binding.titleText.setVisibility(View.GONE);
    }

    @Override
    public void onPause() {
        super.onPause();
    }
}
