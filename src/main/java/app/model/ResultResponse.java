/*
 * Reply whose body reports a boolean result and a message, beside the shared header.
 */
package app.model;

public class ResultResponse {

    // Header element
    public ResponseHeader header;

    // Body element
    public ResultBody body;
    static public class ResultBody {
        public boolean result;
        public String message;
    }
}
