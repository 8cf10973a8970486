/*
 * Holds the term being chosen during the tutorial. The constructor reads the stored user and
 * config, gives the user's token to the repository and copies the stored term. setTerm changes
 * only this copy until retryTerm saves it. startRegister opens the sign-up screen.
 */
package app.presenter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import app.auth.SettingRepository;
import app.db.timetable.ConfigEntity;
import app.db.timetable.UserEntity;
import app.ui.helper.ErrorCallback;
import app.ui.helper.ValueCallback;

import com.caldaza.ui.SignUpActivity;

import timber.log.Timber;

public class TutorialPresenter {
  public SettingRepository api;
  public UserEntity authUser;
  public ConfigEntity termInfo;
  public int term;

  public TutorialPresenter(Context context) {
    this.api = new SettingRepository(context);
    this.authUser = this.api.getConfig2();
    this.termInfo = this.api.getUser2();

    this.api.token = this.authUser.authToken;
    this.term = this.termInfo.term;
  }

  public void retryTerm(ValueCallback listener,
      ErrorCallback onError, Throwable t) {
    // The Throwable is not used; the config is saved with the current term, and the result goes to
    // the given callbacks.
    this.api.saveUserConfig(this.termInfo, this.term, listener, onError);
  }

  public void setTerm(int term) {
    Timber.d("TutorialPresenter updateTerm:" + term);
    this.term = term;
  }

  /**
   * Opens the registration start screen after the tutorial.
   */
  public void startRegister(Activity activity) {
    activity.startActivity(new Intent(activity, SignUpActivity.class));
  }
}
