/*
 * Builds an account manager and a repository from the application context. It then loads the
 * stored user entity and copies its auth token onto the repository. release does nothing.
 */
package app.profile;

import android.app.Activity;

import app.auth.ContextRepository;
import app.auth.UserAccountManager;
import app.db.timetable.UserEntity;

import java.util.ArrayList;

public class ProfileBase {
    public UserAccountManager userDataStore;
    public ContextRepository sessionStore;
    public UserEntity authSession;

    public ProfileBase(Activity activity) {
        new ArrayList<>();
        userDataStore = new UserAccountManager(activity.getApplicationContext());

        sessionStore = new ContextRepository(activity.getApplicationContext());
        authSession = sessionStore.getConfig2();
        sessionStore.token = authSession.authToken;
    }

    public void release() {
    }
}
