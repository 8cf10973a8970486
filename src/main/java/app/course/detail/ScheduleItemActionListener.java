package app.course.detail;

import app.assignment.model.Assignment;
import app.course.colordialog.EditScheduleConfirmDialog;

/**
 * Holds the fragment and schedule for the edit-confirm dialog. onCancel currently does nothing.
 */
public class ScheduleItemActionListener implements EditScheduleConfirmDialog.EditScheduleCallback {
    public final ScheduleFragment fragment;
    public final Assignment schedule;

    public ScheduleItemActionListener(ScheduleFragment fragment, Assignment schedule) {
        this.fragment = fragment;
        this.schedule = schedule;
    }

    @Override
    public void onCancel() {
    }

}
