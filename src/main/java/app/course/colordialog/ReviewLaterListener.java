/*
 * Handles the not-now button of the review dialog. It logs a LATER click and dismisses the dialog.
 * When a callback is set, it asks the app launch tracker in the timetable presenter's local
 * database to extend the period for displaying the review dialog.
 */
package app.course.colordialog;

import android.content.Context;
import android.view.View;

import app.ui.helper.presenter.TimetablePresenter;
import app.model.type.EvaluationStatus;
import app.ui.base.ReviewDialogCallback;

/**
 * 要望確認ダイアログでの「今はしない」ボタンのリスナー
 */
public class ReviewLaterListener implements View.OnClickListener {

    /**
     * 対象のダイアログ
     */
    public final ReviewDialog dialog;

    /**
     * コンストラクタ
     * @param dialog 既存ダイアログ
     */
    public ReviewLaterListener(ReviewDialog dialog){this.dialog = dialog;}

    @Override
    public void onClick(View v) {

        ReviewDialog.logClick(dialog, "Click", EvaluationStatus.LATER);

        dialog.dismiss();

        if(dialog.callback != null) {

            ReviewDialogCallback callback = (ReviewDialogCallback)dialog.callback;
            TimetablePresenter presenter = callback.timetableActivity.presenter;
            Context ctx = callback.timetableActivity.getApplicationContext();

            // The tracker receives the application context rather than the activity itself.
            presenter.localDb.appLaunchTracker.extendReviewDialogDisplayPeriod(ctx);
        }
    }
}
