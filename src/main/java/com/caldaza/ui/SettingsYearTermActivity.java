/*
 * Lets the user pick an admission year and a term with two spinners, then saves them through
 * store.saveYearTerm. The year spinner is filled from presenter.yearLabels and the term spinner
 * uses presenter.termValues. Each starts at the presenter's current value, or at the first entry
 * when that value is not found. A successful save starts SyncService, logs the event and shows a
 * dialog that leads home. onPause clears the repository's pending requests.
 */
package com.caldaza.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.ArrayAdapter;
import android.widget.Spinner;

import androidx.databinding.DataBindingUtil;

import app.util.StringUtils;
import app.analytics.UserProperties;
import app.ui.binding.SettingsBinding;
import app.model.ConfigResponse;
import app.ui.helper.ErrorCallback;
import app.ui.helper.ValueCallback;
import c.d.f.profile.TermSelector;
import app.ui.handler.SettingsYearTermTermListener;
import app.ui.handler.SettingsYearTermYearListener;
import app.ui.base.AuthAwareActivity;

import com.caldaza.R;
import com.caldaza.service.SyncService;

public class SettingsYearTermActivity extends AuthAwareActivity {

    public SettingsBinding binding;
    public TermSelector presenter;

    /**
     * Sends the selector's current year and term; this screen keeps no loading flag, so repeat
     * taps are not blocked here.
     */
    private void onSaveClick(View view) {
        TermSelector selector = presenter;
        ValueCallback<ConfigResponse> callback = (__) -> {
            // The sync service is started before the dialog opens, so it runs even if the user
            // never closes the dialog.
            startService(new Intent(this, SyncService.class));
            UserProperties.UserPropertiesBuilder builder = (UserProperties.UserPropertiesBuilder) UserProperties.newBuilder();
            builder.eventName = "Setting";
            builder.eventValue = "YearTermComp";
            StringUtils.trackEvent(builder.build());
            showConfirmDialog(R.string.msg_config_update_success, (dialog, which) -> startHomeActivity(), dialog -> startHomeActivity());
        };
        ErrorCallback errorCallback = e -> showErrorDialog(R.string.msg_config_update_failed, e);
        selector.store.saveYearTerm(selector.year, selector.term, callback, errorCallback);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        presenter = new TermSelector(this);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_settings_year_term);
        binding.toolbarBinding.titleText.setText(getString(R.string.title_setting_year_term));
        binding.toolbarBinding.backButton.setOnClickListener(view -> finish());

        {
            Spinner spinner = binding.secondSpinner;
            ArrayAdapter<String> adapter = new ArrayAdapter<>(this, android.R.layout.simple_spinner_item);
            adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            adapter.addAll(presenter.yearLabels);
            spinner.setAdapter(adapter);
            spinner = binding.secondSpinner;

            int year = presenter.year;
            // The label to match is the year followed by the admission suffix. For example, a year
            // of 3 with suffix S looks for "3S".
            String adms = year + presenter.activity.getString(R.string.admission);
            int position = 0;
            for (String label : presenter.yearLabels) {
                if (label.equals(adms)) {
                    break;
                }
                position++;
            }
            // A year with no matching label leaves position equal to the list size, which is reset
            // to 0 so the first label is chosen.
            if (position == presenter.yearLabels.size()) {
                position = 0;
            }
            // The selection is set without animation before the listener is attached.
            spinner.setSelection(position, false);

            spinner.setOnItemSelectedListener(new SettingsYearTermYearListener(this));
        }

        {
            Spinner spinner = binding.firstSpinner;
            int term = presenter.term;
            int position = 0;
            for (int value : presenter.termValues) {
                if (term == value) {
                    break;
                }
                position++;
            }
            // A term not found in termValues gives a position of termValues.length, which is reset
            // to 0. With two values, for instance, a missing term gives 2 and then 0.
            if (position == presenter.termValues.length) {
                position = 0;
            }
            spinner.setSelection(position, false);

            spinner.setOnItemSelectedListener(new SettingsYearTermTermListener(this));
        }

        binding.saveButton.setOnClickListener(this::onSaveClick);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back finishes the activity directly without calling super; false is returned for every
        // key.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
        }
        return false;
    }

    @Override
    public void onPause() {
        super.onPause();
        // Disposes any request still added to the repository by the presenter or saveYearTerm.
        presenter.store.disposables.clear();
    }
}
