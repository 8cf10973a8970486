/*
 * Loads more university results when the list is scrolled to its end, and hides the keyboard while
 * the list scrolls. activity.index remembers the end position from the previous call. Because of
 * this, staying at the bottom does not fetch again until the end position changes.
 */
package app.ui.handler;

import android.widget.AbsListView;

import app.presenter.CourseDetailPresenter;

import com.caldaza.ui.UniversityActivity;

public class UniversityScrollListener implements AbsListView.OnScrollListener {

    public final UniversityActivity activity;

    public UniversityScrollListener(UniversityActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onScroll(AbsListView absListView, int firstVisible, int visibleCount, int totalCount) {
        // Example: first visible 10 with 5 visible gives 15; with 15 items in total the bottom has
        // been reached.
        int lastItem = firstVisible + visibleCount;

        // 画面下まで行った場合
        if (lastItem == totalCount && activity.index != lastItem) {
            CourseDetailPresenter presenter = activity.universitySearcher;
            // リクエストが走っていない場合のみ
            if (!presenter.loading && presenter.page > 0) {
                presenter.fetchCourses(presenter.query);
            }
        }

        // Updated on every call so the next call can tell a new arrival at the bottom from staying
        // there.
        activity.index = lastItem;
    }

    @Override
    public void onScrollStateChanged(final AbsListView view, final int scrollState) {
        // スクロール中はキーボードを閉じる
        if (scrollState != SCROLL_STATE_IDLE) {
            UniversityActivity.hideKeyboard(activity);
        }
    }
}
