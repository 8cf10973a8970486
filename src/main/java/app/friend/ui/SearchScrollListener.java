/*
 * Loads more search results when the list is scrolled to its end, and hides the keyboard whenever
 * scrolling starts.
 */
package app.friend.ui;

import android.widget.AbsListView;

import timber.log.Timber;

public class SearchScrollListener implements AbsListView.OnScrollListener {
	public final FriendSearchFragment2 fragment;

	public SearchScrollListener(FriendSearchFragment2 fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onScroll(AbsListView paramAbsListView, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
		Timber.d("onScrollListener.onScroll(firstVisibleItem=" + firstVisibleItem + ", visibleItemCount=" + visibleItemCount + ", totalItemCount=" + totalItemCount + ")");
		// Example: first 10, visible 5, total 15 gives end 15, which equals the total; if
		// visibleEnd was 14, retrySearch runs. Further callbacks at the same position see
		// visibleEnd 15 and do nothing. An empty list gives end 0, which equals the initial
		// visibleEnd 0, so there is no call.
		int end = firstVisibleItem + visibleItemCount;
		// Reached the bottom of the list for the first time: load more
		if (end == totalItemCount && fragment.visibleEnd != end) {
			fragment.presenter.retrySearch();
		}
		fragment.visibleEnd = end;
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		// Both touch scrolling and flinging hide the keyboard.
		if (scrollState != AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {
			fragment.hideKeyboard();
		}
	}
}
