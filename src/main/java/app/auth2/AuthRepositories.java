/*
 * Builds a token store and an announcement fetcher from one activity. The user is read through the
 * token store first, so both objects get that user's auth token.
 */
package app.auth2;

import android.app.Activity;

import app.auth.AnnouncementFetcher;
import app.auth.UserAccountManager;
import app.db.timetable.UserEntity;

// 認証情報と、認証が必要なリポジトリのセット
public class AuthRepositories {

    // 認証トークンリポジトリ
    public UserAccountManager repository;
    // ユーザ DB オブジェクト
    public UserEntity user;

    // 認証必須のリポジトリ
    public AnnouncementFetcher profileRepository;

    /**
     * Only the application context is passed on, never the activity itself.
     */
    public AuthRepositories(Activity activity) {

        // ユーザリポジトリ初期化
        repository = new UserAccountManager(activity.getApplicationContext());
        // ユーザ情報取得
        user = repository.getConfig2();
        // 認証キーを設定
        repository.token = user.authToken;

        // リポジトリ初期化
        profileRepository = new AnnouncementFetcher(activity.getApplicationContext());
        profileRepository.token = user.authToken;
    }

}
