/*
 * Loads the stored user session and receives an enrollment list from a response. It stores the
 * list in enrollments and forwards it to the callback. The constructor copies the stored entity's
 * auth token onto the repository, so the token must exist when the object is built. callback has
 * to be assigned before onEnrollmentsLoaded is called. Failures are only logged.
 */
package app.profile;

import android.app.Activity;

import app.auth.ContextRepository;
import app.auth.UserAccountManager;
import app.db.timetable.UserEntity;
import app.model.type.UserType;
import app.ui.helper.StatefulCallback;
import app.university.EnrollmentResponse;

import java.util.ArrayList;

import timber.log.Timber;

public class EnrollmentLoader {
    public UserAccountManager userDataStore;
    public ContextRepository sessionStore;
    public UserEntity authSession;

    public ArrayList<EnrollmentResponse.Enrollment> enrollments; //大学
    public StatefulCallback<ArrayList<EnrollmentResponse.Enrollment>> callback;

    public EnrollmentLoader(Activity activity) {
        new ArrayList<>();
        userDataStore = new UserAccountManager(activity.getApplicationContext());

        sessionStore = new ContextRepository(activity.getApplicationContext());
        // getConfig2 must not return null here, because authToken is read from the result
        // immediately.
        authSession = sessionStore.getConfig2();
        sessionStore.token = authSession.authToken;

        UserType loginType = UserType.Email;
    }

    public void release() {
    }

    /**
     * An empty enrollment list skips the first-name log line. The
     * callback field must be assigned before a response arrives.
     */
    public void onEnrollmentsLoaded(EnrollmentResponse enrolls) {
        Timber.d("getEnrollments: onComplete-------");
        Timber.d("requestEnrollments: enrolls.@:" + enrolls);
        Timber.d("requestEnrollments: enrolls.size:" + enrolls.body.enrollment.size());

        // The assignment keeps a reference to the response's list, not a copy.
        enrollments = enrolls.body.enrollment;

        Timber.d("requestEnrollments: enrolls.size:" + enrollments.size());
        if (!enrollments.isEmpty()) {
            Timber.d("requestEnrollments: enrolls(0).name: " + enrollments.get(0).name);
        }

        //学校レンダリング
        callback.onSuccess(enrollments);
    }

    /**
     * This handler is static and only logs. enrollments and the callback are left untouched, so
     * the previously loaded list survives a failed request.
     */
    public static void onEnrollmentsError(Throwable throwable) {
        Timber.d("getEnrollments: onError----------");
    }
}
