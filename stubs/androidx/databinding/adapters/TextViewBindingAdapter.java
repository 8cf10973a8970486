// Stand-in for the androidx data-binding adapters (androidx.databinding:databinding-adapters),
// which no registry serves here. Only the members the app calls, under their real names.
package androidx.databinding.adapters;

import android.text.Spanned;
import android.widget.TextView;

/**
 * The binding adapter for android:text: sets the text only when it differs from the shown one,
 * so that a rebind keeps the cursor and spans of an unchanged text.
 */
public class TextViewBindingAdapter {

    public static void setText(TextView view, CharSequence text) {
        final CharSequence oldText = view.getText();
        if (text == oldText || (text == null && oldText.length() == 0)) {
            return;
        }
        if (text instanceof Spanned) {
            if (text.equals(oldText)) {
                return; // no change in the spans, so don't set anything.
            }
        } else if (!haveContentsChanged(text, oldText)) {
            return; // no content changes, so don't set anything.
        }
        view.setText(text);
    }

    private static boolean haveContentsChanged(CharSequence str1, CharSequence str2) {
        if ((str1 == null) != (str2 == null)) {
            return true;
        } else if (str1 == null) {
            return false;
        }
        final int length = str1.length();
        if (length != str2.length()) {
            return true;
        }
        for (int i = 0; i < length; i++) {
            if (str1.charAt(i) != str2.charAt(i)) {
                return true;
            }
        }
        return false;
    }
}
