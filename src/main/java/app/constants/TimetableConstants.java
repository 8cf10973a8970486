package app.constants;

/**
 * The int constants are compile-time constants, inlined into their users, so a change needs every
 * user recompiled.
 */
public final class TimetableConstants {

  private TimetableConstants() {
  }

  /**
   * Size of the timetable grid: Monday to Sunday by periods 1 to 10, the most a day can show.
   */
  public static final class Dimensions {
    public static final int days = 7;
    public static final int periods = 10;
  }
}
