/*
 * Handles OK in the schedule edit confirmation dialog. It dismisses the dialog and, when a
 * callback is set, starts schedule editing through ScheduleFragment with the fragment and schedule
 * held by that callback.
 */
package app.course.colordialog;

import android.view.View;

import app.course.detail.ScheduleFragment;
import app.course.detail.ScheduleItemActionListener;

/**
 * エディットスケジュールダイアログでのOK選択コントローラー
 */
public class EditScheduleOkListener implements View.OnClickListener {

    /**
     * 対象のダイアログ
     */
    public final EditScheduleConfirmDialog dialog;

    /**
     * コンストラクタ
     * @param dialog 既存ダイアログ
     */
    public EditScheduleOkListener(EditScheduleConfirmDialog dialog){this.dialog = dialog;}

    @Override
    public void onClick(View v) {

        dialog.dismiss();
        // With no callback, the press only closes the dialog.
        if(dialog.callback != null) {

            ScheduleItemActionListener listener = (ScheduleItemActionListener)dialog.callback;
            ScheduleFragment.startScheduleEdit(listener.fragment, listener.schedule);
        }
    }
}
