/*
 * The presenter comes from the hosting SkinFragmentActivity, and each button acts through it. Back
 * finishes the activity, the second button swaps SkinDesignGridFragment into skin_layout, and the
 * third asks the activity to open the gallery. The first deletes the stored background on the io
 * scheduler, lets the repository apply the no-background state using the delete result, and then
 * shows the reset message on the main thread. onDestroy clears the presenter's cache.
 */
package app.fragments;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.ui.binding.BaseSkinChangeBinding;
import app.ui.helper.ValueCallback;
import c.d.f.profile.SkinPresenter;
import app.auth.SettingRepository;
import app.ui.base.BaseFragment;

import com.caldaza.R;
import com.caldaza.ui.SkinFragmentActivity;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

/**
 * The skin settings menu, which offers a reset, a design picker and an own image from the gallery.
 */
public class SkinChangeFragment extends BaseFragment {
    public SkinPresenter presenter;

    public BaseSkinChangeBinding binding;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        if (getActivity() instanceof SkinFragmentActivity) {
            presenter = ((SkinFragmentActivity) getActivity()).getSkinHelper();
        }
    }

    @Override
    public View createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_skin_change, container, false);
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
        // Looks up the presenter again only when onAttach left it null.
        if (presenter == null && getActivity() != null && getActivity() instanceof SkinFragmentActivity) {
            presenter = ((SkinFragmentActivity) getActivity()).getSkinHelper();
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        binding = BaseSkinChangeBinding.bind(getView());
        binding.toolbar.titleText.setText(getString(R.string.title_setting_skin));

        // Back closes the whole activity, unlike the design screens, which pop the back stack.
        binding.toolbar.backButton.setOnClickListener((v) -> finishActivity());

        binding.secondButton.setOnClickListener((v) -> {
            // Swapped in through the activity, so it replaces this screen inside skin_layout.
            presenter.activity.replaceFragment(new SkinDesignGridFragment(), R.id.skin_layout);
        });

        binding.thirdButton.setOnClickListener((v) -> {
            presenter.activity.openGallery();
        });

        binding.firstButton.setOnClickListener((v) -> {
            SkinPresenter skinPresenter = presenter;
            SettingRepository repository = skinPresenter.store;
            Context applicationContext = skinPresenter.activity.getApplicationContext();
            ValueCallback<Boolean> onReset = (Boolean resetSuccess) -> skinPresenter.showResetMessage(resetSuccess);
            // doOnSuccess runs on the io thread before observeOn, so applyNoBackground finishes
            // before showResetMessage gets the result. The disposable joins
            // repository.disposables.
            repository.disposables.add(repository.settingsCache.deleteLocalBackground().subscribeOn(Schedulers.io())
                    .doOnSuccess((Consumer<Boolean>) resetSuccess -> {
                        repository.applyNoBackground(applicationContext, resetSuccess);
                    }).observeOn(AndroidSchedulers.mainThread()).subscribe(onReset::onResult));
        });
    }
}
