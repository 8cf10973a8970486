/*
 * Handles university search results for the registration screen: results are shown and, when a
 * university name is saved, matched against; on completion the adapter is refreshed and the
 * checked item updated. Errors whose message reports a null or empty school division code end in a
 * forced dialog that either closes this screen or returns to the splash screen, depending on
 * whether a school division code is stored. Every other error shows a retry dialog.
 */
package app.register.ui;

import app.ui.helper.StatefulCallback;

import com.caldaza.R;
import com.caldaza.ui.register.RegisterUniversityActivity;

import java.util.ArrayList;

import timber.log.Timber;

public class UniversitySearchCallback implements StatefulCallback {
    public final RegisterUniversityActivity activity;

    public UniversitySearchCallback(RegisterUniversityActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Object item) {

        ArrayList items = (ArrayList) item;
        Timber.d("onSearchCallback #onNewItem():");
        RegisterUniversityActivity.showUniversitiesFor(activity, items);
        // An empty saved name skips matching.
        if (!activity.settings.getUnivNm().equals(""))
            activity.checkSavedUniversity(items);
    }

    @Override
    public void onComplete() {
        Timber.d("onSearchCallback #onUpdateItem():");
        // The adapter may not exist yet, so it is refreshed only when set, while the checked item
        // is updated either way.
        if (activity.adapter != null)
            activity.adapter.notifyDataSetChanged();
        activity.updateCheckedItem();
    }

    @Override
    public void onError2(Throwable error) {
        final String errMsg = error.getMessage();
        Timber.d("onError:" + errMsg);
        // An error without a message is treated as empty and gets the retry dialog.
        switch (errMsg != null ? errMsg : "") {
            // Both messages, for a null or an empty code, take the same path.
            case "school_div_code_error:null":
            case "school_div_code_error:empty_string":
                // A stored, non-empty code leads to a dialog that finishes this screen; with none
                // stored, the dialog sends the user back to the splash screen.
                if (activity.settings.getSchoolDivCode() != null &&
                        !activity.settings.getSchoolDivCode().equals("")) {
                    Timber.d("onError: 強制的に1つ戻るダイアログ表示");
                    activity.showAlertDialog(
                            R.string.error, R.string.msg_enrollment_error_at_register_univ,
                            (dialog, which) -> {
                                Timber.d("onCompleteAlertForceWithTitle: 「在籍区分へ戻ってね」ダイアログを閉じる");
                                activity.finish();
                            }
                    );

                } else {
                    Timber.d("onError: 強制的にsplash画面からやり直しダイアログ表示");
                    activity.showAlertDialog(
                            R.string.error, R.string.msg_enrollment_error_at_register_univ_goto_restart,
                            (dialog, which) -> {
                                Timber.d("onCompleteAlertForceWithTitle: 「強制的にsplash画面からやり直し」ダイアログを閉じる");
                                RegisterUniversityActivity.returnToSplashFor(activity);
                            }
                    );
                }
                break;

            // Retry calls loadNextPage rather than a new search; the negative button uses the
            // shared no-op listener and the error itself is passed to the dialog.
            default:
                RegisterUniversityActivity.showErrorDialogFor(activity,
                        R.string.msg_register_university_retry,
                        (dialog, which) -> {
                            activity.presenter.loadNextPage();
                        },
                        NoOpDialogListener.INSTANCE,
                        error);
                break;
        }
    }
}
