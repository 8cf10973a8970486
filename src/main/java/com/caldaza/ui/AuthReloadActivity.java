/*
 * Handles an expired login by clearing the locally stored login and sending the user back to
 * SignUpActivity as a fresh task. The clear runs from onResume, and only for one userType,
 * compared by ordinal. No new logout starts while the presenter's loading flag is set. On success
 * it shows a toast, clears cookies and finishes every activity in the task; on failure it shows an
 * error dialog and stays on this screen.
 */
package com.caldaza.ui;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import app.ui.helper.ErrorCallback;
import app.ui.helper.ValueCallback;
import c.d.f.profile.SavePresenter;
import app.ui.base.BaseActivity;

import com.caldaza.R;

import timber.log.Timber;

/**
 * ログイン情報をクリアして手動ログイン画面へ戻すActivity
 */
public class AuthReloadActivity extends BaseActivity {

    public SavePresenter authManager;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_auth_reload);
        Bundle extras = getIntent().getExtras();
        if (null != extras) {
            extras.getBoolean("bundle_key_auth_login_error");
        }

        authManager = new SavePresenter(AuthReloadActivity.this);
    }

    @Override
    public void onResume() {
        super.onResume();

        if (authManager.user.userType.ordinal() == 2) {
            SavePresenter presenter = authManager;
            ValueCallback<Boolean> onComplete = complete -> {
                Toast.makeText(this, R.string.msg_auth_timeout_manual_login_by_rid, Toast.LENGTH_LONG).show();
                Timber.d("authReload(RID): clearLocalLoginInfo - onComplete:" + complete);

                // クッキーをクリア
                clearCookies();

                // 手動ログイン画面へ戻す
                Intent intent = new Intent(this, SignUpActivity.class);
                // NEW_TASK with CLEAR_TOP, followed by finishAffinity, leaves SignUpActivity as
                // the only screen, so back cannot return to screens that relied on the cleared
                // login.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
                finishAffinity();
            };
            ErrorCallback onError = throwable -> {
                Timber.d("authReload(RID): clearLocalLoginInfo() - throwable:" + throwable.getLocalizedMessage());
                showErrorDialog(R.string.msg_auto_clear_error, throwable);
            };
            // 処理中でなければローカルのログイン情報をクリア
            if (!presenter.loading) {
                // The logout callbacks go through presenter.onSaved and presenter.onFailure, which
                // receive onComplete and onError to run the screen-level handling.
                presenter.cache.logout(presenter.activity.getApplicationContext(),
                        (ValueCallback<Boolean>) result -> presenter.onSaved(onComplete, result),
                        error -> presenter.onFailure(onError, error));
            }
        }
    }

}
