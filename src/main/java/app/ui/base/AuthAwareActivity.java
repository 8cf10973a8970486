package app.ui.base;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AlertDialog;

import app.auth2.AuthTokenExtender;
import app.events.Placeholder;

import com.caldaza.GlobalApplication;
import com.caldaza.R;
import com.caldaza.ui.AuthReloadActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 인증 세션 유지에 있어서 자체적인 관리가 필요한 activity를 정의하여 그 부모 class로 사용되는 목적으로 정의된
 * abstract class
 */
public abstract class AuthAwareActivity extends BaseActivity {
	/**
	 * Set in onCreate; onResume and the event handler use it, so events must not arrive before
	 * onCreate.
	 */
	public AuthTokenExtender authManager;

	/**
	 * MainThread에서 인증 기간 연장 event를 수신하면 인증 정보를 갱신한다.
	 *
	 * @param e
	 */
	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onAuthPeriodExtendedEvent(Placeholder e) {
		// Delivered on the main thread, so reloading the user here cannot race onResume's reads of
		// authManager.user.
		authManager.reloadUser3();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		authManager = new AuthTokenExtender(this);
		// 한 activity에서 eventbus를 중복등록시키지 않는다.
		if( !EventBus.getDefault().isRegistered(this)) {
			// register throws if the subscriber is already registered, which is why it is guarded.
			EventBus.getDefault().register(this);
		}
	}

	@Override
	public void onDestroy() {
		// onDestroy()가 호출될 경우 EventBus.getDefault().unregister(this);를 호출한다.
		super.onDestroy();
		// Unregistering here pairs with the registration in onCreate, so destroyed activities
		// receive no events.
		EventBus.getDefault().unregister(this);
	}

    /**
     * 인증 만료 여부를 확인하여 만료된 경우 알림창을 띄우고, 연장이 필요하면 인증을 연장한다.
     */
	@Override
	public void onResume()
	{
        super.onResume();
        // An expired token blocks the screen with a dialog. Otherwise a token within the
        // extendable window is renewed on every resume.
        if(authManager.repository.needsAutoLogin(authManager.user.authTokenExpire)) {
            // 강제로 타임아웃이 되었을 경우
            showAuthTimeoutDialog();
        } else {
            if(authManager.repository.needsTokenReload(authManager.user.authTokenExpire)) {
                authManager.repository.extendAuthTokenPeriod2(AuthTokenExtender::onExtendSuccess, AuthTokenExtender::onExtendFailure);
            }
        }
    }

	public void showAuthTimeoutDialog() {
		new AlertDialog.Builder(((GlobalApplication) getApplicationContext()).currentActivity).setTitle(R.string.error)
				.setMessage(R.string.msg_auth_timeout)
				.setPositiveButton(R.string.ok, (dialog, which) -> {
					// OK always leaves for the reload screen and clears this task, and the dialog
					// cannot be cancelled, so there is no way back to the expired screen.
					Intent i = new Intent(this, AuthReloadActivity.class);
					i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
					startActivity(i);
					finishAffinity();
				})
				.setCancelable(false)
				.create().show();
	}
}
