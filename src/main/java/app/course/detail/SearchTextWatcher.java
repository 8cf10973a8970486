/*
 * Searches as the user types, once per real change of the text, but not while an input method is
 * still composing.
 */
package app.course.detail;

import android.text.Editable;
import android.text.Spannable;
import android.text.TextWatcher;

public class SearchTextWatcher implements TextWatcher {
    /**
     * Text seen just before each change, compared with the new text in afterTextChanged.
     */
    public String previousText;
    public final CourseSearchFragment fragment;

    public SearchTextWatcher(CourseSearchFragment fragment) {
        this.previousText = "";

        this.fragment = fragment;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        this.previousText = s.toString();
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) { }

    @Override
    public void afterTextChanged(Editable s) {
        if (this.previousText.equals(s.toString())) {
            // Skip search if the text did not actually change.
            return;
        }

        boolean skipSearch = false;
        // Skip search while an IME composing span is active.
        int len = s.length();
        // Every span over the whole text is checked, and a single one flagged SPAN_COMPOSING is
        // enough to skip the search.
        Object spans[] = s.getSpans(0, len, Object.class);
        if (spans != null) {
            for (Object span: spans) {
                int flags = s.getSpanFlags(span);
                if ((flags & Spannable.SPAN_COMPOSING) == Spannable.SPAN_COMPOSING) {
                    skipSearch = true;
                    break;
                }
            }
        }

        if (!skipSearch) {
            this.fragment.viewModel.search(s.toString());
        }
    }
}
