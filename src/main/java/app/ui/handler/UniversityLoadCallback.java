/*
 * Receives the result of a university list request for UniversityActivity. A success shows the
 * returned list, and an error shows a retry dialog. Completion refreshes the result adapter. Retry
 * asks universitySearcher to fetch the same query again, but only when no request is running and
 * page is above zero.
 */
package app.ui.handler;

import app.ui.helper.StatefulCallback;
import app.presenter.CourseDetailPresenter;

import com.caldaza.R;
import com.caldaza.ui.UniversityActivity;

import java.util.ArrayList;

public class UniversityLoadCallback implements StatefulCallback {

    public final UniversityActivity activity;

    public UniversityLoadCallback(UniversityActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Object response) {
        // Unchecked cast; a response that is not an ArrayList throws ClassCastException.
        ArrayList result = (ArrayList) response;

        UniversityActivity.showUniversityList(activity, result);
    }

    @Override
    public void onError2(Throwable t) {
        UniversityActivity.showErrorDialog(activity, R.string.msg_register_university_retry,
                (dialog, which) -> {
                    CourseDetailPresenter presenter = activity.universitySearcher;
                    // リクエストが走っていない場合のみ
                    if (!presenter.loading && presenter.page > 0) {
                        presenter.fetchCourses(presenter.query);
                    }
                },
                NoOpDialogClickListener.INSTANCE,
                t);
    }

    @Override
    public void onComplete() {
        // The adapter may not be created yet, so a null adapter is skipped.
        if (activity.resultAdapter != null) {
            activity.resultAdapter.notifyDataSetChanged();
        }
    }
}
