/*
 * Creates a UserAccountManager from the activity's application context and exposes it through a
 * public field.
 */
package app.presenter;

import android.app.Activity;

import app.auth.UserAccountManager;

public class ApiHolder {
  public UserAccountManager api;

  public ApiHolder(Activity activity) {
    api = new UserAccountManager(activity.getApplicationContext());
  }
}
