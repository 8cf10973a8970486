/*
 * Reply holding a result flag and a message, with an ErrorResponse rather than a ResponseHeader as
 * its header.
 */
package app.model;

public class MessageResponse {
    public ErrorResponse header;
    public MessageBody body;

    static public class MessageBody {
        public boolean result;
        public String message;
    }
}
