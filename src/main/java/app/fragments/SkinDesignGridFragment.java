/*
 * Shows a grid of skins and opens the chosen one in SkinDesignFragment. The presenter comes from
 * the hosting SkinFragmentActivity and may already hold a skin list, which loadSkins uses before
 * asking SettingApi.getSkin. Fetched responses go to presenter.onSkinsLoaded with the same onSkins
 * callback, which hides the progress bar and builds the SkinAdapter. A grid click passes the skin
 * as an argument to a new SkinDesignFragment in skin_layout and records a
 * "Setting"/"SkinDesignClick" event. A failed fetch offers a retry that calls loadSkins again.
 */
package app.fragments;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.util.StringUtils;
import app.analytics.UserProperties;
import app.ui.binding.SkinDesignBinding2;
import app.model.SkinListResponse;
import app.ui.helper.ErrorCallback;
import app.ui.helper.ValueCallback;
import c.d.f.profile.SkinPresenter;
import app.auth.SettingRepository;
import app.ui.base.BaseActivity;
import app.ui.base.BaseFragment;
import app.ui.adapter.SkinAdapter;

import com.caldaza.R;
import com.caldaza.repository.api.SettingApi;
import com.caldaza.ui.SkinFragmentActivity;

import io.reactivex.Single;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;

public class SkinDesignGridFragment extends BaseFragment {
    public SkinPresenter presenter;
    public SkinDesignBinding2 binding;

    /**
     * Set by onSkins. While it is non-null, onResume starts no new load.
     */
    public SkinAdapter adapter;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        if (getActivity() instanceof SkinFragmentActivity) {
            presenter = ((SkinFragmentActivity) getActivity()).getSkinHelper();
        }
    }

    @Override
    public View createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_skin_design_grid, container, false);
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

        // Loads only when a presenter is present and neither the field nor the list holds an
        // adapter. The progress bar stays up until onSkins hides it.
        if (presenter != null && adapter == null && binding.skinList.getAdapter() == null) {
            binding.progressBar.setVisibility(View.VISIBLE);
            loadSkins();
        }
    }

    public final void loadSkins() {
        SkinPresenter skinHelper = presenter;
        // Used for both the cached and the fetched path, so both end with the same adapter setup.
        ValueCallback<ArrayList<SkinListResponse.SkinLink>> onSkins = (ArrayList<SkinListResponse.SkinLink> skins) -> {
            binding.progressBar.setVisibility(View.GONE);

            adapter = new SkinAdapter(presenter.activity, skins,
                    (SkinListResponse.SkinLink skin) -> {
                        BaseActivity activity = presenter.activity;
                        SkinDesignFragment fragment = new SkinDesignFragment();
                        Bundle args = new Bundle();
                        // The key must match the one SkinDesignFragment reads. Without it, that
                        // screen shows no skin and its button does nothing.
                        args.putParcelable("bundle_key_skin_data", skin);
                        fragment.setArguments(args);
                        activity.replaceFragment(fragment, R.id.skin_layout);

                        UserProperties.UserPropertiesBuilder builder =
                                (UserProperties.UserPropertiesBuilder) UserProperties.newBuilder();
                        builder.eventName = "Setting";
                        builder.eventValue = "SkinDesignClick";
                        builder.properties.put("url", skin.url);
                        StringUtils.trackEvent(builder.build());
                    });

            binding.skinList.setAdapter(adapter);
        };
        ErrorCallback errorCallback = (Throwable error) -> {
            // Retry reruns the whole method, so it checks the presenter's cached skins again
            // before fetching.
            showRetryErrorDialog(R.string.msg_skin_retry, (DialogInterface dialog, int id) -> loadSkins(), error);
        };
        // Use the cached skins when available, otherwise fetch them
        ArrayList<SkinListResponse.SkinLink> cachedSkins = skinHelper.skins;
        // Uses the cache only when it is non-null and non-empty. An empty list, size 0, goes to
        // the network just like a missing one.
        if (cachedSkins != null && cachedSkins.size() > 0) {
            onSkins.onResult(skinHelper.skins);
        } else {
            SettingRepository repository = skinHelper.store;
            ValueCallback<SkinListResponse> onResponse = (SkinListResponse response) -> skinHelper.onSkinsLoaded(onSkins, response);
            CompositeDisposable disposables = repository.disposables;
            // Fetched with the token on the io scheduler and delivered on the main thread. The
            // disposable joins repository.disposables.
            Single<SkinListResponse> request = repository.httpClient.create(SettingApi.class).getSkin(repository.token)
                    .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
            Consumer<SkinListResponse> consumer = onResponse::onResult;
            disposables.add(request.subscribe(consumer, (Consumer<Throwable>) errorCallback::onError));
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The binding is created here, before onResume reads binding.skinList.
        binding = SkinDesignBinding2.bind(getView());
        binding.toolbar.titleText.setText(getString(R.string.title_setting_skin_design));

        binding.toolbar.backButton.setOnClickListener((v) -> popBackStack());
    }
}
