/*
 * Searches as the user types, skipping calls where the text did not change and text the input
 * method is still composing. beforeTextChanged records the old text so afterTextChanged can
 * compare against it.
 */
package app.friend.ui;

import android.text.Editable;
import android.text.TextWatcher;

public class SearchTextWatcher implements TextWatcher {
	public final FriendSearchFragment2 fragment;
	public String lastText;

	public SearchTextWatcher(FriendSearchFragment2 fragment) {
		this.fragment = fragment;
		this.lastText = "";
	}

	@Override
	public void afterTextChanged(Editable s) {
		// A change to spans only leaves the text equal, so no search runs.
		if (lastText.equals(s.toString())) return;
		int wordStartsAt = 0;
		// Spans across the whole text are checked.
		Object[] spans = s.getSpans(wordStartsAt, s.length(), Object.class);
		boolean isInputting = false;
		if (spans != null) {
			for (Object o : spans) {
				// A composing span means the IME is still entering text
				if ((256 & s.getSpanFlags(o)) == 256) {
					isInputting = true;
					break;
				}
			}
		}
		if (!isInputting) {
			// A search runs on every committed change, including deleting the text down to "".
			fragment.presenter.searchFriends(s.toString(), fragment.presenter.getGradYearMonthQuery());
		}
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
		lastText = s.toString();
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}
}
