package app.presenter;

import android.app.Activity;

import app.util.StringUtils;
import app.auth.UserAccountManager;

@SuppressWarnings("unused")
public class ValidatingPresenter {
  public Activity activity;
  public UserAccountManager api;
  public boolean ready;

  /**
   * ready always starts false here; nothing in this class sets it to true.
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
}
