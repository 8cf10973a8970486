/*
 * Runs a university search on every text change in the search field, except while the input method
 * is still composing; only afterTextChanged acts, the other two callbacks are empty.
 */
package app.register.ui;

import android.text.Editable;
import android.text.Spannable;
import android.text.TextWatcher;

import com.caldaza.ui.register.RegisterUniversityActivity;

public class UniversityTextWatcher implements TextWatcher {

    public final RegisterUniversityActivity activity;

    public UniversityTextWatcher(RegisterUniversityActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // IMEの変換途中の場合は無視
        boolean composing = false;
        int length = s.length();
        // Any span carrying the SPAN_COMPOSING bit marks text still being converted; the masked
        // bit test still matches when other flags share the span, and the loop stops at the first
        // hit.
        Object[] spans = s.getSpans(0, length, Object.class);
        if (spans != null) {
            for (Object span : spans) {
                int spanFlags = s.getSpanFlags(span);
                if ((spanFlags & Spannable.SPAN_COMPOSING) == Spannable.SPAN_COMPOSING) {
                    composing = true;
                    break;
                }
            }
        }
        // The whole current text is sent, not only the changed range.
        if (!composing)
            activity.presenter.searchUniversities(s.toString());
    }
}
