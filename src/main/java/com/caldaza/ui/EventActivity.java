/*
 * Shows the event schedule in an EventFragment inside a navigation drawer screen. The
 * DrawerPresenter is created before the layout, and the drawer menu is rebound to it on every
 * resume. On pause, both of the presenter's subscription containers are cleared, so pending
 * local-DB and user-API work stops delivering to the paused screen. The drawer's campaign ad is
 * read from the presenter's campaign field.
 */
package com.caldaza.ui;

import android.os.Bundle;

import androidx.databinding.DataBindingUtil;

import app.ui.binding.DrawerBinding;
import app.ads.CampaignResponse;
import app.ui.helper.presenter.DrawerPresenter;
import app.ui.base.BaseDrawerActivity;
import app.fragments.EventFragment;

import com.caldaza.R;

/**
 * 行事予定画面
 */
public class EventActivity extends BaseDrawerActivity {

    public DrawerBinding binding;

    public DrawerPresenter controller;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Created first because onResume binds the drawer menu to it and getCampaignAd reads from
        // it.
        controller = new DrawerPresenter(this);

        binding = DataBindingUtil.setContentView(this, R.layout.activity_event);
        setSupportActionBar(binding.navToolbarBinding.toolbar);
        setupDrawer(binding.drawerLayout, binding.navToolbarBinding.toolbar);

        binding.navToolbarBinding.title.setText(getString(R.string.title_event));

        EventFragment eventFragment = new EventFragment();
        this.replaceFragment(eventFragment, R.id.content, false);
    }


    @Override
    public void onResume() {
        super.onResume();

        // ドロワーメニュー生成
        binding.drawerMenu.bind(controller, createDrawerMenuListener());
    }

    @Override
    public void onPause() {
        super.onPause();
        // Clearing in onPause pairs with the rebinding in onResume, so each visible period starts
        // without earlier subscriptions.
        controller.localDb.disposables.clear();
        controller.userApi.disposables.clear();
    }

    @Override
    public CampaignResponse.Campaign getCampaignAd() {
        return controller.campaign;
    }

    public DrawerPresenter getController() {
        return controller;
    }
}
