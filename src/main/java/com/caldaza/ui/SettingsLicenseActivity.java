/*
 * Lists the licenses of bundled libraries. Each onResume loads the license data on an io thread,
 * flattens it into single LibraryInfo items and drops those that isNotCc0 rejects. It then
 * collects the rest into one list and hands that list to setLicenses on the main thread. onPause
 * clears the repository's disposables, so a load still running is dropped and made again on the
 * next resume.
 */
package com.caldaza.ui;

import android.content.Context;
import android.os.Bundle;
import android.view.Window;

import androidx.databinding.DataBindingUtil;

import app.ui.binding.RecyclerBaseBinding;
import app.model.LibraryList;
import app.ui.helper.ErrorCallback;
import app.ui.helper.ValueCallback;
import c.d.f.profile.BasePresenter;
import app.auth.SettingRepository;
import app.ui.base.AuthAwareActivity;
import app.ui.adapter.LicenseAdapter;

import com.caldaza.R;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import timber.log.Timber;

public class SettingsLicenseActivity extends AuthAwareActivity {
    public RecyclerBaseBinding binding;
    public BasePresenter presenter;

    /**
     * Each call installs a new LicenseAdapter, replacing any list shown before.
     */
    public final void setLicenses(List<LibraryList.LibraryInfo> values) {
        Timber.d("initAdapter");
        binding.recyclerView.setAdapter(new LicenseAdapter(values));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_settings_license);
        binding.toolbar.titleText.setText(getString(R.string.title_setting_license));
        binding.toolbar.backButton.setOnClickListener(view -> finish());
        presenter = new BasePresenter(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        presenter.store.disposables.clear();
    }

    @Override
    public void onResume() {
        super.onResume();
        ValueCallback<List<LibraryList.LibraryInfo>> callback = this::setLicenses;
        // Load errors are ignored; the recycler keeps whatever adapter it already had.
        ErrorCallback errorCallback = error -> {};
        SettingRepository repository = presenter.store;
        Context applicationContext = presenter.activity.getApplicationContext();
        CompositeDisposable disposables = repository.disposables;
        // toList turns the filtered stream into a Single, so setLicenses receives the whole list
        // in one call, or an empty list when nothing passes the filter.
        Single<List<LibraryList.LibraryInfo>> licenses = repository.timetableBuilder.loadLicenses(applicationContext)
                .subscribeOn(Schedulers.io())
                .flatMap(SettingRepository::toLibraryObservable)
                .filter(info -> SettingRepository.isNotCc0((LibraryList.LibraryInfo) info))
                .toList()
                .observeOn(AndroidSchedulers.mainThread());
        // The subscription is registered with the repository so onPause can dispose it.
        disposables.add(licenses.subscribe(callback::onResult, errorCallback::onError));
    }
}
