/*
 * First step of initial setup, where the user picks an admission year from labels supplied by
 * YearTermFirstTimeSetting. onCreate sets the first-time flag in the setting repository, fills the
 * year spinner and preselects the admission year. It also wires the next button and disables back
 * handling through backEnabled. When the deep-link topics flag is set, it drops the transition
 * entry from the Transition preferences. onKeyDown replaces the back key with a confirmation
 * dialog.
 */
package com.caldaza.ui;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.KeyEvent;
import android.widget.AbsSpinner;
import android.widget.ArrayAdapter;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.databinding.DataBindingUtil;

import com.caldaza.GlobalApplication;
import com.caldaza.R;

import java.util.Iterator;

import setting.YearTermFirstTimeSetting;

import databinding.ActivitySettingsYearTermFirstTimeBinding;

import listener.ActivityClickListener;
import app.ui.handler.NoOpDialogClickListener;
import listener.YearSpinnerSelectedListener;

import app.ui.base.BaseActivity;
import base.FinishDialogListener;

public class SettingYearTermFirstTimeActivity extends BaseActivity {

    public ActivitySettingsYearTermFirstTimeBinding binding;

    public YearTermFirstTimeSetting presenter;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        {
            presenter = new YearTermFirstTimeSetting(this);
            binding = DataBindingUtil.setContentView(this, R.layout.activity_settings_year_term_first_time);
            // The flag is written as soon as the screen is created, before the user makes any
            // choice.
            presenter.settingRepository.setFirstNoSetting(presenter.context, true);
            binding.stepCheck
                    .setChecked(true);
            binding.toolbar.titleText.setText(R.string.title_setting_year_term_first_time);
            AppCompatSpinner yearSpinner = binding.yearSpinner;
            ArrayAdapter adapter = new ArrayAdapter<>(this, android.R.layout.simple_spinner_item);
            adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            adapter.addAll(presenter.yearLabels);
            yearSpinner.setAdapter(adapter);
            binding.yearSpinner.setOnItemSelectedListener(new YearSpinnerSelectedListener(this));
            // Preselect the admission year, or the first entry if it is not listed
            AbsSpinner selectionSpinner = binding.yearSpinner;
            // The label to match is the admission year followed by the admission string.
            String admissionLabel = presenter.admissionYear + presenter.context.getString(R.string.admission);
            Iterator<String> iterator = presenter.yearLabels.iterator();
            int index = 0;
            // The loop counts labels until one matches. With no match the index ends at the list
            // size, so four labels with no match give index 4 and selection falls back to entry 0.
            while (iterator.hasNext() && !iterator.next().equals(admissionLabel)) {
                index++;
            }
            selectionSpinner.setSelection(index == presenter.yearLabels.size() ? 0 : index, false);
            binding.nextButton.setOnClickListener(new ActivityClickListener(this, 6));
            backEnabled = false;
            // Only the transition key is removed; is_from_deeplink_topics itself stays set.
            if (getSharedPreferences("Transition", MODE_PRIVATE).getBoolean("is_from_deeplink_topics", false)) {
                SharedPreferences.Editor editor = getSharedPreferences("Transition", MODE_PRIVATE).edit();
                editor.remove("transition");
                editor.apply();
            }
        }
    }

    @Override
    public final boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            {
                // The dialog is built on GlobalApplication.currentActivity rather than on this
                // activity, so it attaches to whichever activity that field holds.
                AlertDialog.Builder alertDialogBuilder =
                        new AlertDialog.Builder(GlobalApplication.currentActivity);
                alertDialogBuilder.setTitle(R.string.finish);
                alertDialogBuilder.setMessage(R.string.msg_confirm_finish);
                alertDialogBuilder.setPositiveButton(R.string.ok,
                        new FinishDialogListener(this, 2));
                alertDialogBuilder.setNegativeButton(R.string.cancel, NoOpDialogClickListener.INSTANCE);
                alertDialogBuilder.create().show();
            }
            // Consuming the back key means the default back handling never runs. Other keys return
            // false without reaching the superclass.
            return true;
        }
        return false;
    }
}
