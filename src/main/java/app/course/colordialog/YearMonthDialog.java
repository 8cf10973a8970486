package app.course.colordialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.NumberPicker;

import androidx.appcompat.app.AlertController;

import b.b.k.m;
import b.k.a.c_2;

import com.caldaza.GlobalApplication;
import com.caldaza.R;

import java.util.Calendar;

public class YearMonthDialog extends c_2 {

    public OnYearMonthSetListener listener;

    public interface OnYearMonthSetListener {
        void onYearMonthSet(int year, int month);
    }

    public String initialYear = null;
    public String initialMonth = null;
    public int minYear;
    public int maxYear;

    @Override
    public void a(Context context) {
        super.a(context);

        if (context instanceof YearMonthDialog.OnYearMonthSetListener) {
            listener = (YearMonthDialog.OnYearMonthSetListener) context;
        } else {
            throw new RuntimeException(context.toString() + " must implement YearMonthDialogListener");
        }
    }

    @Override
    public void b(Bundle savedInstanceState) {
        super.b(savedInstanceState);

        if (this.g != null) {
            if (this.g.getString("param1").equals("")) {
                initialYear = String.valueOf(Calendar.getInstance().get(Calendar.YEAR));
            } else {
                initialYear = this.g.getString("param1");
            }
            if (this.g.getString("param2").equals("")) {
                initialMonth = String.valueOf(Calendar.getInstance().get(Calendar.MONTH) + 1);
            } else {
                initialMonth = this.g.getString("param2");
            }
            minYear = this.g.getInt("param3");
            maxYear = this.g.getInt("param4");
        }
    }

    @Override
    public void b0() {
        super.b0();

        listener = null;
    }

    @Override
    public Dialog l(Bundle savedInstanceState) {

        GlobalApplication app = (GlobalApplication) g().getApplicationContext();
        Activity activity = app.currentActivity;
        m.a_2 builder = new m.a_2(activity);
        LayoutInflater inflater = g().getLayoutInflater();
        View dialog = inflater.inflate(R.layout.fragment_year_month_dialog, null);

        final NumberPicker yearPicker = dialog.findViewById(R.id.year_picker);
        yearPicker.setMinValue(minYear);
        yearPicker.setMaxValue(maxYear);
        int yearInt = Integer.parseInt(initialYear);
        yearPicker.setWrapSelectorWheel(true);
        yearPicker.setValue(yearInt);
        final NumberPicker monthPicker = dialog.findViewById(R.id.month_picker);
        monthPicker.setMinValue(1);
        monthPicker.setMaxValue(12);
        monthPicker.setValue(Integer.parseInt(initialMonth));
        // dialogにwidgetを入れる
        AlertController.b_2 p = builder.a;
        p.h = "卒業予定年月を指定";
        p.z = dialog;
        p.y = 0;
        p.E = false;

        DialogInterface.OnClickListener onClickListener;
        onClickListener =  new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int id) {
                listener.onYearMonthSet(yearPicker.getValue(), monthPicker.getValue());
            }
        };
        p = builder.a;
        p.i = "決定";
        p.k = onClickListener;
        builder.a(R.string.cancel, null);
        return builder.a();
    }

}
