/*
 * Debug entry screen that lets the user choose between signing up, which opens RegisterActivity,
 * and logging in, which opens RidActivity with the LOGIN action as text. The back key asks for
 * confirmation before finishing, and pausing clears the request disposables held by the ApiHolder.
 */
package com.caldaza.ui.debug;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;

import androidx.databinding.DataBindingUtil;

import app.ui.binding.LoginOptionsBindingBase;
import app.model.type.AuthAction;
import app.presenter.ApiHolder;
import app.ui.base.BaseActivity;

import com.caldaza.R;
import com.caldaza.ui.RegisterActivity;
import com.caldaza.ui.RidActivity;

/**
 * 登録/ログイン選択画面
 */

public class SignUpDebugActivity extends BaseActivity {

    public ApiHolder helper;
    public LoginOptionsBindingBase binding;

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // データバインド
        binding = (LoginOptionsBindingBase) DataBindingUtil.setContentView(this, R.layout.activity_sign_up_debug);

        // リクエスト
        this.helper = new ApiHolder(this);

        // 登録ボタン
        binding.primaryButton.setOnClickListener(view ->
                startActivity(new Intent(getApplication(), RegisterActivity.class)));

        // ログインボタン
        binding.secondaryButton.setOnClickListener(view -> {
            Intent intent = new Intent(this, RidActivity.class);
            intent.putExtra("bundle_key_rid_type", AuthAction.LOGIN.toString());
            startActivity(intent);
        });

        // The empty listener makes the message text clickable while doing nothing on tap.
        binding.messageText.setOnClickListener(view -> {});
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back shows the finish confirmation dialog. Every key, back included, returns false, so
        // the event is reported as not handled.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            showFinishConfirmDialog();
        }

        return false;
    }

    /**
     * Clearing on each pause disposes any request still running, so no result arrives while the
     * screen is hidden. helper is always set in onCreate, which runs before any pause.
     */
    @Override
    public void onPause() {
        super.onPause();

        // リクエスト・ハンドラのリリース
        helper.api.disposables.clear();
    }
}
