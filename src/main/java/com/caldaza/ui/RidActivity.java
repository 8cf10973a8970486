/*
 * Hosts a WebView that loads the page for the RID action type chosen by RidTakeoverHelper, and
 * handles what the web flow produces: login, logout, withdrawal and load errors. handleLogin asks
 * the helper for a takeover. An account that is already linked goes straight home, while any other
 * is saved as an RID user and sent on to nickname registration. Logout and withdrawal record an
 * analytics event, clear cookies and restart the start activity in a new task, closing every
 * activity of this affinity.
 */
package com.caldaza.ui;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebSettings;
import android.webkit.WebView;

import androidx.databinding.DataBindingUtil;

import app.ui.binding.WebViewBaseBinding;
import app.auth.UserAccountManager;
import app.model.type.UserType;
import app.assignment.model.LoginCallback;
import app.db.timetable.ConfigEntity;
import app.ui.helper.ValueCallback;
import app.ui.helper.ErrorCallback;
import app.ui.helper.RidTakeoverHelper;
import app.ui.base.BaseActivity;
import app.ui.handler.RidWebViewClient;
import app.analytics.UserProperties;
import app.core.util.constants.ActivityConstants;
import app.util.StringUtils;

import com.caldaza.GlobalApplication;
import com.caldaza.R;
import com.caldaza.ui.register.RegisterNicknameActivity;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;
import timber.log.Timber;

public class RidActivity extends BaseActivity {

    public WebViewBaseBinding binding;
    public RidTakeoverHelper presenter;

    @SuppressLint("JavascriptInterface")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before setContentView, since window features cannot be requested once content
        // has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        binding = (WebViewBaseBinding) DataBindingUtil.setContentView(this, R.layout.activity_webview);
        presenter = new RidTakeoverHelper(this);

        binding.toolbar.titleText.setText(
                presenter.ridType.toTitle(getApplicationContext()));
        binding.toolbar.backButton.setOnClickListener(v -> finish());

        initWebView();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back first steps through the WebView's history. The activity handles it only when there
        // is no earlier page.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && binding.webView.canGoBack()) {
            binding.webView.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    public final void initWebView() {
        // FLAG_SECURE keeps the window out of screenshots and hides its content in the recent-apps
        // view.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_SECURE);

        final WebView web = binding.webView;
        final WebSettings settings = web.getSettings();
        // Every page is fetched from the network rather than from the WebView cache.
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        settings.setJavaScriptEnabled(true);

        web.setWebViewClient(new RidWebViewClient(this));
        web.requestFocus(View.FOCUS_DOWN);

        Timber.d("initView(): before web.loadUrl(presenter.getRidType().toUrl()) = " + presenter.ridType.toUrl());
        web.loadUrl(presenter.ridType.toUrl());
        Timber.d("initView(): after  web.loadUrl(presenter.getRidType().toUrl()) = " + presenter.ridType.toUrl());
    }

    /**
     * No-op button handler for dialogs that only need dismissing.
     */
    public static void ignoreDialogClick(final DialogInterface dialog, final int which) {
    }

    public static void ignoreDialogCancel(final DialogInterface dialog, final int which) {
    }

    /**
     * The WebView is the only progress this screen shows, so there is nothing to take down here.
     */
    public final void hideProgress() {
    }

    /**
     * A page of the log-in flow failed to load: the same communication error as a failed
     * callback, after which the flow can be started again.
     */
    public final void showLoadError() {
        showAlertDialog(R.string.comu_error, R.string.msg_comu_error, RidActivity::ignoreDialogClick);
    }

    /**
     * On success, an RID logout event is recorded and cookies are cleared. Then the start activity
     * is launched in a new task with CLEAR_TOP, and finishAffinity closes this task's activities.
     * A failure shows the logout error dialog.
     */
    public final void logout() {
        final ValueCallback<Boolean> success = result -> {
            final UserProperties.UserPropertiesBuilder builder =
                    (UserProperties.UserPropertiesBuilder) UserProperties.newBuilder();
            builder.eventName = "Logout";
            builder.eventValue = "Comp";
            builder.addAccount(UserType.RID);
            StringUtils.trackEvent(builder.build());

            clearCookies();

            final Intent intent = new Intent(RidActivity.this, ActivityConstants.START_ACTIVITY);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
            finishAffinity();
        };
        final ErrorCallback failure = error -> showErrorDialog(R.string.msg_logout_error, error);
        presenter.api.logout(presenter.activity.getApplicationContext(), success, failure);
    }

