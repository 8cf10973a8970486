/*
 * Edits seven push-notification switches, each stored as a boolean on the presenter. onResume
 * loads the config once. On success, each checkbox is set from the presenter, and its listener
 * writes changes back into the matching field. The submit click turns the seven flags into 1 or 0
 * and sends them with putPush. A shared loading flag keeps a load and a save from overlapping, and
 * onPause clears pending requests and resets that flag.
 */
package com.caldaza.ui;

import android.os.Bundle;
import android.view.View;
import android.view.Window;

import androidx.databinding.DataBindingUtil;

import app.util.StringUtils;
import app.analytics.UserProperties;
import app.ui.binding.CheckboxGroupBinding;
import app.model.ConfigResponse;
import app.db.timetable.ConfigEntity;
import app.ui.helper.ErrorCallback;
import app.ui.helper.ValueCallback;
import c.d.f.profile.PushSettings;
import app.auth.SettingRepository;
import app.ui.base.AuthAwareActivity;

import com.caldaza.R;
import com.caldaza.repository.api.SettingApi;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class SettingsPushActivity extends AuthAwareActivity {

    public CheckboxGroupBinding binding;

    public PushSettings presenter;

    /**
     * Ignored while loading is true. The flags are captured before the request, so later toggles
     * do not change what is sent. When triggerSyncIfNeeded returns true, no request is sent from
     * here. Otherwise the response is mapped through loadPushConfig together with the two friend
     * values, and the result goes to presenter.onSaved or presenter.onFailure.
     */
    private void onSaveClick(final View view) {
        PushSettings settings = presenter;
        ValueCallback<ConfigEntity> callback = r -> {
            UserProperties.UserPropertiesBuilder builder = (UserProperties.UserPropertiesBuilder) UserProperties.newBuilder();
            builder.eventName = "Setting";
            builder.eventValue = "PushComp";
            StringUtils.trackEvent(builder.build());
            showAlertDialog(R.string.msg_config_update_success, (dialog, which) -> finish());
        };
        ErrorCallback errorCallback = e -> showErrorDialog(R.string.msg_config_update_failed, e);
        if (!settings.loading) {
            settings.loading = true;
            SettingRepository repository = settings.store;
            // true becomes 1 and false becomes 0. For example, friendPhonePush true with
            // friendEmailPush false sends 1 and 0 as the first two values.
            int friendPhone = settings.friendPhonePush ? 1 : 0;
            int friendEmail = settings.friendEmailPush ? 1 : 0;
            int coursePhone = settings.coursePhonePush ? 1 : 0;
            int courseEmail = settings.courseEmailPush ? 1 : 0;
            int administratorPhone = settings.administratorPhonePush ? 1 : 0;
            int administratorEmail = settings.administratorEmailPush ? 1 : 0;
            int yearTermChangePhone = settings.yearTermChangePhonePush ? 1 : 0;
            ValueCallback<ConfigEntity> saveCallback = result -> settings.onSaved(callback, result);
            ErrorCallback saveErrorCallback = error -> settings.onFailure(errorCallback, error);
            if (!repository.triggerSyncIfNeeded(saveErrorCallback)) {
                // putPush receives the values in a fixed order: friend, course and administrator,
                // each as phone then email, and finally year-term change by phone.
                repository.disposables.add(repository.httpClient.create(SettingApi.class)
                        .putPush(repository.token, friendPhone, friendEmail, coursePhone, courseEmail,
                                administratorPhone, administratorEmail, yearTermChangePhone)
                        .subscribeOn(Schedulers.io())
                        .map((ConfigResponse config) -> repository.loadPushConfig(friendPhone, friendEmail, config))
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(saveCallback::onResult, saveErrorCallback::onError));
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_settings_push);
        presenter = new PushSettings(this);
        binding.toolbarInclude.titleText.setText(R.string.title_setting_push);
        binding.toolbarInclude.backButton.setOnClickListener(view -> finish());
    }

    @Override
    public void onPause() {
        super.onPause();
        presenter.store.disposables.clear();
        // Without this reset, a request disposed by clear would leave loading true and block every
        // later load or save.
        presenter.loading = false;
    }

    @Override
    public void onResume() {
        super.onResume();
        loadPushSettings();
    }

    public final void loadPushSettings() {
        PushSettings settings = presenter;
        // Checkboxes are numbered apart from the field order: 4 and 3 are friend phone and email,
        // 2 and 1 course phone and email, 6 and 5 administrator phone and email, 7 year-term
        // phone. Each box is checked before its listener is attached, so the initial value is not
        // routed through the listener.
        ValueCallback<ConfigResponse> callback = config -> {
            binding.checkbox4.setChecked(presenter.isFriendPhonePush());
            binding.checkbox4.setOnCheckedChangeListener((buttonView, isChecked) -> presenter.friendPhonePush = isChecked);
            // Tapping the row flips the box from the presenter field, and the listener then writes
            // the new value back.
            binding.frame4.setOnClickListener(v -> binding.checkbox4.setChecked(!presenter.friendPhonePush));
            binding.checkbox3.setChecked(presenter.isFriendEmailPush());
            binding.checkbox3.setOnCheckedChangeListener((buttonView, isChecked) -> presenter.friendEmailPush = isChecked);
            binding.frame3.setOnClickListener(v -> binding.checkbox3.setChecked(!presenter.friendEmailPush));

            binding.checkbox2.setChecked(presenter.isCoursePhonePush());
            binding.checkbox2.setOnCheckedChangeListener((buttonView, isChecked) -> presenter.coursePhonePush = isChecked);
            binding.frame2.setOnClickListener(v -> binding.checkbox2.setChecked(!presenter.coursePhonePush));
            binding.checkbox1.setChecked(presenter.isCourseEmailPush());
            binding.checkbox1.setOnCheckedChangeListener((buttonView, isChecked) -> presenter.courseEmailPush = isChecked);
            binding.frame1.setOnClickListener(v -> binding.checkbox1.setChecked(!presenter.courseEmailPush));

            binding.checkbox6.setChecked(presenter.isAdministratorPhonePush());
            binding.checkbox6.setOnCheckedChangeListener((buttonView, isChecked) -> presenter.administratorPhonePush = isChecked);
            binding.frame6.setOnClickListener(v -> binding.checkbox6.setChecked(!presenter.administratorPhonePush));
            binding.checkbox5.setChecked(presenter.isAdministratorEmailPush());
            binding.checkbox5.setOnCheckedChangeListener((buttonView, isChecked) -> presenter.administratorEmailPush = isChecked);
            binding.frame5.setOnClickListener(v -> binding.checkbox5.setChecked(!presenter.administratorEmailPush));

            binding.checkbox7.setChecked(presenter.isYearTermChangePhonePush());
            binding.checkbox7.setOnCheckedChangeListener((buttonView, isChecked) -> presenter.yearTermChangePhonePush = isChecked);
            binding.frame7.setOnClickListener(v -> binding.checkbox7.setChecked(!presenter.yearTermChangePhonePush));
            // Submit is wired only after the config has loaded.
            binding.submitButton.setOnClickListener(this::onSaveClick);
        };
        // The retry dialog calls this method again; the guard below decides whether a new request
        // starts.
        ErrorCallback errorCallback = e -> showRetryErrorDialog(R.string.msg_config_setting_retry, (__, ___) -> loadPushSettings(), e);
        // Loads the settings only once and not while a request is running
        if (!settings.loading && settings.user == null) {
            settings.loading = true;
            settings.store.loadConfig(
                result -> settings.onConfigLoaded(callback, result),
                error -> settings.onError(errorCallback, error));
        }
    }
}
