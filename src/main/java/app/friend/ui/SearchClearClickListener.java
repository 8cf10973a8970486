/*
 * Clears the search field of FriendSearchFragment2 when its close button is pressed.
 */
package app.friend.ui;

import android.view.View;

public class SearchClearClickListener implements View.OnClickListener {
	public final FriendSearchFragment2 fragment;

	public SearchClearClickListener(FriendSearchFragment2 fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		// Submitting the empty query also changes the text, so SearchTextWatcher sees the change
		// and searches with "".
		fragment.binding.searchView.setQuery("", true);
	}
}
