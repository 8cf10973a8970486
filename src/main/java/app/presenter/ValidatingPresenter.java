package app.presenter;

import android.app.Activity;

import app.util.StringUtils;
import app.auth.UserAccountManager;
import app.login.ProfileResponse;
import app.ui.helper.ErrorCallback;
import app.ui.helper.ValueCallback;

@SuppressWarnings("unused")
public class ValidatingPresenter {
  public Activity activity;
  public UserAccountManager api;
  public boolean ready;

  /**
   * ready always starts false here; the mail log-in screen sets it while login runs.
   */
  public ValidatingPresenter(Activity activity) {
    this.activity = activity;
    this.api = new UserAccountManager(activity.getApplicationContext());
    this.ready = false;
  }

  /**
   * Delegates the format check to StringUtils with no null or empty check of its own.
   */
  public boolean isValid(String emailInput) {
    return StringUtils.isValidEmail(emailInput);
  }

  /**
   * Stand-in for the mail sign-in of an earlier account, which is not here: it signs nobody in,
   * clears ready and reports that through onError.
   */
  public void login(String email, String password, ValueCallback<ProfileResponse> onSuccess,
      ErrorCallback onError) {
    ready = false;
    onError.onError(new UnsupportedOperationException("mail sign-in is not available"));
  }
}
