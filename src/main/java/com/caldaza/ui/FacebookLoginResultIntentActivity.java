package com.caldaza.ui;

import android.app.Activity;
import android.os.Bundle;
import android.widget.Toast;

/**
 * Stand-in for the Facebook sign-in service: the screen that registers with a Facebook login.
 * It signs nobody in; it says so and closes.
 */
public class FacebookLoginResultIntentActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Toast.makeText(this, "Facebook sign-in is not available", Toast.LENGTH_LONG).show();
        // Finishing in onCreate closes the screen before it draws; the toast still shows after the
        // activity is gone.
        finish();
    }
}
