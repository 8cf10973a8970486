package app.model;

import java.util.ArrayList;

/**
 * ErrorResponse class used by other *Response classes.
 */
public class ErrorResponse {
    // Error element
    public ErrorDetail error;

    static public class ErrorDetail {
        public String title;
        /**
         * A list, so one error can carry several message lines.
         */
        public ArrayList<String> message;
    }

    public String status;
}
