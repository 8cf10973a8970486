package app.core.widget;

/**
 * View ids of the weekly timetable widget, one Cell per period row. Filled once per process by
 * WeeklyTimetableWidgetProvider and shared by all its instances.
 */
public class TimetableCells {
    /** null until the first update builds the table */
    public static Cell[] cells;

    /**
     * The view ids of one period row: its header, its dividers and, for each weekday, the course
     * box with its title and room text.
     */
    public static class Cell {
        /**
         * Each field holds a view id; every row has its own set.
         */
        public int coursePeriod;
        public int dividerPeriod;
        /**
         * Saturday is the only day with a divider id of its own.
         */
        public int dividerCourseSat;
        /**
         * For each weekday the fields run course box, title, room, from Monday to Sunday.
         */
        public int monCourse;
        public int monTitle;
        public int monRoom;
        public int tueCourse;
        public int tueTitle;
        public int tueRoom;
        public int wedCourse;
        public int wedTitle;
        public int wedRoom;
        public int thuCourse;
        public int thuTitle;
        public int thuRoom;
        public int friCourse;
        public int friTitle;
        public int friRoom;
        public int satCourse;
        public int satTitle;
        public int satRoom;
        public int sunCourse;
        public int sunTitle;
        public int sunRoom;
    }
}
