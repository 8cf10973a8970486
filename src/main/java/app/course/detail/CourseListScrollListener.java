/*
 * Hides the keyboard once the course list starts moving and asks for more results when the last
 * row comes into view.
 */
package app.course.detail;

import android.widget.AbsListView;

import app.course.CourseDetailPresenter;

/**
 * リストスクロールリスナー
 */
public class CourseListScrollListener implements AbsListView.OnScrollListener {

    public final CourseSearchFragment fragment;

    public CourseListScrollListener(CourseSearchFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onScrollStateChanged(AbsListView absListView, int scrollState) {
        // Any scroll state other than idle (0) hides the keyboard.
        if (scrollState != 0) {
            CourseSearchFragment.hideKeyboard(this.fragment);
        }
    }

    @Override
    public void onScroll(AbsListView absListView, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // Example: first row 10 with 5 visible out of 15 gives lastItem 15, equal to the total; it
        // loads only if the previous call saw a different lastItem and no load is running with
        // page above 0.
        int lastItem = firstVisibleItem + visibleItemCount;
        if (lastItem == totalItemCount && this.fragment.lastVisibleItem != lastItem) {
          CourseDetailPresenter viewModel = this.fragment.viewModel;
          if (!viewModel.loading && viewModel.page > 0) {
            viewModel.fetchPage(viewModel.lastQuery);
          }
        }

        this.fragment.lastVisibleItem = lastItem;
    }
}
