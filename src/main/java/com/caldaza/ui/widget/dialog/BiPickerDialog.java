package com.caldaza.ui.widget.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.NumberPicker;

import androidx.appcompat.app.AlertDialog;

import com.caldaza.R;

/**
 * Year and month picker for the expected graduation date. The year wheel runs from the current
 * year to six years ahead, widened to include the given year; the month wheel runs from 1 to 12.
 */
public class BiPickerDialog extends BasePickerDialog {
    public static final String TAG = "BiPickerDialog";

    /**
     * year and month may be 0 for none given; currentMonth must then be 1 to 12.
     */
    public static BiPickerDialog newInstance(int type, int year, int month, int currentYear, int currentMonth) {
        BiPickerDialog dialog = new BiPickerDialog();
        Bundle args = new Bundle();
        args.putInt("type", type);
        args.putInt("year", year);
        args.putInt("month", month);
        args.putInt("current_year", currentYear);
        args.putInt("current_month", currentMonth);
        dialog.setArguments(args);
        return dialog;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Bundle args = getArguments();
        int currentYear = args.getInt("current_year");
        // A year or month of 0 means none was given, and the current one is shown instead.
        int year = args.getInt("year") > 0 ? args.getInt("year") : currentYear;
        int month = args.getInt("month") > 0 ? args.getInt("month") : args.getInt("current_month");

        // No root, as the view is handed to the dialog through setView.
        View view = requireActivity().getLayoutInflater().inflate(R.layout.fragment_year_month_dialog, null);
        final NumberPicker yearPicker = view.findViewById(R.id.year_picker);
        // The range always holds year: with current year C and given year C + 8, the wheel runs
        // from C to C + 8; with C - 2, from C - 2 to C + 6.
        yearPicker.setMinValue(Math.min(year, currentYear));
        yearPicker.setMaxValue(Math.max(year, currentYear + 6));
        yearPicker.setValue(year);
        final NumberPicker monthPicker = view.findViewById(R.id.month_picker);
        monthPicker.setMinValue(1);
        monthPicker.setMaxValue(12);
        monthPicker.setValue(month);

        return new AlertDialog.Builder(requireActivity())
                .setMessage("卒業予定年月を設定")
                .setView(view)
                .setPositiveButton("決定", (dialog, which) -> {
                    // Null once the dialog has detached; the choice is then dropped.
                    if (listener != null) {
                        listener.onDateSet(yearPicker.getValue(), monthPicker.getValue());
                    }
                })
                .setNegativeButton(R.string.cancel, null)
                .create();
    }
}