    /**
     * Resets the account data off the main thread and then returns to the start activity, just as
     * logout does.
     */
    public final void withdrawAccount() {
        final ValueCallback<Boolean> success = result -> {
            final UserProperties.UserPropertiesBuilder builder =
                    (UserProperties.UserPropertiesBuilder) UserProperties.newBuilder();
            builder.eventName = "Withdraw";
            builder.eventValue = "Comp";
            builder.addAccount(UserType.RID);
            StringUtils.trackEvent(builder.build());

            final Intent intent = new Intent(RidActivity.this, ActivityConstants.START_ACTIVITY);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
            finishAffinity();
        };
        final ErrorCallback failure = error -> showErrorDialog(R.string.msg_withdrawal_error, error);

        final UserAccountManager api = presenter.api;
        final Context applicationContext = presenter.activity.getApplicationContext();
        final ConfigEntity config = presenter.config;
        final CompositeDisposable disposables = api.disposables;
        // the withdrawal runs on a background thread, the callbacks on the main thread
        final Single<Boolean> single = Single.just(Boolean.valueOf(true))
                .subscribeOn(Schedulers.io())
                .doOnSuccess((Consumer<Boolean>) value -> {
                    // The value passed in is always the true emitted by Single.just above.
                    api.resetAccountData(config, applicationContext, value);
                })
                .observeOn(AndroidSchedulers.mainThread());
        // The subscription is added to the api's disposables, so clearing that composite cancels
        // the callbacks.
        disposables.add(single.subscribe((Consumer<Boolean>) success::onResult, (Consumer<Throwable>) failure::onError));

        // Cookies are cleared as soon as the work is subscribed, without waiting for its result.
        clearCookies();
    }

    /**
     * Marks the takeover account type as New in the remote config before the nickname screen
     * opens.
     */
    public final void goToNicknameRegistration() {
        final GlobalApplication app = (GlobalApplication) getApplication();
        app.getRemoteConfig().setTakeoverAccount(UserType.New);

        final Intent intent = new Intent(getApplication(), RegisterNicknameActivity.class);
        startActivity(intent);
    }

    /**
     * Both branches request the same takeover with the same outcomes. A new account only adds the
     * "Register" analytics event first.
     */
    public final void handleLogin(final LoginCallback callback) {
        Timber.d("onLogin(): caldazaId = " + callback.caldaza_id);

        if (callback.new_account) {
            Timber.d("onLogin(): new_account");

            final UserProperties.UserPropertiesBuilder builder =
                    (UserProperties.UserPropertiesBuilder) UserProperties.newBuilder();
            builder.eventName = "Register";
            builder.eventValue = "RidCreateComp";
            StringUtils.trackEvent(builder.build());

            presenter.requestTakeover(callback,
                    result -> {
                        if (presenter.isRecnavicLinked()) {
                            startHomeActivity();
                        } else {
                            Timber.d("onLogin():    before link 1");
                            presenter.saveRidUser(callback);

                            goToNicknameRegistration();
                            // This activity is finished so that Back from nickname registration
                            // does not return to the web flow.
                            finish();
                        }
                    }, error -> showLoginErrorDialog(R.string.msg_login_error, error));
        } else {
            Timber.d("onLogin(): existing account!!!");

            presenter.requestTakeover(callback,
                    result -> {
                        if (presenter.isRecnavicLinked()) {
                            startHomeActivity();
                        } else {
                            Timber.d("onLogin():    before link 2");
                            presenter.saveRidUser(callback);

                            goToNicknameRegistration();
                            finish();
                        }
                    }, error -> showLoginErrorDialog(R.string.msg_login_error, error));
        }
    }
}
