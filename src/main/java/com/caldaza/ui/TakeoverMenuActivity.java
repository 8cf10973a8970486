/*
 * Takeover menu with three routes: Facebook login, mail sign-up and sign-in, the last two opened
 * through navigateTo with the mail provider. A Facebook result runs onFacebookLoginSuccess, which
 * looks up the account id for that user. onCaldazaIdResponse logs in with that id and, on a
 * non-null response, opens TakeoverFacebookConfirmationActivity with the user's university name
 * and clears the stored Facebook session. onLoginSuccess records the provider as the takeover
 * account type and routes to rid confirmation or nickname registration.
 */
package com.caldaza.ui;

import android.content.Intent;
import androidx.databinding.DataBindingUtil;
import android.os.Bundle;

import com.caldaza.GlobalApplication;
import com.caldaza.R;
import com.caldaza.databinding.TakeoverMenuBinding;
import com.caldaza.entity.api.LoginResponse;
import com.caldaza.entity.auth.FacebookLoginResult;
import com.caldaza.entity.type.LoginProvider;
import com.caldaza.model.FacebookSession;
import com.caldaza.model.LoginCallback;
import com.caldaza.model.login.LoginService;
import com.caldaza.storage.PreferenceStore;
import com.caldaza.ui.login.BaseLoginActivity;
import com.caldaza.ui.register.RegisterNicknameActivity;
import app.model.type.UserType;

import timber.log.Timber;

public class TakeoverMenuActivity extends BaseLoginActivity {

    PreferenceStore storage;
    LoginService loginService;
    private TakeoverMenuBinding binding;

    /**
     * Shared by both Facebook callbacks, so their errors show the same message.
     */
    static void onFacebookLoginError(TakeoverMenuActivity activity, Throwable th) {
        activity.showError(R.string.msg_facebook_error, th);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_takeover_menu);
        loginService = new LoginService(this);
        storage = new PreferenceStore(getApplicationContext());
        initFacebookLogin();
        binding.toolbar.titleText.setText(R.string.title_takeover_menu);
        binding.toolbar.backButton.setOnClickListener(v -> finish());

        binding.facebookButton.setOnClickListener(v -> {
            TakeoverMenuActivity.this.facebookClick();
        });

        binding.mailButton.setOnClickListener(v -> {
            navigateTo(SignUpActivity.class, "TakeOverClick", LoginProvider.Mail);
        });

        binding.signInButton.setOnClickListener(v -> {
            navigateTo(SignInActivity.class, "TakeOverClick", LoginProvider.Mail);
        });

        binding.linkText.setOnClickListener(v -> TakeoverMenuActivity.this.openUrl());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }


    /**
     * Any provider other than Facebook is stored as an email takeover. An existing rid with no
     * nickname needed goes to rid confirmation, and every other case goes to nickname
     * registration.
     */
    final void onLoginSuccess(final LoginProvider loginProvider) {
        logTakeoverClick(loginProvider);
        ((GlobalApplication) getApplication()).getRemoteConfig().setTakeoverAccount(loginProvider == LoginProvider.Facebook ? UserType.Facebook : UserType.Email);
        loginService.refresh();
        Intent router;
        if (loginService.hasRid() && !loginService.needsNickname()) {
            router = new Intent(getApplication(), TakeoverRidConfirmationActivity.class);
        } else {
            router = new Intent(getApplication(), RegisterNicknameActivity.class);
        }
        startActivity(router);
    }

    final void onCaldazaIdResponse(LoginResponse rsp) {
        if (200 == rsp.header.status
                && null != rsp.body.caldaza_id) {
            Timber.d("getCaldazaIdOfFbUser(): status:200");
            final String rid = rsp.body.caldaza_id;
            loginService.loginByCaldazaId(
                    rid,
                    (rsp1) -> {
                        // A null response on the success path is handled as a failure and shown as
                        // an alert.
                        if (rsp1 != null) {
                            Timber.d("loginAsTakeoverSrc(): onComplete");
                            Timber.d("onIntentTakeoverFacebookConfirmation()");
                            trackEvent("TakeOverLoginComp", LoginProvider.Facebook);
                            // The university name is read from loginService and passed under the
                            // confirmation screen's extra key. The Facebook session is cleared
                            // only after that screen starts.
                            final Intent intent = new Intent(this, TakeoverFacebookConfirmationActivity.class);
                            intent.putExtra(TakeoverFacebookConfirmationActivity.univNameExtraKey, loginService.univNameOfFbUser);
                            startActivity(intent);
                            FacebookSession.clear(getApplicationContext());
                        } else {
                            final String message = "loginAsTakeoverSrc(): onComplete: but LoginRsp == null!, display dialog:" + getString(R.string.msg_login_by_caldaza_id_of_facebook_error);
                            Timber.d(message);
                            showAlert(R.string.msg_login_by_caldaza_id_of_facebook_error, (Throwable) null);
                        }
                    },
                    (th) -> {
                        final String message = "loginAsTakeoverSrc(): onError: display dialog:" + getString(R.string.msg_login_by_caldaza_id_of_facebook_error);
                        Timber.d(message);
                        showError(R.string.msg_login_by_caldaza_id_of_facebook_error, th);
                    });
        } else {
            // Unlike SignInActivity, a bad status here shows the alert but leaves the stored
            // Facebook session in place.
            final String message = "getCaldazaIdOfFbUser(): status:" + rsp.header.status + " ->alertDialog";
            Timber.d(message);
            showAlert(R.string.msg_login_error, (Throwable) null);
        }
    }

    final void onCaldazaIdError(Throwable th) {
        Timber.d("getCaldazaIdOfFbUser: th:" + th.getLocalizedMessage());
        showError(R.string.msg_facebook_error, th);
    }

    /**
     * Tracks the TakeOverClick event with the provider used.
     */
    static void logTakeoverClick(final LoginProvider login) {
        trackEvent("TakeOverClick", login);
    }

    @Override
    public LoginCallback createFacebookCallback() {
        // Same routing as TakeoverMenuActivity$1: a success starts the id lookup, and an error is
        // logged and shown.
        return new LoginCallback() {
            @Override
            public final void onSuccess(final Object arg) {
                final FacebookLoginResult loginResult = (FacebookLoginResult) arg;
                TakeoverMenuActivity.onFacebookLoginSuccess(TakeoverMenuActivity.this, loginResult);
            }

            @Override
            public final void onError(final Throwable th) {
                Timber.d("facebookClick() : loginFacebook : onError : " + getString(R.string.msg_facebook_error));
                TakeoverMenuActivity.onFacebookLoginError(TakeoverMenuActivity.this, th);
            }
        };
    }

    /**
     * Without a Facebook register entry it shows an error and stops. Otherwise the entry's rid and
     * the login result go to the id lookup, answered by onCaldazaIdResponse or onCaldazaIdError.
     */
    static void onFacebookLoginSuccess(TakeoverMenuActivity activity, FacebookLoginResult loginResult) {
        if (getFacebookRegister() == null) {
            activity.showError(R.string.msg_facebook_error, (Throwable) null);
            return;
        }

        final String rid = getFacebookRegister().rid;
        activity.loginService.getCaldazaIdOfFbUser(loginResult,
                rid,
                activity::onCaldazaIdResponse,
                activity::onCaldazaIdError);
    }
}
