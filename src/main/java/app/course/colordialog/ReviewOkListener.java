/*
 * Handles OK in the review dialog. It logs an EVALUATE click and dismisses the dialog. When a
 * callback is set, it clears the presenter's image cache and opens the app's store page through
 * the callback's timetable activity.
 */
package app.course.colordialog;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import app.model.type.EvaluationStatus;
import app.ui.base.ReviewDialogCallback;
import app.ui.base.TimetableActivity;

/**
 * 要望の確認ダイアログでのOK選択コントローラー
 */
public class ReviewOkListener implements View.OnClickListener {

    /**
     * 対象のダイアログ
     */
    public final ReviewDialog dialog;

    /**
     * コンストラクタ
     * @param dialog 既存ダイアログ
     */
    public ReviewOkListener(ReviewDialog dialog){this.dialog = dialog;}

    @Override
    public void onClick(View v) {

        ReviewDialog.logClick(dialog, "Click", EvaluationStatus.EVALUATE);

        dialog.dismiss();

        // marketへ移動させる
        if(dialog.callback != null) {

            ReviewDialogCallback callback = (ReviewDialogCallback)dialog.callback;

            TimetableActivity activity = callback.timetableActivity;
            activity.presenter.clearImageCache(activity.getApplicationContext());

            // The page is opened with an ACTION_VIEW intent on a fixed store listing URI; without
            // a callback, no page is opened.
            Uri uri = Uri.parse("https://play.google.com/store/apps/details?id=com.caldaza" +
                    "&hl=ja");
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);

            callback.timetableActivity.startActivity(intent);
        }
    }
}
