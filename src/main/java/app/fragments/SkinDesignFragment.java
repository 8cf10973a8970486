/*
 * Previews one skin and applies it on demand. It reads the skin from the "bundle_key_skin_data"
 * argument set by SkinDesignGridFragment and gives it to the data-bound layout. The design button
 * posts the skin URL through SettingApi and stores the returned config background on the io
 * thread. On the main thread it then shows a confirmation and records a "Setting"/"SkinDesignComp"
 * event with the URL; failures show an error dialog. The presenter comes from the hosting
 * SkinFragmentActivity, and onDestroy clears its cache.
 */
package app.fragments;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.util.StringUtils;
import app.analytics.UserProperties;
import app.ui.binding.SkinDesignBinding;
import app.model.ConfigResponse;
import app.model.SkinListResponse;
import app.ui.helper.ErrorCallback;
import app.ui.helper.ValueCallback;
import c.d.f.profile.SkinPresenter;
import app.auth.SettingRepository;
import app.ui.base.BaseFragment;

import com.caldaza.R;
import com.caldaza.repository.api.SettingApi;
import com.caldaza.ui.SkinFragmentActivity;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

public class SkinDesignFragment extends BaseFragment {
    public SkinPresenter presenter;
    public SkinDesignBinding binding;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        if (getActivity() instanceof SkinFragmentActivity) {
            presenter = ((SkinFragmentActivity) getActivity()).getSkinHelper();
        }
    }

    @Override
    public View createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_skin_design, container, false);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The null check is needed because presenter is set only when the host is a
        // SkinFragmentActivity.
        if (presenter != null) presenter.clearCache();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (presenter == null && getActivity() != null && getActivity() instanceof SkinFragmentActivity) {
            presenter = ((SkinFragmentActivity) getActivity()).getSkinHelper();
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        binding = SkinDesignBinding.inflate(getView());
        binding.toolbar.titleText.setText(getString(R.string.title_setting_skin_design));

        binding.toolbar.backButton.setOnClickListener((v) -> popBackStack());

        // Without this argument the skin is not shown and the button gets no listener.
        // getArguments() must not be null.
        if (getArguments().containsKey("bundle_key_skin_data")) {
            SkinListResponse.SkinLink skin = getArguments().getParcelable("bundle_key_skin_data");
            binding.setSkin(skin);

            binding.designButton.setOnClickListener((v) -> {
                SkinPresenter skinPresenter = presenter;
                String url = skin.url;
                // Runs only after postSkin succeeded and the returned config was applied.
                ValueCallback<ConfigResponse> successCallback = (ConfigResponse config) -> {
                    presenter.activity.showMessage(R.string.msg_skin_update);
                    UserProperties.UserPropertiesBuilder builder =
                            (UserProperties.UserPropertiesBuilder) UserProperties.newBuilder();
                    builder.eventName = "Setting";
                    builder.eventValue = "SkinDesignComp";
                    builder.properties.put("url", skin.url);
                    StringUtils.trackEvent(builder.build());
                };
                ErrorCallback errorCallback = (Throwable error) -> {
                    showErrorDialog(R.string.msg_skin_error, error);
                };
                SettingRepository repository = skinPresenter.store;
                Context applicationContext = skinPresenter.activity.getApplicationContext();
                // The request is sent only when triggerSyncIfNeeded returns false, and that method
                // also receives errorCallback.
                if (!repository.triggerSyncIfNeeded(errorCallback)) {
                    repository.disposables.add(repository.httpClient.create(SettingApi.class)
                            .postSkin(repository.token, url).subscribeOn(Schedulers.io())
                            .doOnSuccess((Consumer<ConfigResponse>) config -> {
                                repository.applyConfigBackground(applicationContext, config);
                            }).observeOn(AndroidSchedulers.mainThread()).subscribe(successCallback::onResult, errorCallback::onError));
                }
            });
        }
    }
}
