/*
 * Loads the stored user session and receives a subject list from a response, keeping it in
 * subjects and handing it to the callback. The constructor copies the stored entity's auth token
 * onto the repository. Failures are only logged.
 */
package app.profile;

import android.app.Activity;

import app.auth.ContextRepository;
import app.auth.UserAccountManager;
import app.db.timetable.UserEntity;
import app.university.SubjectResponse;
import app.ui.helper.StatefulCallback;

import java.util.ArrayList;

import timber.log.Timber;

public class SubjectLoader {
    public UserAccountManager userDataStore;
    public ContextRepository sessionStore;
    public UserEntity authSession;

    public ArrayList<SubjectResponse.Subject> subjects;
    public StatefulCallback<java.util.ArrayList<SubjectResponse.Subject>> callback;

    public SubjectLoader(Activity activity) {
        userDataStore = new UserAccountManager(activity.getApplicationContext());

        sessionStore = new ContextRepository(activity.getApplicationContext());
        authSession = sessionStore.getConfig2();
        // getConfig2 must return a non-null entity, because its token is read here.
        sessionStore.token = authSession.authToken;
    }

    public void release() {
    }

    /**
     * An empty subject list is passed to the callback as well. The
     * callback must be set beforehand.
     */
    public void onSubjectsLoaded(SubjectResponse enrolls) {
        Timber.d("getSubjects: onComplete-------");
        Timber.d("requestSubjects: enrolls.@:" + enrolls);
        Timber.d("requestSubjects: enrolls.size:" + enrolls.body.subject.size());

        // subjects points at the response's own list rather than a copy.
        subjects = enrolls.body.subject;

        Timber.d("requestSubjects: enrolls:" + subjects.size());
        if (!subjects.isEmpty()) {
            Timber.d("requestSubjects: enrolls:" + subjects.get(0).name);
        }

        //学校レンダリング
        callback.onSuccess(subjects);
    }

    /**
     * This handler is static and logs nothing but a fixed marker. The throwable is ignored, and
     * subjects and the callback are left as they were.
     */
    public static void onSubjectsError(Throwable throwable) {
        Timber.d("getSubjects: onError----------");
    }
}
