/*
 * Shared behaviour of the sign-in screens: opening the registration screens, starting mail or
 * Facebook sign-in, opening the FAQ page, showing error dialogs and recording "Register" analytics
 * events. A subclass supplies its Facebook handling through createFacebookCallback, and
 * initFacebookLogin has to run before facebookClick, because facebookClick passes on whatever
 * facebookCallback holds at that moment.
 */
package com.caldaza.ui.login;

import android.app.Activity;
import android.content.Intent;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.caldaza.R;
import com.caldaza.entity.type.LoginProvider;
import com.caldaza.model.FacebookSession;
import com.caldaza.model.LoginCallback;
import com.caldaza.ui.MailLoginActivity;
import com.caldaza.ui.WebViewActivity;

import app.analytics.UserProperties;
import app.model.WebPage;
import app.model.type.HelpPage;
import app.util.StringUtils;
import timber.log.Timber;

/**
 * Base of the sign-in screens: register or sign in by mail or by Facebook (a stand-in service).
 */
public abstract class BaseLoginActivity extends AppCompatActivity {
    /**
     * Null until initFacebookLogin assigns it.
     */
    public LoginCallback facebookCallback;

    /**
     * The screen's own handling of a Facebook login result.
     */
    public abstract LoginCallback createFacebookCallback();

    /**
     * The stored Facebook registration; the stand-in Facebook service never stores one.
     */
    public static FacebookSession getFacebookRegister() {
        return null;
    }

    public void initFacebookLogin() {
        facebookCallback = createFacebookCallback();
    }

    public void facebookClick() {
        FacebookSession.login(this, facebookCallback);
    }

    /**
     * Records the label as the event value with no provider label, then starts the target from the
     * given activity rather than from this one.
     */
    public void onRegisterButtonClick(Activity activity, Class<?> target, String label) {
        trackEvent(label, null);
        activity.startActivity(new Intent(activity, target));
    }

    /**
     * Every provider other than Facebook, null included, opens the mail sign-in screen.
     */
    public void onSignInClick(Activity activity, LoginProvider provider) {
        if (provider == LoginProvider.Facebook) {
            facebookClick();
        } else {
            activity.startActivity(new Intent(activity, MailLoginActivity.class));
        }
    }

    /**
     * Unlike onRegisterButtonClick, this records the provider and starts the target from this
     * activity.
     */
    public void navigateTo(Class<?> target, String action, LoginProvider provider) {
        trackEvent(action, provider);
        startActivity(new Intent(this, target));
    }

    public void openUrl() {
        Intent intent = new Intent(this, WebViewActivity.class);
        intent.putExtra("intent_web_data", new WebPage(getApplicationContext(), HelpPage.FAQ));
        startActivity(intent);
    }

    public void finishScreen() {
        finish();
    }

    /**
     * Differs from showAlert only in its title. The OK button has no listener, so it just closes
     * the dialog, and th is only logged.
     */
    public void showError(int messageResId, Throwable th) {
        Timber.d("showError: " + th);
        new AlertDialog.Builder(this).setTitle(R.string.error)
                .setMessage(messageResId)
                .setPositiveButton(R.string.ok, null)
                .create().show();
    }

    public void showAlert(int messageResId, Throwable th) {
        Timber.d("showAlert: " + th);
        new AlertDialog.Builder(this).setTitle(R.string.login_error)
                .setMessage(messageResId)
                .setPositiveButton(R.string.ok, null)
                .create().show();
    }

    /**
     * For example, trackEvent("mail", null) records the value "mail" with no "label" property,
     * because the label is added only for a non-null provider.
     */
    public static void trackEvent(String action, LoginProvider provider) {
        UserProperties.UserPropertiesBuilder event = (UserProperties.UserPropertiesBuilder) UserProperties.newBuilder();
        event.eventName = "Register";
        event.eventValue = action;
        if (provider != null) {
            event.properties.put("label", provider.toString());
        }
        StringUtils.trackEvent(event.build());
    }
}
