package app.core.util.constants;

/**
 * Logout and withdrawal start this class, so changing it changes where they land.
 */
public final class ActivityConstants {
  /**
   * Screen started, as the only one left, after logout or withdrawal: the launcher, which checks
   * the setup again and sends the logged-out user on to the login screen.
   */
  public static final Class<?> START_ACTIVITY = com.caldaza.ui.SplashActivity.class;
}
