/*
 * Public-field holder for a notice response: a ResponseHeader and a body listing flash notices
 * with id, message and URI.
 */
package app.ads;

import app.model.ResponseHeader;

import java.util.ArrayList;

public class NoticeResponse {
	public ResponseHeader header;
	public NoticeBody body;

	public static class NoticeBody {
		public ArrayList<FlashNotice> flash_notices;
	}

	public static class FlashNotice {
		public String id;
		public String message;
		public String web_uri;
	}
}
