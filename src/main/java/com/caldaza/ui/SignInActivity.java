/*
 * Sign-in screen with buttons to register or sign in by Facebook or mail, plus a link. A Facebook
 * result from createFacebookCallback goes to onFacebookLoginSuccess, which asks loginService for
 * the account id tied to that Facebook user. onCaldazaIdResponse then logs in with that id and
 * refreshes, while any failure shows an error. Pending API calls are cancelled in onPause, and the
 * back key returns to the intro screen.
 */
package com.caldaza.ui;

import android.content.Intent;
import androidx.databinding.DataBindingUtil;
import android.os.Bundle;

import com.caldaza.R;
import com.caldaza.databinding.SignInBinding;
import com.caldaza.entity.api.LoginResponse;
import com.caldaza.entity.auth.FacebookLoginResult;
import com.caldaza.entity.type.LoginProvider;
import com.caldaza.model.FacebookSession;
import com.caldaza.model.LoginCallback;
import com.caldaza.model.login.LoginService;
import com.caldaza.ui.login.BaseLoginActivity;
import com.caldaza.util.navigation.ActivityRouter;

import timber.log.Timber;

public class SignInActivity extends BaseLoginActivity {
    LoginService loginService;
    private SignInBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_sign_in);
        loginService = new LoginService(this);
        initFacebookLogin();
        binding.facebookRegisterButton.setOnClickListener(v -> onRegisterButtonClick(SignInActivity.this, FacebookLoginResultIntentActivity.class, "LoginFacebook"));
        binding.mailRegisterButton.setOnClickListener(v -> onRegisterButtonClick(SignInActivity.this, SignUpActivity.class, "LoginMail"));
        binding.facebookSignInButton.setOnClickListener(v -> onSignInClick(SignInActivity.this, LoginProvider.Facebook));
        binding.mailSignInButton.setOnClickListener(v -> onSignInClick(SignInActivity.this, LoginProvider.Mail));
        binding.linkText.setOnClickListener(v -> openUrl());
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Cancels in-flight requests whenever the screen leaves the foreground.
        loginService.apiClient.cancel();
    }

    final void onCaldazaIdResponse(LoginResponse rsp) {
        // Only status 200 with a non-null id goes on. Any other response shows a login alert and
        // clears the stored Facebook session.
        if (200 == rsp.header.status
                && null != rsp.body.caldaza_id) {
            Timber.d("getCaldazaIdOfFbUser(): status:200");
            final String rid = rsp.body.caldaza_id;
            // A successful id login refreshes the login state; a failed one shows its own message.
            loginService.loginByCaldazaId(
                    rid,
                    (rsp1) -> loginService.refresh(),
                    (th) -> showError(R.string.msg_login_by_caldaza_id_of_facebook_error, th));
        } else {
            final String message = "getCaldazaIdOfFbUser(): status:" + rsp.header.status + " ->alertDialog";
            Timber.d(message);
            showAlert(R.string.msg_login_error, (Throwable) null);
            FacebookSession.clear(getApplicationContext());
        }
    }

    final void onCaldazaIdError(Throwable th) {
        Timber.d("getCaldazaIdOfFbUser: th:" + th.getLocalizedMessage());
        showError(R.string.msg_facebook_error, th);
    }

    final void retry() {
        finishScreen();
    }

    @Override
    public void onBackPressed() {
        // Back leaves the sign-in flow. The intro screen starts, finishAffinity closes this
        // activity and those below it in the task, and a fade replaces the default transition.
        final Intent introIntent = new Intent(this, ActivityRouter.introActivity);
        startActivity(introIntent);
        finishAffinity();
        overridePendingTransition(R.anim.fade_enter, R.anim.fade_exit);
    }

    @Override
    public LoginCallback createFacebookCallback() {
        return new LoginCallback() {
            @Override
            public final void onSuccess(final Object arg) {
                final FacebookLoginResult loginResult = (FacebookLoginResult) arg;
                SignInActivity.onFacebookLoginSuccess(SignInActivity.this, loginResult);
            }

            @Override
            public final void onError(final Throwable th) {
            }
        };
    }

    /**
     * Without a Facebook register entry it shows an error and stops. Otherwise the entry's rid and
     * the login result go to the id lookup, answered by onCaldazaIdResponse or onCaldazaIdError.
     */
    static void onFacebookLoginSuccess(SignInActivity activity, FacebookLoginResult loginResult) {
        if (getFacebookRegister() == null) {
            activity.showError(R.string.msg_facebook_error, (Throwable) null);
            return;
        }

        final String rid = getFacebookRegister().rid;
        activity.loginService.getCaldazaIdOfFbUser(loginResult,
                rid,
                activity::onCaldazaIdResponse,
                activity::onCaldazaIdError
        );
    }
}
