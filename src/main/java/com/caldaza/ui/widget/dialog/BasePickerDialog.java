package com.caldaza.ui.widget.dialog;

import android.content.Context;

import androidx.fragment.app.DialogFragment;

/**
 * Base of the picker dialogs. The host activity receives the picked values through
 * DateSetListener.
 */
public abstract class BasePickerDialog extends DialogFragment {
    /**
     * Picker type with two wheels: year and month.
     */
    public static final int BIPICKER = 2;

    public interface DateSetListener {
        void onDateSet(int year, int month);
    }

    public DateSetListener listener;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof DateSetListener) {
            listener = (DateSetListener) context;
        } else {
            // A host without DateSetListener fails on attach rather than when a date is set.
            throw new RuntimeException(context.toString() + " must implement DateSetListener");
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Cleared so a late click does not reach the old host; BiPickerDialog checks for null.
        listener = null;
    }
}
