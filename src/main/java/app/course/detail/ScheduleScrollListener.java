/*
 * Loads more schedule rows when the list is scrolled to its end, firing once per end position.
 */
package app.course.detail;

import android.widget.AbsListView;

public class ScheduleScrollListener implements AbsListView.OnScrollListener {
    public final ScheduleFragment fragment;

    public ScheduleScrollListener(ScheduleFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // One past the last visible row. For example, with first 5, visible 5 and total 10 it is
        // 10, which equals the total.
        int last = firstVisibleItem + visibleItemCount;

        // Load the next page once the end of the list becomes visible
        if (last == totalItemCount && fragment.lastVisibleIndex != last) {
            fragment.loadSchedule(false);
        }

        // Stored on every call, so further callbacks at the same end position start no new load
        // until the count changes.
        fragment.lastVisibleIndex = last;
    }
}
