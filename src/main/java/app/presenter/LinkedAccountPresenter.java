/*
 * Prepares a screen for the stored user. It reads that user, resets the storage-denied setting,
 * and reads a LoginCallback from the launching intent's data when there is some. When
 * recnavic_linked_flag is 0, it clears settings in the background. Its other methods delegate to
 * the same UserAccountManager for the automatic login check, the login itself and the remote setup
 * request. The setup request is added to the disposables that cancelRequests clears.
 */
package app.presenter;

import android.app.Activity;

import app.auth.UserAccountManager;
import app.db.timetable.UserEntity;
import app.assignment.model.LoginCallback;
import app.ui.helper.ErrorCallback;
import app.ui.helper.ValueCallback;

import app.login.ProfileResponse;
import app.login.VersionResponse;

import com.caldaza.repository.api.UserApi;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;
import timber.log.Timber;

public class LinkedAccountPresenter {
  public UserAccountManager api;
  public UserEntity authUser;

  public LoginCallback deepLinkUser;

  public LinkedAccountPresenter(Activity activity) {
    this.api = new UserAccountManager(activity.getApplicationContext());
    this.authUser = this.api.getConfig2();

    this.api.loginRepository.setStorageDenied(activity.getApplicationContext(), false);

    if (activity.getIntent() != null) {
      if (activity.getIntent().getData() != null) {
        try {
          // If the data cannot be turned into a LoginCallback, the exception is swallowed and
          // deepLinkUser stays null, so callers of getDeepLinkUser must handle null.
          this.deepLinkUser = new LoginCallback(activity.getIntent().getData());
        } catch (Exception ignored) {
          // ignored
        }
      }
    }

    Timber.d("user.reced = " + this.authUser.recnavic_linked_flag);
    // Settings are cleared only for a user whose recnavic_linked_flag equals 0; any other value
    // skips this step.
    if (this.authUser.recnavic_linked_flag == 0) {
      Timber.d("init() clearV2UsercacheRaw start!");
      final UserAccountManager repository = this.api;
      ValueCallback<Boolean> onSuccess =
          result -> Timber.d("clearV2UsercacheRaw success");
      ErrorCallback onError =
          throwable -> Timber.d("clearV2UsercacheRaw failed");
      // clear the cache in the background, report back on the main thread
      repository.disposables.add(Single.just(Boolean.valueOf(true)).subscribeOn(Schedulers.io())
          .doOnSuccess((Consumer<Boolean>) cleared -> repository.clearSettings(cleared))
          .observeOn(AndroidSchedulers.mainThread()).subscribe(onSuccess::onResult, onError::onError));
    }
  }

  public UserEntity getAuthUser() {
    return this.authUser;
  }

  public LoginCallback getDeepLinkUser() {
    return this.deepLinkUser;
  }

  /**
   * True once the stored token is within two days of its expiry.
   */
  public boolean needsAutoLogin() {
    return this.api.needsAutoLogin(this.authUser.authTokenExpire);
  }

  /**
   * Logs in again with the stored caldaza id and encrypted password.
   */
  public void autoLogin(ValueCallback<ProfileResponse> onSuccess, ErrorCallback onError) {
    // The stored user fields are passed on unchanged, and the outcome arrives through the given
    // callbacks.
    this.api.autoLoginV32(this.authUser.caldaza_id, this.authUser.caldaza_id, this.authUser.userType,
        this.authUser.encrypted_pw, onSuccess, onError);
  }

  public void cancelRequests() {
    this.api.disposables.clear();
  }

  /**
   * Reads the setup (maintenance and forced update flags) from the server.
   */
  public void loadRemoteConfiguration(ValueCallback<VersionResponse> onSuccess, ErrorCallback onError) {
    // The request runs on the io scheduler and its callbacks on the main thread; because it is
    // held in disposables, cancelRequests can stop it.
    this.api.disposables.add(this.api.httpClient.create(UserApi.class).getSetup()
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(onSuccess::onResult, onError::onError));
  }
}
