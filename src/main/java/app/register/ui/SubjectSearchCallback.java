/*
 * Passes a subject search result to the registration screen for display and, when a subject name
 * is saved in the settings, lets the screen match it against the list; completion and errors do
 * nothing.
 */
package app.register.ui;

import app.ui.helper.StatefulCallback;

import com.caldaza.ui.register.RegisterSubjectActivity;

import java.util.ArrayList;

public class SubjectSearchCallback implements StatefulCallback {

    public final RegisterSubjectActivity activity;

    public SubjectSearchCallback(RegisterSubjectActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Object item) {
        ArrayList items = (ArrayList) item;
        RegisterSubjectActivity.showSubjectsFor(activity, items);
        // An empty saved name skips matching, so a fresh registration only shows the list.
        if (!activity.settings.getSubjectName().equals(""))
            activity.checkSavedSubject(items);

    }

    @Override
    public void onComplete() {

    }

    @Override
    public void onError2(Throwable error) {

    }
}
