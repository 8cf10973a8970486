/*
 * Holds a response of a header and a body whose only user data is the auth token expiry, kept as
 * the text the server returns.
 */
package app.login;

import app.model.ResponseHeader;

/**
 * 各種APIレスポンスコード確認用クラス.
 * {
 *    "header": {
 *       "result_code": "0",
 *       "result_code_msg": "Successful."
 *    },
 *    "body": {
 *       "user": {
 *          "auth_expires_at": "2013/10/01 00:00:00"
 *       }
 *    }
 * }
 */
public class UserResponse {
	public ResponseHeader header;
	public UserBody body;
	
	public static class UserBody {
		public AuthUser user;
	}

    public static class AuthUser {
        public String auth_expires_at;
    }
}
