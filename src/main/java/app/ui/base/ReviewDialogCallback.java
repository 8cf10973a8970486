/*
 * Review dialog callback that keeps the timetable activity which showed the dialog.
 */
package app.ui.base;

import app.course.colordialog.ReviewDialog;

public class ReviewDialogCallback implements ReviewDialog.ReviewCallback {
    public final TimetableActivity timetableActivity;

    public ReviewDialogCallback(TimetableActivity timetableActivity) {
        this.timetableActivity = timetableActivity;
    }
}
