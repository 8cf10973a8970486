/*
 * Reply listing universities. Each entry holds id, icon URL, title, furigana and user_num, all as
 * strings, so any numeric value has to be parsed by the caller.
 */
package app.model;

import java.util.ArrayList;

/**
 * UniversityResponse class.
 */
public class UniversityResponse {

    static public class University {
        public String id;
        public String icon_url;
        public String title;
        public String furigana;
        public String user_num;
    }

    static public class UniversityBody {
        public ArrayList<University> university;
    }
    public ResponseHeader header;
    public UniversityBody body;
}
