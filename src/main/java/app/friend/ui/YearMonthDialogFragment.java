/*
 * Dialog for picking a graduation year and month with two NumberPickers, which returns the choice
 * to the screen that opened it. onCreate reads the initial year, month and upper year from the
 * arguments. onCreateDialog fills the pickers, falling back to the current year and month when a
 * value is zero. onActivityCreated then sets the window width. "決定" sends the picked pair and
 * "リセット" sends 0, 0 to onPickGradYearMonth, both through a cast of the listener to
 * FriendSearchFragment2.
 */
package app.friend.ui;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.WindowManager;
import android.widget.NumberPicker;

import androidx.appcompat.app.AlertDialog;

import androidx.fragment.app.DialogFragment;

import com.caldaza.GlobalApplication;
import com.caldaza.R;

import java.util.Calendar;
import java.util.Locale;

import timber.log.Timber;

/**
 * 卒業予定年月選択ダイアログ
 */
public class YearMonthDialogFragment extends DialogFragment {
    /**
     * Set in onAttach and cleared in onDetach. The button handlers cast it to
     * FriendSearchFragment2, so the listener must be of that class.
     */
    public YearMonthDialogListener listener;

    public int year;
    public int month;
    public int maxYear;

    private static final int firstYear = 2017;

    public interface YearMonthDialogListener {

    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The hosting context is checked first and the target fragment second; if neither
        // implements the interface, the attach fails with a RuntimeException.
        if (context instanceof YearMonthDialogListener) {
            listener = (YearMonthDialogListener) context;
        } else if (getTargetFragment() instanceof YearMonthDialogListener) {
            listener = (YearMonthDialogListener) getTargetFragment();
        } else {
            throw new RuntimeException(context.toString() + " must implement YearMonthDialogListener");
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The arguments may be absent, in which case year and month stay 0 and fall back to today,
        // and maxYear stays 0 until the dialog falls back to the current year.
        if (this.getArguments() != null) {
            this.year = this.getArguments().getInt("int_year");
            this.month = this.getArguments().getInt("int_month");
            this.maxYear = this.getArguments().getInt("int_year_max");
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        this.listener = null;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        View view = getActivity().getLayoutInflater().inflate(R.layout.fragment_friend_search_year_month_dialog, null);

        final NumberPicker yearPicker = view.findViewById(R.id.year_picker);
        yearPicker.setWrapSelectorWheel(true);
        yearPicker.setMinValue(firstYear);
        // A zero maxYear becomes the current year, but never less than firstYear, so the picker's
        // min..max range is never empty.
        if (maxYear == 0) {
            maxYear = Math.max(firstYear, Calendar.getInstance().get(Calendar.YEAR));
        }
        yearPicker.setMaxValue(maxYear);

        if (this.year == 0) {
            Calendar calendar = Calendar.getInstance();
            yearPicker.setValue(calendar.get(Calendar.YEAR));
        } else {
            yearPicker.setValue(this.year);
        }
        Timber.d("mArgYear=" + this.year + " getValue=" + yearPicker.getValue());

        // Labels cover every value from firstYear to maxYear inclusive, and value v shows years[v
        // - firstYear]. Example: maxYear = firstYear + 3 gives yearLength 4 and four labels, the
        // last one for maxYear.
        final int yearLength = maxYear - firstYear + 1;
        String[] years = new String[yearLength];
        for (int i = 0; i < yearLength; i++) {
            years[i] = String.format(Locale.JAPANESE, "%d年", (i + firstYear));
        }
        yearPicker.setDisplayedValues(years);

        final NumberPicker monthPicker = view.findViewById(R.id.month_picker);
        monthPicker.setMinValue(1);
        monthPicker.setMaxValue(12);

        if (this.month == 0) {
            Calendar calendar = Calendar.getInstance();
            // Calendar.MONTH is zero-based, so adding 1 maps it onto the picker's 1..12 range.
            monthPicker.setValue(calendar.get(Calendar.MONTH) + 1);
        } else {
            monthPicker.setValue(this.month);
        }

        Timber.d("mArgMonth=" + month + ", getValue=" + monthPicker.getValue());

        String[] months =new String[12];
        for (int i = 0; i < 12; i++) {
            months[i] = String.format(Locale.JAPANESE, "%d月", (i + 1));
        }
        monthPicker.setDisplayedValues(months);


        final GlobalApplication app = (GlobalApplication) getActivity().getApplicationContext();
        final AlertDialog.Builder builder = new AlertDialog.Builder(GlobalApplication.currentActivity);
        builder.setMessage("卒業予定年月を設定");
        builder.setView(view);

        final DialogInterface.OnClickListener positiveListener = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(final DialogInterface dialog, final int which) {

                int year = yearPicker.getValue();
                int month = monthPicker.getValue();
                ((FriendSearchFragment2)listener).onPickGradYearMonth(year, month);
            }
        };
        builder.setPositiveButton("決定", positiveListener);

        final DialogInterface.OnClickListener resetListener = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(final DialogInterface dialog, final int which) {


                ((FriendSearchFragment2)listener).onPickGradYearMonth(0, 0);
            }
        };
        builder.setNeutralButton("リセット", resetListener);

        // A null listener on the negative button only dismisses the dialog and reports nothing.
        builder.setNegativeButton(R.string.cancel, null);
        return builder.create();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        Dialog dialog = getDialog();
        WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
        // dpに合わせる
        DisplayMetrics metrics = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(metrics);
        // The width is 250 scaled pixels converted to pixels, so a scaledDensity of 2.0 makes the
        // dialog 500 px wide. The attributes must be written back with setAttributes for the
        // change to take effect.
        float scWidth = 250 * metrics.scaledDensity;
        params.width = (int)scWidth;
        dialog.getWindow().setAttributes(params);
    }
}
