package app.friend.ui;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.WindowManager;
import android.widget.NumberPicker;

import b.b.k.m;

import b.k.a.c_2;

import com.caldaza.GlobalApplication;
import com.caldaza.R;

import java.util.Calendar;
import java.util.Locale;

import timber.log.Timber;

/**
 * 卒業予定年月選択ダイアログ
 */
public class YearMonthDialogFragment extends c_2 {
    /**
     * Set when the fragment is attached and cleared when it is detached; the button handlers cast
     * it to FriendSearchFragment2.
     */
    public YearMonthDialogListener listener;

    public int year;
    public int month;
    public int maxYear;

    private static final int firstYear = 2017;

    public interface YearMonthDialogListener {

    }

    @Override
    public void a(Context context) {
        super.a(context);
        // The host context is tried first, then the object returned by G(); the dialog cannot work
        // without a listener, so attaching fails outright when neither implements the interface.
        if (context instanceof YearMonthDialogListener) {
            listener = (YearMonthDialogListener) context;
        } else if (G() instanceof YearMonthDialogListener) {
            listener = (YearMonthDialogListener) G();
        } else {
            throw new RuntimeException(context.toString() + " must implement YearMonthDialogListener");
        }
    }

    @Override
    public void b(Bundle savedInstanceState) {
        super.b(savedInstanceState);
        // The arguments may be absent, in which case year and month stay 0 and fall back to today,
        // and maxYear stays 0 as well.
        if (this.g != null) {
            this.year = this.g.getInt("int_year");
            this.month = this.g.getInt("int_month");
            this.maxYear = this.g.getInt("int_year_max");
        }
    }

    @Override
    public void b0() {
        super.b0();
        // The listener is dropped here so the dialog holds no reference to its host after
        // detaching.
        this.listener = null;
    }

    @Override
    public Dialog l(Bundle savedInstanceState) {
        View view = g().getLayoutInflater().inflate(R.layout.fragment_friend_search_year_month_dialog, null);

        final NumberPicker yearPicker = view.findViewById(R.id.year_picker);
        yearPicker.setWrapSelectorWheel(true);
        yearPicker.setMinValue(firstYear);
        yearPicker.setMaxValue(maxYear);

        // A stored year of 0 means no value was passed in, so the picker opens on the current year
        // instead.
        if (this.year == 0) {
            Calendar calendar = Calendar.getInstance();
            yearPicker.setValue(calendar.get(Calendar.YEAR));
        } else {
            yearPicker.setValue(this.year);
        }
        Timber.d("mArgYear=" + this.year + " getValue=" + yearPicker.getValue(), new Object[0]);

        // One label per year from firstYear to maxYear inclusive, so the array length must match
        // the picker range; with maxYear 2025 that is 9 labels, 2017年 through 2025年.
        final int yearLength = maxYear - firstYear + 1;
        String[] years = new String[yearLength];
        for (int i = 0; i < yearLength; i++) {
            years[i] = String.format(Locale.JAPANESE, "%d年", (i + firstYear));
        }
        yearPicker.setDisplayedValues(years);

        final NumberPicker monthPicker = view.findViewById(R.id.month_picker);
        monthPicker.setMinValue(1);
        monthPicker.setMaxValue(12);

        // A stored month of 0 likewise falls back to today; Calendar.MONTH is zero-based, so one
        // is added to fit the 1 to 12 range.
        if (this.month == 0) {
            Calendar calendar = Calendar.getInstance();
            monthPicker.setValue(calendar.get(Calendar.MONTH) + 1);
        } else {
            monthPicker.setValue(this.month);
        }

        Timber.d("mArgMonth=" + month + ", getValue=" + monthPicker.getValue(), new Object[0]);

        String[] months =new String[12];
        for (int i = 0; i < 12; i++) {
            months[i] = String.format(Locale.JAPANESE, "%d月", (i + 1));
        }
        monthPicker.setDisplayedValues(months);


        final GlobalApplication app = (GlobalApplication) g().getApplicationContext();
        final m.a_2 builder = new m.a_2(GlobalApplication.currentActivity);
        builder.a.h = "卒業予定年月を設定";
        builder.a.z = view;
        builder.a.y = 0;
        builder.a.E = false;

        final DialogInterface.OnClickListener positiveListener = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(final DialogInterface dialog, final int which) {

                int year = yearPicker.getValue();
                int month = monthPicker.getValue();
                ((FriendSearchFragment2)listener).onYearMonthSelected(year, month);
            }
        };
        builder.a.i = "決定";
        builder.a.k = positiveListener;

        final DialogInterface.OnClickListener resetListener = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(final DialogInterface dialog, final int which) {


                ((FriendSearchFragment2)listener).onYearMonthSelected(0, 0);
            }
        };
        builder.a.o = "リセット";
        builder.a.q = resetListener;

        builder.a(R.string.cancel, null);
        return builder.a();
    }

    @Override
    public void a(Bundle savedInstanceState) {
        super.a(savedInstanceState);
        Dialog dialog = this.f0;
        WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
        // dpに合わせる
        DisplayMetrics metrics = new DisplayMetrics();
        g().getWindowManager().getDefaultDisplay().getMetrics(metrics);
        // The width is fixed at 250 scaled pixels, so it tracks the display density and the font
        // scale; at a scaledDensity of 2.0 this gives 500 pixels.
        float scWidth = 250 * metrics.scaledDensity;
        params.width = (int)scWidth;
        dialog.getWindow().setAttributes(params);
    }
}
