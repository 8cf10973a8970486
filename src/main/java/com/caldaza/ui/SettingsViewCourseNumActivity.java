/*
 * Lets the user pick a weekday mode and a number of periods with two spinners. Both start from the
 * presenter's week and num, and each gets a handler object that receives this activity. The submit
 * click sends week.toInt() and num with putWeekNum. A success dialog then logs the event and moves
 * to the home screen. A loading flag on the presenter blocks a second save, and onPause clears
 * pending requests and resets the flag.
 */
package com.caldaza.ui;

import android.os.Bundle;
import android.view.View;
import android.view.Window;

import androidx.databinding.DataBindingUtil;

import app.util.StringUtils;
import app.analytics.UserProperties;
import app.ui.binding.SpinnerSelectBinding;
import app.model.ConfigResponse;
import app.db.timetable.ConfigEntity;
import app.model.type.WeekdayMode;
import app.ui.helper.ErrorCallback;
import app.ui.helper.ValueCallback;
import c.d.f.profile.WeekSelector;
import app.auth.SettingRepository;
import app.ui.handler.SettingsViewCourseNumPositionListener;
import app.ui.handler.SettingsViewCourseNumSelectListener;
import app.ui.base.AuthAwareActivity;

import com.caldaza.R;
import com.caldaza.repository.api.SettingApi;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class SettingsViewCourseNumActivity extends AuthAwareActivity {

    public SpinnerSelectBinding binding;
    public WeekSelector presenter;

    /**
     * Ignored while loading is true. When triggerSyncIfNeeded returns true, no request is sent
     * from here. Otherwise the response is mapped through loadConfigForWeek with the sent week and
     * num. The result goes to presenter.onLoaded or presenter.onFailure with the UI callbacks.
     */
    private void onSaveClick(final View view) {
        WeekSelector selector = presenter;
        // Both the button and a dismiss of the dialog go through trackLessonTableClick.
        ValueCallback<ConfigEntity> callback = r -> showConfirmDialog(R.string.msg_config_update_success,
                (dialog, which) -> trackLessonTableClick(),
                dialog -> trackLessonTableClick()
        );
        ErrorCallback errorCallback = e -> showErrorDialog(R.string.msg_config_update_failed, e);
        if (!selector.loading) {
            selector.loading = true;
            SettingRepository repository = selector.store;
            WeekdayMode week = selector.week;
            int num = selector.num;
            ValueCallback<ConfigEntity> saveCallback = result -> selector.onLoaded(callback, result);
            ErrorCallback saveErrorCallback = error -> selector.onFailure(errorCallback, error);
            if (!repository.triggerSyncIfNeeded(saveErrorCallback)) {
                repository.disposables.add(repository.httpClient.create(SettingApi.class)
                        .putWeekNum(repository.token, week.toInt(), num)
                        .subscribeOn(Schedulers.io())
                        .map((ConfigResponse config) -> repository.loadConfigForWeek(week, num, config))
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(saveCallback::onResult, saveErrorCallback::onError));
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_settings_view_course_num);
        presenter = new WeekSelector(this);
        binding.toolbarDefault.titleText.setText(R.string.title_setting_course_num);
        binding.toolbarDefault.backButton.setOnClickListener(view -> finish());
        binding.spinnerSecond.setOnItemSelectedListener(new SettingsViewCourseNumSelectListener(this));
        // Spinner positions start at 0 and num starts at 1, so a num of 6 selects position 5.
        binding.spinnerSecond.setSelection(presenter.num - 1);
        binding.spinnerFirst.setOnItemSelectedListener(new SettingsViewCourseNumPositionListener(this));
        // week.toInt() is used directly as the position, so the spinner's entries must follow that
        // numbering.
        binding.spinnerFirst.setSelection(presenter.week.toInt());
        binding.submitButton.setOnClickListener(this::onSaveClick);
    }

    @Override
    public void onPause() {
        super.onPause();
        presenter.store.disposables.clear();
        // Reset so a save disposed by clear does not leave the submit button blocked.
        presenter.loading = false;
    }

    /**
     * Logs Setting / LessonTableComp, then leaves for the home screen.
     */
    public final void trackLessonTableClick() {
        UserProperties.UserPropertiesBuilder builder = (UserProperties.UserPropertiesBuilder) UserProperties.newBuilder();
        builder.eventName = "Setting";
        builder.eventValue = "LessonTableComp";
        StringUtils.trackEvent(builder.build());
        startHomeActivity();
    }
}
