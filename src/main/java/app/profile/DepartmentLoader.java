/*
 * Loads the stored user session and receives a department list from a response, keeping it in
 * departments and passing it to the callback. The constructor reads the stored user entity from
 * the repository and copies its auth token onto the repository. Callers must assign callback
 * before onDepartmentsLoaded runs. Errors are only logged.
 */
package app.profile;

import android.app.Activity;

import app.auth.ContextRepository;
import app.auth.UserAccountManager;
import app.db.timetable.UserEntity;
import app.university.DepartmentResponse;
import app.ui.helper.StatefulCallback;

import java.util.ArrayList;

import timber.log.Timber;

public class DepartmentLoader {
    public UserAccountManager userDataStore;
    public ContextRepository sessionStore;
    public UserEntity authSession;

    public ArrayList<DepartmentResponse.Department> departments; //学部
    public StatefulCallback<ArrayList<DepartmentResponse.Department>> callback;

    public DepartmentLoader(Activity activity) {
        new ArrayList<>();
        userDataStore = new UserAccountManager(activity.getApplicationContext());

        sessionStore = new ContextRepository(activity.getApplicationContext());
        // getConfig2 must return a non-null entity, because its authToken is read on the next
        // line.
        authSession = sessionStore.getConfig2();
        sessionStore.token = authSession.authToken;
    }

    public void release() {
    }

    /**
     * The first department name is logged only when the list is not empty.
     * The callback must be set before a response arrives.
     */
    public void onDepartmentsLoaded(DepartmentResponse enrolls) {
        Timber.d("getDepartments: onComplete-------");
        Timber.d("requestDepartments: enrolls.@:" + enrolls);
        Timber.d("requestDepartments: enrolls.size:" + enrolls.body.department.size());

        // The field holds the response's own list rather than a copy, so changes made to that list
        // later show through here.
        departments = enrolls.body.department;

        Timber.d("requestDepartments: enrolls:" + departments.size());
        if (!departments.isEmpty()) {
            Timber.d("requestDepartments: enrolls:" + departments.get(0).name);
        }

        //学校レンダリング
        callback.onSuccess(departments);
    }

    /**
     * This handler is static and ignores the throwable. It neither clears departments nor calls
     * the callback, so after a failure the previously loaded list stays in place.
     */
    public static void onDepartmentsError(Throwable throwable) {
        Timber.d("getDepartments: onError----------");
    }
}
