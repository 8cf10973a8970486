/*
 * Keeps the RID screen's auth action and account manager, and logs in with what an RID callback
 * hands back. requestTakeover encrypts the callback's id with the callback's own key and IV and
 * calls loginV32. On success it copies the returned user into the application-wide profile before
 * passing the response on. saveRidUser writes into that same shared profile, and isRecnavicLinked
 * reads the saved user each time it is called.
 */
package app.ui.helper;

import app.assignment.model.LoginCallback;
import app.auth.UserAccountManager;
import app.db.timetable.ConfigEntity;
import app.login.ProfileResponse;
import app.model.type.AuthAction;
import app.model.type.UserType;
import app.util.StringUtils;

import com.caldaza.GlobalApplication;
import com.caldaza.ui.RidActivity;

import java.io.UnsupportedEncodingException;
import java.security.GeneralSecurityException;

import timber.log.Timber;

/**
 * RID(外部ID)画面の処理: 認証種別の保持と、RID のコールバックからのログイン(引き継ぎ)
 */
public class RidTakeoverHelper {
    public RidActivity activity;
    public UserAccountManager api;
    public ConfigEntity config;
    // 認証種別(ログイン・退会・ログアウト)
    public AuthAction ridType;

    public RidTakeoverHelper(RidActivity activity) {
        this.activity = activity;
        this.api = new UserAccountManager(activity.getApplicationContext());
        // The stored user is read once here; this class never refreshes the field.
        this.config = api.getUser2();
        // The screen that opens RidActivity puts the type as "bundle_key_rid_type"; none means LOGIN.
        this.ridType = AuthAction.value(activity.getIntent().getStringExtra("bundle_key_rid_type"));
    }

    /**
     * RID のコールバックの caldaza_id でログインする。パスワードは RID の id を、コールバックで受け取った
     * ユーザごとの鍵・IV で暗号化したもの。ログイン結果は保存され、登録用のプロフィールにも写される。
     */
    public void requestTakeover(LoginCallback callback, ValueCallback<ProfileResponse> onSuccess, ErrorCallback onError) {
        final byte[] encryptedPw;
        try {
            // The id becomes UTF-8 bytes before encryption. If encryption throws, the error goes
            // to onError and no login request is made.
            encryptedPw = StringUtils.encryptBytesBase64Key(callback.id.getBytes("UTF-8"), callback.aes_key_base64, callback.aes_iv_base64);
        } catch (GeneralSecurityException | UnsupportedEncodingException e) {
            onError.onError(e);
            return;
        }
        Timber.d("requestTakeover(): caldazaId = " + callback.caldaza_id);
        // The caldaza_id is passed as both of the first two arguments, and a login failure goes
        // straight to onError.
        api.loginV32(callback.caldaza_id, callback.caldaza_id, UserType.RID, encryptedPw, response -> {
            // The profile is updated before onSuccess runs, so the success handler already sees
            // the new user.
            getRemoteConfig().setCaldazaV2LoginProfile(response.body.user);
            onSuccess.onResult(response);
        }, onError);
    }

    /**
     * ログインしたユーザが連携設定済みか(保存されたユーザで判定)
     */
    public boolean isRecnavicLinked() {
        // Reads getConfig2() on every call rather than the config field taken in the constructor.
        // Any nonzero flag counts as linked.
        return api.getConfig2().recnavic_linked_flag != 0L;
    }

    /**
     * 登録に使う RID のユーザ情報(caldaza_id と鍵・IV)を保存する
     */
    public void saveRidUser(LoginCallback callback) {
        getRemoteConfig().setRidUser(callback.caldaza_id, callback.aes_key_base64, callback.aes_iv_base64);
    }

    private app.login.UserProfile getRemoteConfig() {
        // Throws ClassCastException if the activity's application is not a GlobalApplication.
        return ((GlobalApplication) activity.getApplication()).getRemoteConfig();
    }
}
