/*
 * Reads the user through getConfig2 and gives its auth token to a token store. The static handlers
 * take the result of a token-extension request: success logs the new expiry and posts an event on
 * the default EventBus, and failure only logs. reloadUser3 reads the user again, so later requests
 * use the refreshed token.
 */
package app.auth2;

import android.app.Activity;

import app.auth.UserAccountManager;
import app.db.timetable.UserEntity;
import app.events.Placeholder;
import app.login.UserResponse;

import org.greenrobot.eventbus.EventBus;

import timber.log.Timber;

// 認証トークンの期間延長
public class AuthTokenExtender {

    // 認証トークンリポジトリ
    public UserAccountManager repository;
    // ユーザ DB オブジェクト
    public UserEntity user;

    /**
     * @param activity アクティビティコンテキスト
     */
    public AuthTokenExtender(Activity activity) {
        // ユーザリポジトリ初期化
        repository = new UserAccountManager(activity.getApplicationContext());
        // ユーザ情報取得
        user = repository.getConfig2();
        // 認証キーを設定
        repository.token = user.authToken;
    }

    /**
     * 延長成功時のログ出力とイベント通知
     */
    public static void onExtendSuccess(UserResponse response) {
        // 成功のログ
        Timber.d("extendAuthTokenExpirePeriod(): AuthTokenの期間延長, DB更新成功");
        // The expiry is read from response.body.user, so a response without a body or user throws
        // here, before the event is posted.
        Timber.d("extendAuthTokenExpirePeriod(): auth_expires_at:" + response.body.user.auth_expires_at);

        // 延長完了をイベントで通知する
        EventBus.getDefault().post(new Placeholder());
    }

    /**
     * 失敗時ログ出力
     */
    public static void onExtendFailure(Throwable e) {
        // 失敗のログ
        Timber.d("extendAuthTokenExpirePeriod(): AuthTokenの期間延長失敗: " + e.getLocalizedMessage());
    }

    /**
     * DB データ再ロード
     */
    public void reloadUser3() {
        Timber.d("reloadUser(): presenter.userへ、DBから読み直し");
        // The cached user and repository.token are replaced together, so the token matches the
        // reloaded user.
        user = repository.getConfig2();
        // 認証キーを設定
        repository.token = user.authToken;
    }
}
