/*
 * Receives the presenter's list results and errors and turns them into list updates, a retry
 * dialog or a disabled search field on the search fragment.
 */
package app.course.detail;

import app.ui.helper.StatefulCallback;
import app.course.CourseDetailPresenter;
import app.ui.adapter.CourseSearchAdapter;
import app.offline.OfflineUtil;

import com.caldaza.R;

import java.util.ArrayList;

/**
 * 授業リストのコールバック処理
 */
public class CourseListCallback implements StatefulCallback {

    public final CourseSearchFragment fragment;

    public CourseListCallback(CourseSearchFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(Object results) {
        // The results object must be an ArrayList, or the cast throws.
        ArrayList list = (ArrayList) results;
        CourseSearchFragment.renderList(this.fragment, list);
    }

    @Override
    public void onError2(Throwable e) {
      OfflineUtil.setOffline(this.fragment.getContext(), e);
      // After the offline state is recorded, the message lookup is compared with the retry id:
      // when it is unchanged, a retry dialog calls fetchPage(lastQuery) unless a load is running
      // or page is 0; otherwise the search view loses its listener, shows the disabled hint, is
      // emptied without submitting and is disabled with all its children.
      if (OfflineUtil.getErrorMessage(this.fragment.getContext(), R.string.msg_course_error_retry, e) == R.string.msg_course_error_retry) {
        CourseSearchFragment.showErrorWithRetry(this.fragment, R.string.msg_course_error_retry, (dialog, which) -> {
          CourseDetailPresenter viewModel = this.fragment.viewModel;
          if (!viewModel.loading && viewModel.page > 0) {
            viewModel.fetchPage(viewModel.lastQuery);
          }
        }, e);
      } else {
        CourseSearchFragment.showError(this.fragment, R.string.msg_course_error_retry, e);
        this.fragment.binding.courseSearch.setOnQueryTextListener(null);
        this.fragment.binding.courseSearch.setQueryHint(this.fragment.getString(R.string.coursename_or_teachersname_search_disabled));
        this.fragment.binding.courseSearch.setQuery("", false);
        this.fragment.setEnabledRecursive(this.fragment.binding.courseSearch, false);
      }
    }

    @Override
    public void onComplete() {
      // adapter stays null until showCourses has shown a non-empty result.
      CourseSearchAdapter adapter = this.fragment.adapter;
      if (adapter != null) {
        adapter.notifyDataSetChanged();
      }
    }
}
