/*
 * Edits two privacy scopes, one for the timetable and one for email, though onCreate hides every
 * email control. onResume asks for the config once. When it arrives, the checkboxes show the
 * presenter's scopes, and their click listeners write changes back into the presenter. The save
 * click sends both scopes with putPrivacy. A shared loading flag on the presenter keeps a load and
 * a save from overlapping. onPause clears the pending requests and resets that flag.
 */
package com.caldaza.ui;

import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.CheckBox;

import androidx.databinding.DataBindingUtil;

import app.util.StringUtils;
import app.analytics.UserProperties;
import app.ui.binding.PrivacySettingsBinding;
import app.model.ConfigResponse;
import app.db.timetable.ConfigEntity;
import app.model.type.PublicScope;
import app.ui.helper.ErrorCallback;
import app.ui.helper.ValueCallback;
import c.d.f.profile.PrivacySettings;
import app.auth.SettingRepository;
import app.ui.base.AuthAwareActivity;

import com.caldaza.R;
import com.caldaza.repository.api.SettingApi;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class SettingsPrivacyActivity extends AuthAwareActivity {

    public PrivacySettingsBinding binding;
    public PrivacySettings presenter;

    /**
     * Ignored while loading is true. Both scopes are turned into ints before the request, so later
     * clicks cannot change what is sent. When triggerSyncIfNeeded returns true, no request is sent
     * from here. Otherwise the response is mapped with the sent scopes through loadPrivateConfig,
     * and the result goes to presenter.onSaved or presenter.onFailure together with the UI
     * callbacks below.
     */
    private void onSaveClick(final View view) {
        PrivacySettings settings = presenter;
        // On success, logs Setting / PrivacyComp and shows an alert whose button finishes the
        // screen.
        ValueCallback<ConfigEntity> callback = r -> {
            UserProperties.UserPropertiesBuilder builder = (UserProperties.UserPropertiesBuilder) UserProperties.newBuilder();
            builder.eventName = "Setting";
            builder.eventValue = "PrivacyComp";
            StringUtils.trackEvent(builder.build());
            showAlertDialog(R.string.msg_config_update_success, (dialog, which) -> finish());
        };
        ErrorCallback errorCallback = e -> showErrorDialog(R.string.msg_config_update_failed, e);
        if (!settings.loading) {
            settings.loading = true;
            SettingRepository repository = settings.store;
            int timetableScope = settings.timetablePrivate.toInt();
            int emailScope = settings.emailPrivate.toInt();
            ValueCallback<ConfigEntity> saveCallback = result -> settings.onSaved(callback, result);
            ErrorCallback saveErrorCallback = error -> settings.onFailure(errorCallback, error);
            if (!repository.triggerSyncIfNeeded(saveErrorCallback)) {
                repository.disposables.add(repository.httpClient.create(SettingApi.class)
                        .putPrivacy(repository.token, timetableScope, emailScope)
                        .subscribeOn(Schedulers.io())
                        .map((ConfigResponse config) -> repository.loadPrivateConfig(timetableScope, emailScope, config))
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(saveCallback::onResult, saveErrorCallback::onError));
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_settings_privacy);
        presenter = new PrivacySettings(this);
        binding.toolbarInclude.titleText.setText(R.string.title_setting_privacy);
        binding.toolbarInclude.backButton.setOnClickListener(v -> finish());
        // With every email control hidden, emailPrivate keeps its loaded value and is sent back
        // unchanged on save.
        binding.emailScopeTitle.setVisibility(View.GONE);
        binding.emailScopeAll.setVisibility(View.GONE);
        binding.emailScopeFriend.setVisibility(View.GONE);
        binding.emailScopePrivate.setVisibility(View.GONE);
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
        loadPrivacySettings();
    }

    public final void loadPrivacySettings() {
        PrivacySettings settings = presenter;
        // Listeners, including the save button, are attached only after the config arrives, so
        // nothing can be saved before the current scopes are known.
        ValueCallback<ConfigResponse> callback = config -> {
            setProfilePrivacy(presenter.timetablePrivate);
            binding.timetableScopeAll.setOnClickListener(v -> setProfilePrivacy(PublicScope.ALL));
            binding.timetableScopeFriend.setOnClickListener(v -> setProfilePrivacy(PublicScope.FRIEND));
            setMessagePrivacy(presenter.emailPrivate);
            binding.emailScopeAll.setOnClickListener(v -> setMessagePrivacy(PublicScope.ALL));
            binding.emailScopeFriend.setOnClickListener(v -> setMessagePrivacy(PublicScope.FRIEND));
            binding.emailScopePrivate.setOnClickListener(v -> setMessagePrivacy(PublicScope.PRIVATE));
            binding.saveButton.setOnClickListener(this::onSaveClick);
        };
        // The retry dialog calls this method again; the guard below decides whether a new request
        // starts.
        ErrorCallback errorCallback = e -> showRetryErrorDialog(R.string.msg_config_setting_retry, (__, ___) -> loadPrivacySettings(), e);
        // Loads the settings only once and not while a request is running
        if (!settings.loading && settings.user == null) {
            settings.loading = true;
            settings.store.loadConfig(
                result -> settings.onConfigLoaded(callback, result),
                error -> settings.onError(errorCallback, error));
        }
    }

    public final void setProfilePrivacy(PublicScope scope) {
        presenter.timetablePrivate = scope;
        // The timetable has no private checkbox, so null is passed for it.
        applyPrivacyChecks(scope, binding.timetableScopeAll, binding.timetableScopeFriend, null);
    }

    public final void setMessagePrivacy(PublicScope publicScope) {
        presenter.emailPrivate = publicScope;
        applyPrivacyChecks(publicScope, binding.emailScopeAll, binding.emailScopeFriend, binding.emailScopePrivate);
    }

    /**
     * Leaves exactly one passed box checked: FRIEND checks friend, PRIVATE checks priv, and any
     * other scope checks all. With a null priv and PRIVATE, both all and friend end up unchecked.
     */
    public final void applyPrivacyChecks(PublicScope scope, CheckBox all, CheckBox friend, CheckBox priv) {
        switch (scope) {
            case FRIEND:
                all.setChecked(false);
                friend.setChecked(true);
                if (priv != null) priv.setChecked(false);
                break;
            case PRIVATE:
                all.setChecked(false);
                friend.setChecked(false);
                if (priv != null) priv.setChecked(true);
                break;
            default:
                all.setChecked(true);
                friend.setChecked(false);
                if (priv != null) priv.setChecked(false);
                break;
        }
    }
}
