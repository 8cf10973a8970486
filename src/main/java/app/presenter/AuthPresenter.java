/*
 * Keeps the signed-in user read from the session store and hands its auth token to the three other
 * repositories it builds, so their requests share one token. The constructor reads the user and
 * then copies the token. reloadUser repeats both steps after the stored user changes. Token
 * validity is judged by the session store from the stored expiry. The static helpers log the
 * outcome of extending the token, post an event on success, and pass storage checks on.
 */
package app.presenter;

import android.app.Activity;

import app.auth.AnnouncementFetcher;
import app.auth.MainRepository;
import app.auth.ThemeRepository;
import app.auth.UserAccountManager;
import app.events.Placeholder;
import app.events.StorageAction;
import app.db.timetable.UserEntity;
import app.login.UserResponse;
import app.ui.helper.ValueCallback;

import timber.log.Timber;

public class AuthPresenter {
  public Activity activity;
  public MainRepository userStore;
  public ThemeRepository sessionStore;
  public UserAccountManager api;
  public AnnouncementFetcher preferences;
  public UserEntity authUser;

  public AuthPresenter(Activity activity) {
    this.activity = activity;
    this.sessionStore = new ThemeRepository(activity.getApplicationContext());
    this.userStore = new MainRepository(activity.getApplicationContext());
    this.api = new UserAccountManager(activity.getApplicationContext());
    this.preferences = new AnnouncementFetcher(activity.getApplicationContext());

    // authUser must be set before syncAuthToken below, because that method reads its token.
    this.authUser = this.sessionStore.getConfig2();
    syncAuthToken();
  }

  public static void logExtendTokenSuccess(
      UserResponse userResponse) {
    Timber.d("extendAuthTokenExpirePeriod(): AuthTokenの期間延長, DB更新成功");
    Timber.d(
        "extendAuthTokenExpirePeriod(): auth_expires_at:" + userResponse.body.user.auth_expires_at);
    // Posts an event on the default EventBus so subscribers learn that the token was extended.
    org.greenrobot.eventbus.EventBus.getDefault()
        .post(new Placeholder());
  }

  public static void forwardStorageCheck(
      ValueCallback callback, StorageAction p) {
    // Any other StorageAction is dropped without calling the callback.
    if (StorageAction.CHECK_STORAGE == p) {
      callback.onResult(p);
    }
  }

  public static void logExtendTokenFailure(Throwable throwable) {
    Timber.d(
        "extendAuthTokenExpirePeriod(): AuthTokenの期間延長失敗: " + throwable.getLocalizedMessage());
  }

  public boolean isAuthTokenValid() {
    // The token counts as valid while the session store does not yet require an automatic login
    // for this expiry.
    return !this.sessionStore.needsAutoLogin(this.authUser.authTokenExpire);
  }

  public void reloadUser() {
    Timber.d("reloadUser(): presenter.user\u3078\u3001DB\u304b\u3089\u8aad\u307f\u76f4\u3057");
    this.authUser = this.sessionStore.getConfig2();
    // Each repository gets the reloaded token; without these lines they would keep using the old
    // one.
    this.userStore.token = this.authUser.authToken;
    this.api.token = this.authUser.authToken;
    this.preferences.token = this.authUser.authToken;
  }

  /**
   * Copies the current user's AuthToken to each repository.
   */
  public final void syncAuthToken() {
    final String freshAuthToken = this.authUser.authToken;
    this.userStore.token = freshAuthToken;
    this.api.token = freshAuthToken;
    this.preferences.token = freshAuthToken;
  }
}
