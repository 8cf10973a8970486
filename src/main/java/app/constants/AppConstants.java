package app.constants;

public final class AppConstants {
  /**
   * Holds no key; code reading it must accept null.
   */
  public static final String DEFAULT_KEY = null;

  /**
   * Screen the launcher opens for a user who is not logged in: the entry screen with the RID login.
   */
  public static final Class<?> MAIN_ACTIVITY = com.caldaza.ui.SignUpActivity.class;
}
