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
 *       "exists":true
 *    }
 * }
 * </pre>
 */
public class ExistsResponse {
	public ResponseHeader header;
	public ExistsBody body;
	
	/**
	 * If the key is absent, exists stays false, the same as an explicit false.
	 */
	public static class ExistsBody {
		public boolean exists;
	}
}
