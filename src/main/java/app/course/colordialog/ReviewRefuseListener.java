/*
 * Handles the not-enjoying button of the review dialog. It logs a REFUSE click, dismisses the
 * dialog and, when a callback is set, clears the timetable presenter's image cache using the
 * application context.
 */
package app.course.colordialog;

import android.view.View;

import app.model.type.EvaluationStatus;
import app.ui.base.ReviewDialogCallback;
import app.ui.base.TimetableActivity;

/**
 * 要望の確認ダイアログでの拒否コントローラーのクラス
 */
public class ReviewRefuseListener implements View.OnClickListener {

    /**
     * 対象のダイアログ
     */
    public final ReviewDialog dialog;

    /**
     * コンストラクタ
     * @param dialog 既存ダイアログ
     */
    public ReviewRefuseListener(ReviewDialog dialog){this.dialog = dialog;}

    @Override
    public void onClick(View v) {

        ReviewDialog.logClick(dialog, "Click", EvaluationStatus.REFUSE);

        // As in the other review listeners, dismissal comes after logging and before the callback
        // work.
        dialog.dismiss();

        if(dialog.callback != null) {

            ReviewDialogCallback callback = (ReviewDialogCallback)dialog.callback;

            TimetableActivity activity = callback.timetableActivity;
            activity.presenter.clearImageCache(activity.getApplicationContext());
        }
    }
}
