package app.core.util.constants;

/**
 * Shares its simple name with app.constants.TimetableConstants, so an import must name the right
 * package.
 */
public final class TimetableConstants {

  private TimetableConstants() {
  }

  /**
   * Daily timetable pages: one page per weekday, Monday to Sunday.
   */
  public static final class Schedule {
    /** Most pages the daily timetable can have (Monday to Sunday). */
    public static final int lessonCount = 7;
    /** Day names by Weekday number, 1 = Monday to 7 = Sunday; 0 is Sunday too, as in Calendar. */
    public static final String[] dayNames = {"日", "月", "火", "水", "木", "金", "土", "日"};
  }
}
