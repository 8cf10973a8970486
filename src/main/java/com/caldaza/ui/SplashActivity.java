/*
 * Launch screen that routes the user once remote configuration arrives. A "transition" extra on
 * the intent is saved to the private "Transition" preferences. Each resume starts a configuration
 * request through LinkedAccountPresenter, and each pause cancels it. onSetupResponse picks one
 * path: the force-update screen, the main screen, or routeByLoginState. routeByLoginState chooses
 * between the main screen and an automatic login with stored credentials.
 */
package com.caldaza.ui;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.widget.Toast;

import androidx.annotation.Nullable;

import app.login.ProfileResponse;
import app.login.VersionResponse;
import app.model.type.ContentType;
import app.presenter.LinkedAccountPresenter;
import app.ui.base.BaseActivity;
import app.constants.AppConstants;

import com.google.firebase.iid.FirebaseInstanceId;
import com.caldaza.R;

public class SplashActivity extends BaseActivity {

    public LinkedAccountPresenter splashHelper;

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        this.splashHelper = new LinkedAccountPresenter(this);

        // Check the received intent and get extra
        if (getIntent() != null) {
            timber.log.Timber.d("onCreate: getIntent(): " + getIntent().toString());

            String transition = getIntent().getStringExtra("transition");
            timber.log.Timber.d("onCreate: getIntent():transition: " + transition);

            if (transition != null) {
                SharedPreferences.Editor shared = getApplicationContext()
                        .getSharedPreferences("Transition", Context.MODE_PRIVATE).edit();
                // The raw extra passes through ContentType.value before it is saved. commit writes
                // synchronously, so the value is stored before onCreate continues.
                shared.putString("transition", ContentType.value(transition).toString());
                shared.commit();
            }
        }
        FirebaseInstanceId firebaseInstance = FirebaseInstanceId.getInstance();
        // The token is only read and logged here.
        String storedToken = firebaseInstance.getToken();
        timber.log.Timber.d("onCreate-onToken: storedToken: " + storedToken);
    }

    @Override
    public void onPause() {
        super.onPause();
        this.splashHelper.cancelRequests();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Because onPause cancels the request, every return to this screen fetches the
        // configuration again.
        this.splashHelper.loadRemoteConfiguration(this::onSetupResponse, this::loadErrorHandler);
    }

    private void loadErrorHandler(Throwable throwable) {
        // If the base handleError does not deal with the error, routing continues as if no
        // configuration came, with a null body.
        if (!handleError(throwable, false, true)) {
            onSetupResponse(null);
        }
    }

    public final void onSetupResponse(@Nullable VersionResponse body) {
        boolean maintenanceFlag = false;
        boolean updateFlag = false;

        // Both flags need body and body.body to be non-null, so a null response leaves them false
        // and routing falls through to the linked-flag check. Maintenance is checked before force
        // update, so it wins when both are set.
        if (body != null && body.body != null && body.body.mainte) {
            maintenanceFlag = true;
        }
        if (body != null && body.body != null && body.body.version != null
                && body.body.version.force_update) {
            updateFlag = true;
        }
        if (maintenanceFlag) {
            routeByLoginState();
        } else if (updateFlag) {
            startForceUpdateActivity();
            finishAffinity();
        } else if (0L == this.splashHelper.getAuthUser().recnavic_linked_flag) {
            launchMainScreen();
        } else {
            this.routeByLoginState();
        }
    }

    public final void routeByLoginState() {
        // When a deep-link user is present, this method starts nothing.
        if (splashHelper.getDeepLinkUser() == null) {
            if (splashHelper.getAuthUser().user_id > 0L) {
                // When needsAutoLogin returns true, the user is sent to the main screen with a
                // toast asking for manual login. When it returns false, the stored credentials are
                // used.
                if (this.splashHelper.needsAutoLogin()) {
                    timber.log.Timber.d("loginHandler: AuthTokenExpired = true, userType:"
                            + splashHelper.getAuthUser().userType.toAnalytics());

                    // Only RID and Email users get a toast; other user types go to the main screen
                    // silently.
                    switch (splashHelper.getAuthUser().userType) {
                        case RID:
                            Toast.makeText(this,
                                    R.string.msg_auth_timeout_manual_login_by_rid,
                                    Toast.LENGTH_LONG)
                                    .show();
                            break;
                        case Email:
                            Toast.makeText(this,
                                    R.string.msg_auth_timeout_manual_login_by_mail_address,
                                    Toast.LENGTH_LONG)
                                    .show();
                            break;
                        default:
                            break;
                    }
                    launchMainScreen();
                } else {
                    loginWithStoredCredentials();
                }
            } else {
                launchMainScreen();
            }
        }
    }

    public final void loginWithStoredCredentials() {
        this.splashHelper.autoLogin(this::onLoginSuccess, this::onLoginFailure);
    }

    private void onLoginSuccess(ProfileResponse response) {
        startHomeActivity();
    }

    private void onLoginFailure(Throwable throwable) {
        // Retry calls loginWithStoredCredentials again, so the dialog can repeat until login
        // succeeds or the user picks the main screen.
        showLoginRetryDialog(
                (dialog, which) -> loginWithStoredCredentials(),
                (dialog, which) -> launchMainScreen(),
                throwable
        );
    }

    public final void launchMainScreen() {
        startActivity(new Intent(this, AppConstants.MAIN_ACTIVITY));
        // finishAffinity also closes the activities below this one in the task, so back cannot
        // return to the splash.
        this.finishAffinity();
    }

}
