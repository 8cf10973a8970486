package app.model;

/**
 * ResponseHeader class used by other *Response classes.
 */
public class ResponseHeader {
    /**
     * Error comes as a string while status is an int.
     */
    public String error;
    public int status;
}
