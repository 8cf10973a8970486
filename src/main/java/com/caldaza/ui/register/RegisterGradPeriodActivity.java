package com.caldaza.ui.register;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ArrayAdapter;

import androidx.databinding.DataBindingUtil;

import app.ui.binding.GradPeriodBaseBinding;
import app.login.UserProfile;
import app.ui.base.AuthAwareActivity;
import app.register.ui.GradPeriodSelectionListener;

import com.caldaza.GlobalApplication;
import com.caldaza.R;

import java.util.Calendar;

/**
 * Graduation period step: a year and a month are chosen and stored as "yyyy" and "MM" in the
 * shared UserProfile.
 */
public class RegisterGradPeriodActivity extends AuthAwareActivity {

    public GradPeriodBaseBinding binding;
    public UserProfile settings;
    public boolean monthSelected;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = DataBindingUtil.setContentView(this, R.layout.activity_register_grad_period);
        settings = ((GlobalApplication) this.getApplication()).getRemoteConfig();

        binding.toolbar.title.setText("卒業予定年月");
        binding.toolbar.btnBack.setOnClickListener(
                __ -> finish()
        );

        // Years run from this year to six years ahead; the saved year is selected if listed.
        ArrayAdapter<String> yearAdapter = new ArrayAdapter<>(this, android.R.layout.simple_spinner_item);
        yearAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        // The current year comes from the device clock in the default time zone.
        int thisYear = Calendar.getInstance().get(Calendar.YEAR);
        // The bound is inclusive, so there are seven entries: this year and the next six.
        for (int year = thisYear; year <= thisYear + 6; year++) {
            yearAdapter.add(String.valueOf(year));
        }
        binding.yearSpinner.setAdapter(yearAdapter);
        // getPosition returns -1 when the saved year is not listed, for example an earlier year,
        // and the spinner then stays at this year.
        int yearPosition = yearAdapter.getPosition(settings.getGradYear());
        if (yearPosition >= 0) {
            binding.yearSpinner.setSelection(yearPosition);
        }

        // Position 0 is the unselected placeholder; positions 1 to 12 are the months.
        ArrayAdapter<String> monthAdapter = new ArrayAdapter<>(this, android.R.layout.simple_spinner_item);
        monthAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        monthAdapter.add("-");
        for (int month = 1; month <= 12; month++) {
            monthAdapter.add(month + "月");
        }
        binding.monthSpinner.setAdapter(monthAdapter);
        String savedMonth = settings.getGradMonth();
        // The saved month is in the stored "MM" form, for example "04", which parses to 4 and
        // selects position 4, shown as "4月".
        if (savedMonth != null && savedMonth.matches("\\d{1,2}")) {
            int month = Integer.parseInt(savedMonth);
            if (month >= 1 && month <= 12) {
                binding.monthSpinner.setSelection(month);
                monthSelected = true;
            }
        }
        binding.monthSpinner.setOnItemSelectedListener(new GradPeriodSelectionListener(this));
        // Sets the button for the restored month; if no month was restored, the button starts
        // disabled.
        updateNextButton(this);

        binding.btnNext.setOnClickListener(
                __ -> {
                    // The selected year item is one of the strings added above.
                    settings.setGradYear((String) binding.yearSpinner.getSelectedItem());
                    // The position equals the month number, so position 4 is stored as "04", the
                    // form the restore above reads back.
                    settings.setGradMonth(String.format("%02d", binding.monthSpinner.getSelectedItemPosition()));

                    // In school-info-only mode this is the last step, and the result unwinds the
                    // chain through request code 2001.
                    if (getIntent() != null && getIntent().getBooleanExtra("com.caldaza.select_school_info_only.key", false)) {
                        // The empty intent ends the chain; each earlier step passes it back up
                        // with RESULT_OK.
                        setResult(RESULT_OK, new Intent());
                        finish();
                    } else {
                        startActivity(new Intent(this, RegisterRncPermissionActivity.class));
                    }
                }
        );
    }

    /**
     * The next button is enabled only while a real month is chosen.
     */
    public static void updateNextButton(RegisterGradPeriodActivity activity) {
        activity.binding.btnNext.setEnabled(activity.monthSelected);
    }
}
