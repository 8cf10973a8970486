/*
 * Runs a friend search with the current text and graduation filter when the keyboard's search
 * action is pressed.
 */
package app.friend.ui;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

public class SearchEditorActionListener implements TextView.OnEditorActionListener {
	public final FriendSearchFragment2 fragment;

	public SearchEditorActionListener(FriendSearchFragment2 fragment) {
		this.fragment = fragment;
	}

	@Override
	public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
		if (actionId == EditorInfo.IME_ACTION_SEARCH) {
			fragment.presenter.searchFriends(v.getText().toString(), fragment.presenter.getGradYearMonthQuery());
		}
		// Returning false leaves the action unconsumed, so the default editor handling still runs.
		return false;
	}
}
