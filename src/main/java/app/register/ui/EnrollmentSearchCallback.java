/*
 * Passes an enrollment search result to the registration screen for display and, only when an
 * enrollment name is already stored, asks the screen to match it against the list; completion is
 * logged and errors are ignored.
 */
package app.register.ui;

import app.ui.helper.StatefulCallback;

import com.caldaza.ui.register.RegisterEnrollmentActivity;

import java.util.ArrayList;

import timber.log.Timber;

public class EnrollmentSearchCallback implements StatefulCallback {

    public final RegisterEnrollmentActivity activity;

    public EnrollmentSearchCallback(RegisterEnrollmentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Object item) {
        ArrayList enrollments = (ArrayList) item;
        Timber.d("onSearchCallback#onNewItem");
        RegisterEnrollmentActivity.showEnrollments(activity, enrollments);
        // An empty stored name means nothing to match, so the check is skipped.
        if (!activity.registerInfo.getEnrollmentName().equals("")) {
            activity.checkCurrentEnrollment(enrollments);
        }
    }

    @Override
    public void onComplete() {
        Timber.d("onSearchCallback#onUpdateItem]");
    }

    @Override
    public void onError2(Throwable error) {

    }
}
