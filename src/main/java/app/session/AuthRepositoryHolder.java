/*
 * Holds a course repository built from the application context; no token is assigned to it here.
 */
package app.session;

import android.content.Context;

import app.auth.CourseRepository;

// リポジトリ保持用フィールド
public class AuthRepositoryHolder {
    public CourseRepository repository;

    public AuthRepositoryHolder(Context c) {
        repository = new CourseRepository(c.getApplicationContext());
    }
}
