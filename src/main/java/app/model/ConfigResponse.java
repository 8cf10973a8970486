/*
 * Plain holder for a reply carrying one configuration record beside the shared header. The record
 * has numeric id and flag fields kept as long, a background string, and int values for the
 * private_* flags, year and term.
 */
package app.model;

public class ConfigResponse {
    public static class ConfigSettings {
        public long id;
        public long user_id;
        public long num;
        public long extra_week;
        public long push_course_phone;
        public long push_course_email;
        public long push_friend_phone;
        public long push_friend_email;
        public long push_administrator_phone;
        public long push_administrator_email;
        public long push_year_term_change_phone;
        public String background;
        public int private_email;
        public int private_timetable;
        public int private_facebook;
        public int year;
        public int term;
    }

    public static class ConfigBody {
        public ConfigSettings config;
    }

    public ResponseHeader header;
    public ConfigBody body;
}
