/*
 * Error callback for an edit dialog that closes the parent AttendanceDialog and forwards the error
 * to that dialog's errorCallback.
 */
package app.course.colordialog;

import app.ui.helper.ErrorCallback;

public class AttendanceErrorHandler implements ErrorCallback {

    public final AttendanceDialog dialog;

    public AttendanceErrorHandler(AttendanceDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onError(Throwable t) {
        // エラー処理を親ダイアログも全部閉じる
        dialog.dismiss();
        dialog.errorCallback.onError(t);
    }
}
