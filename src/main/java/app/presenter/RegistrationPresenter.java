/*
 * Holds the state of a registration form and checks its fields as they are typed. The constructor
 * sets defaults. When the launching intent carries a LoginCallback, it fills in that user's handle
 * name and gender and switches the login type to RID. Each TextWatcher copies the changed text
 * into a field and reports a ValidationResult to its listener on every change. The success and
 * failure helpers clear loading before they hand a result or error to the caller's callback.
 */
package app.presenter;

import android.app.Activity;
import android.graphics.Bitmap;
import android.text.Editable;
import android.text.TextWatcher;

import app.util.StringUtils;
import app.auth.UserAccountManager;
import app.model.ImageResponse;
import app.login.ExistsResponse;
import app.login.ProfileResponse;
import app.login.UniversityInfo;
import app.model.type.UserType;
import app.assignment.model.LoginCallback;
import app.ui.helper.ErrorCallback;
import app.ui.helper.ValueCallback;

@Deprecated
public class RegistrationPresenter {

  public Activity activity;
  public UserAccountManager api;
  public Bitmap avatar;

  public String emailInput, nickname, passwordInput, handleName;
  /**
   * Email unless the constructor finds a registration user in the intent.
   */
  public UserType loginType;

  public LoginCallback registrationUser;
  public UniversityInfo signUpInfo;

  public boolean male, tosAccepted;

  // loading state
  public boolean loading;

  public RegistrationPresenter(Activity activity) {
    this.activity = activity;
    this.api = new UserAccountManager(activity.getApplicationContext());
    this.loginType = UserType.Email;

    this.male = true;
    this.tosAccepted = false;
    this.loading = false;

    if (activity.getIntent() != null) {
      // Read under the key registration_user_rid; a missing extra leaves registrationUser null and
      // keeps the email defaults.
      this.registrationUser = activity.getIntent()
          .getParcelableExtra("registration_user_rid");

      if (this.registrationUser != null) {
        this.handleName = this.registrationUser.handle_name;
        this.male = this.registrationUser.isMale;
        this.loginType = UserType.RID;
      }
    }
  }

  @Deprecated
  public TextWatcher createEmailWatcher(
      final ValidationListener listener) {
    return new TextWatcher() {
      @Override public void afterTextChanged(Editable s) {
        // do nothing.
      }

      @Override
      public void beforeTextChanged(final CharSequence s, final int start, final int count,
          final int after) {
        // do nothing.
      }

      @Override
      public void onTextChanged(final CharSequence s, final int start, final int before,
          final int count) {
        // The email is stored untrimmed, unlike the name, and it is checked on every change rather
        // than after editing ends.
        RegistrationPresenter.this.emailInput = s.toString();
        listener.onValidated(validateEmail(RegistrationPresenter.this.emailInput));
      }
    };
  }

  public void onEmailFailure(ErrorCallback onError, Throwable e) {
    // Each callback helper clears loading first, so the form has left the loading state before the
    // caller's callback runs.
    this.loading = false;
    onError.onError(e);
  }

  public void onEmailSuccess(ValueCallback listener, ExistsResponse existsResponse) {
    this.loading = false;
    listener.onResult(existsResponse);
  }

  public void onFailure(ErrorCallback onError, Throwable e) {
    this.loading = false;
    onError.onError(e);
  }

  public void onPasswordFailure(ErrorCallback onError, Throwable e) {
    this.loading = false;
    onError.onError(e);
  }

  public void onRegisterSuccess(ValueCallback listener, ImageResponse imageResponse) {
    this.loading = false;
    listener.onResult(imageResponse);
  }

  public void onSocialSuccess(ValueCallback listener, ProfileResponse userResponse) {
    this.loading = false;
    listener.onResult(userResponse);
  }

  public TextWatcher createNameWatcher(
      final ValidationListener listener) {
    return new TextWatcher() {
      @Override public void afterTextChanged(Editable s) {
        // do nothing.
      }

      @Override
      public void beforeTextChanged(final CharSequence s, final int start, final int count,
          final int after) {
        // do nothing.
      }

      @Override
      public void onTextChanged(final CharSequence s, final int start, final int before,
          final int count) {
        // The name is trimmed before it is stored and validated.
        RegistrationPresenter.this.handleName = StringUtils.trimWhitespace(s.toString());
        listener.onValidated(validateName(RegistrationPresenter.this.handleName));
      }
    };
  }

  @Deprecated
  public TextWatcher createPasswordWatcher(
      final ValidationListener listener) {
    return new TextWatcher() {
      @Override public void afterTextChanged(Editable s) {
        // do nothing.
      }

      @Override
      public void beforeTextChanged(final CharSequence s, final int start, final int count,
          final int after) {
        // do nothing.
      }

      @Override
      public void onTextChanged(final CharSequence s, final int start, final int before,
          final int count) {
        RegistrationPresenter.this.passwordInput = s.toString();
        listener.onValidated(validatePassword(RegistrationPresenter.this.passwordInput));
      }
    };
  }

  public final ValidationResult validateEmail(final String email) {
    // The null check comes first so length is never read on null, and an empty string fails before
    // the format check.
    if (email == null || email.length() < 1 || !StringUtils.isValidEmail(email)) {
      return ValidationResult.EMAIL_ERROR;
    }

    return ValidationResult.NONE;
  }

  public final ValidationResult validateName(final String name) {
    // Only null or an empty string fails; the content itself is not checked.
    if (name == null || name.length() < 1) {
      return ValidationResult.NAME_ERROR;
    }

    return ValidationResult.NONE;
  }

  public final ValidationResult validatePassword(final String password) {
    // The length must be 6 to 16 inclusive, so 5 characters fail, 6 and 16 pass, and 17 fail.
    if (password == null || password.length() < 6 || password.length() > 16) {
      return ValidationResult.PASSWORD_ERROR;
    }

    return ValidationResult.NONE;
  }

  /**
   * NONE means the check passed; each check returns one result, which is either NONE or the error
   * for its own field.
   */
  public enum ValidationResult {
    EMAIL_ERROR, PASSWORD_ERROR, NAME_ERROR, NONE
  }

  /**
   * The watchers call this with the result of each check.
   */
  public interface ValidationListener {
    void onValidated(final ValidationResult result);
  }
}
