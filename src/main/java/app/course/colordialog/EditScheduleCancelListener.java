/*
 * Forwards a cancel press in the schedule edit confirmation dialog to the dialog's callback, cast
 * to ScheduleItemActionListener, and then dismisses the dialog.
 */
package app.course.colordialog;

import android.view.View;

import app.course.detail.ScheduleItemActionListener;

/**
 * エディットスケジュールダイアログでのキャンセル選択コントローラー
 */
public class EditScheduleCancelListener implements View.OnClickListener {

    /**
     * 対象のダイアログ
     */
    public final EditScheduleConfirmDialog dialog;

    /**
     * コンストラクタ
     * @param dialog 既存ダイアログ
     */
    public EditScheduleCancelListener(EditScheduleConfirmDialog dialog){this.dialog = dialog;}

    @Override
    public void onClick(View v) {

        // This cast requires that the callback was set to a ScheduleItemActionListener before the
        // click.
        ScheduleItemActionListener listener = (ScheduleItemActionListener)dialog.callback;
        listener.onCancel();
        dialog.dismiss();
    }
}
