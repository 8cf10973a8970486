package app.constants;

public final class AppConstants {
  /**
   * Holds no key; code reading it must accept null.
   */
  public static final String DEFAULT_KEY = null;
}
