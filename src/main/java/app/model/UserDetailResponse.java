/*
 * Reply whose body carries one user profile, typed as the UserProfile from the login package's
 * ProfileResponse.
 */
package app.model;

import app.login.ProfileResponse.UserProfile;

public class UserDetailResponse {
    public static class UserDetailBody {
        public UserProfile user;
    }
    public ResponseHeader header;
    public UserDetailBody body;
}
