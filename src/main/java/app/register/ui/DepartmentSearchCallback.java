/*
 * Passes a department search result to the registration screen for display and, only when a
 * department name is already stored, asks the screen to check that name against the list;
 * completion and errors are only logged.
 */
package app.register.ui;

import app.ui.helper.StatefulCallback;

import com.caldaza.ui.register.RegisterDepartmentActivity;

import java.util.ArrayList;

import timber.log.Timber;

public class DepartmentSearchCallback implements StatefulCallback {
    public final RegisterDepartmentActivity activity;

    public DepartmentSearchCallback(RegisterDepartmentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Object item) {
        ArrayList departments = (ArrayList) item;
        Timber.d("onSearchCallback#onNewItem(): ");
        RegisterDepartmentActivity.showDepartments(activity, departments);
        // An empty stored name skips the check; showing comes first, and the check runs on the
        // same list object.
        if (!activity.registerInfo.getDepartmentName().equals("")) {
            activity.checkCurrentDepartment(departments);
        }
    }

    @Override
    public void onComplete() {
        Timber.d("onSearchCallback#onUpdateItem(): ");
    }

    @Override
    public void onError2(Throwable error) {
        Timber.d("onSearchCallback#onError(): ");
    }
}
