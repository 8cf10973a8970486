/*
 * Shows a screen whose only button opens the app's store listing and then finishes this activity.
 * Showing the screen sends a ForceUpdateView analytics event under the Common event name.
 */
package com.caldaza.ui;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import app.core.App;
import app.ui.base.BaseActivity;
import app.analytics.UserProperties;

import com.caldaza.R;

/**
 * アプリの更新をストアで促す画面
 */
public class ForceUpdateActivity extends BaseActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_force_update);

        findViewById(R.id.btn_update).setOnClickListener(this::openStore);

        UserProperties.UserPropertiesBuilder builder = (UserProperties.UserPropertiesBuilder) UserProperties.newBuilder();
        builder.eventName = "Common";
        builder.eventValue = "ForceUpdateView";
        App.sendEvent(builder.build());
    }

    public final void openStore(View view) {
        Uri uri = Uri.parse("https://play.google.com/store/apps/details?id=com.caldaza&hl=ja");
        Intent i = new Intent(Intent.ACTION_VIEW, uri);
        // Finishing right after launching the store means returning to the app does not land on
        // this screen again from the back stack.
        startActivity(i);
        finish();
    }
}
