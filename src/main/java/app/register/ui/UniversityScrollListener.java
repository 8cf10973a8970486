/*
 * Drives paging and keyboard hiding for the university list: when the last visible row reaches the
 * end of the loaded rows it asks the presenter for the next page, and any scroll that is not idle
 * hides the keyboard. The activity's position field carries the previous last-visible index
 * between scroll callbacks.
 */
package app.register.ui;

import android.widget.AbsListView;

import com.caldaza.ui.register.RegisterUniversityActivity;

import timber.log.Timber;

public class UniversityScrollListener implements AbsListView.OnScrollListener {

    public final RegisterUniversityActivity activity;

    public UniversityScrollListener(RegisterUniversityActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onScroll(AbsListView lw, final int firstVisibleItem, final int visibleItemCount, final int totalItemCount) {
        // Index just past the last visible row; for example first 15 with 5 visible gives 20.
        int lastItem = firstVisibleItem + visibleItemCount;
        Timber.d(
                "onScroll: 1st:" + firstVisibleItem
                        + ", visiICnt:" + visibleItemCount
                        + ", totalICnt:" + totalItemCount
                        + ", lastI:" + lastItem
                        + ", prevLastI:" + activity.position
                        + "(lastItem == totalItemCount && prevLastItem != lastItem): " + (lastItem == totalItemCount && activity.position != lastItem)
        );

        // With 20 rows loaded, lastItem 20 matches the total; the position check keeps repeated
        // onScroll calls at the same spot from requesting the next page again.
        if (lastItem == totalItemCount && activity.position != lastItem) {
            Timber.d(" >>>>>>> next search()");
            activity.presenter.loadNextPage();
        }
        //画面内の「Position」を入れておく
        activity.position = lastItem;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // リスト スクロール状態によるキーボードの非表示処理
        if (scrollState != SCROLL_STATE_IDLE)
            RegisterUniversityActivity.hideKeyboard(activity);
    }
}
