/*
 * Shows a fixed array of labels in a spinner, using the platform's simple item layout when closed
 * and its dropdown layout when open, and keeps a caller-chosen mode number alongside.
 */
package adapter;

import android.content.Context;
import android.widget.ArrayAdapter;

/**
 * Spinner adapter over fixed labels.
 */
public class LabelSpinnerAdapter extends ArrayAdapter<String> {
    public final int mode;

    public LabelSpinnerAdapter(Context context, String[] labels, int mode) {
        super(context, android.R.layout.simple_spinner_item, labels);
        setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        this.mode = mode;
    }
}
