/*
 * DialogFragment that asks for a year and a month with two number pickers and reports the choice
 * to its host. The host context has to implement OnYearMonthSetListener. onCreate reads the
 * initial values and the year range from the arguments, and onCreateDialog builds the pickers from
 * them.
 */
package app.course.colordialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.NumberPicker;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import com.caldaza.GlobalApplication;
import com.caldaza.R;

import java.util.Calendar;

public class YearMonthDialog extends DialogFragment {

    public OnYearMonthSetListener listener;

    public interface OnYearMonthSetListener {
        void onYearMonthSet(int year, int month);
    }

    public String initialYear = null;
    public String initialMonth = null;
    public int minYear;
    public int maxYear;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        // Checking here makes a host without the listener fail on attach rather than when the user
        // confirms.
        if (context instanceof YearMonthDialog.OnYearMonthSetListener) {
            listener = (YearMonthDialog.OnYearMonthSetListener) context;
        } else {
            throw new RuntimeException(context.toString() + " must implement YearMonthDialogListener");
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // param1 and param2 hold the initial year and month as strings, where an empty string
        // means the current year or month; param3 and param4 bound the year picker.
        if (getArguments() != null) {
            if (getArguments().getString("param1").equals("")) {
                initialYear = String.valueOf(Calendar.getInstance().get(Calendar.YEAR));
            } else {
                initialYear = getArguments().getString("param1");
            }
            if (getArguments().getString("param2").equals("")) {
                // Calendar.MONTH is 0-based, so one is added to match the picker's range of 1 to
                // 12.
                initialMonth = String.valueOf(Calendar.getInstance().get(Calendar.MONTH) + 1);
            } else {
                initialMonth = getArguments().getString("param2");
            }
            minYear = getArguments().getInt("param3");
            maxYear = getArguments().getInt("param4");
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();

        // Cleared so that the fragment keeps no reference to a detached host.
        listener = null;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {

        GlobalApplication app = (GlobalApplication) getActivity().getApplicationContext();
        Activity activity = app.currentActivity;
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        LayoutInflater inflater = getActivity().getLayoutInflater();
        View dialog = inflater.inflate(R.layout.fragment_year_month_dialog, null);

        final NumberPicker yearPicker = dialog.findViewById(R.id.year_picker);
        yearPicker.setMinValue(minYear);
        yearPicker.setMaxValue(maxYear);
        // The initial year string has to parse as an integer; the value is set after the range so
        // that it falls within minYear and maxYear.
        int yearInt = Integer.parseInt(initialYear);
        // Wrapping lets scrolling past maxYear continue at minYear.
        yearPicker.setWrapSelectorWheel(true);
        yearPicker.setValue(yearInt);
        final NumberPicker monthPicker = dialog.findViewById(R.id.month_picker);
        monthPicker.setMinValue(1);
        monthPicker.setMaxValue(12);
        monthPicker.setValue(Integer.parseInt(initialMonth));
        // dialogにwidgetを入れる
        builder.setMessage("卒業予定年月を指定");
        builder.setView(dialog);

        DialogInterface.OnClickListener onClickListener;
        onClickListener =  new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int id) {
                // The month is passed 1-based, as the picker shows it.
                listener.onYearMonthSet(yearPicker.getValue(), monthPicker.getValue());
            }
        };
        builder.setPositiveButton("決定", onClickListener);
        // A null listener on cancel just closes the dialog without notifying the host.
        builder.setNegativeButton(R.string.cancel, null);
        return builder.create();
    }

}
