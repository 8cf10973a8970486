package app.login;

import app.model.ResponseHeader;

/**
 * 各種APIレスポンスコード確認用クラス.
 * <pre>
 * {
 *    "header": {
 *       "result_code": "0",
 *       "result_code_msg": "Successful."
 *    },
 *    "body": {
 *       "result":true,
 *       "message":"Successful."
 *    }
 * }
 * </pre>
 */
public class SimpleResponse {
	/**
	 * Field names must match the JSON keys; body is null when the response has none.
	 */
	public ResponseHeader header;
	public SimpleBody body;
	
	public static class SimpleBody {
		/**
		 * If the key is absent, result stays false, which cannot be told apart from an explicit
		 * false.
		 */
		public boolean result;
		public String message;
	}
}
