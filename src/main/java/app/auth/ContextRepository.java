/*
 * Adds nothing to AuthTokenHelper beyond a constructor that passes the Context up.
 */
package app.auth;

import android.content.Context;

public class ContextRepository extends AuthTokenHelper {
    public ContextRepository(Context ctx) {
        super(ctx);
    }
}
