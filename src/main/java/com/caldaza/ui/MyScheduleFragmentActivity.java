/*
 * Shows the schedule list in a drawer activity, placing ScheduleFragment in R.id.content. The
 * single SchedulePresenter serves as the ad provider, the campaign source and the drawer menu's
 * data. onResume reloads its campaign store before binding the slide menu, and onPause clears its
 * three disposable containers.
 */
package com.caldaza.ui;

import android.os.Bundle;

import androidx.databinding.DataBindingUtil;

import app.ui.binding.BaseDrawerBinding;
import app.ads.CampaignResponse;
import app.ui.helper.presenter.SchedulePresenter;
import app.ui.base.BaseDrawerActivity;
import app.course.detail.ScheduleFragment;

import com.caldaza.R;

public class MyScheduleFragmentActivity extends BaseDrawerActivity {

	public SchedulePresenter pageAdapter;
	public BaseDrawerBinding binding;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		pageAdapter = new SchedulePresenter(this);
		
		this.binding = (BaseDrawerBinding) DataBindingUtil.setContentView(this, R.layout.activity_schedule);

		setSupportActionBar(binding.toolbar.toolbar);
		setupDrawer(binding.drawerLayout, binding.toolbar.toolbar);

		binding.toolbar.title.setText(getString(R.string.title_schedule_list));

		ScheduleFragment fragment = new ScheduleFragment();
		replaceFragment(fragment, R.id.content, false);

		setAdProvider(pageAdapter);
	}
	
	@Override
	public void onResume() {
		super.onResume();
		
		SchedulePresenter presenter = pageAdapter;
		// The store is refreshed before the menu is bound, so the drawer shows the current local
		// data.
		presenter.campaignStore = presenter.localDb.getUser2();
		binding.slideMenu.bind(pageAdapter, createDrawerMenuListener());
	}
	
	@Override
	public void onPause() {
		super.onPause();
		
		SchedulePresenter presenter = pageAdapter;
		presenter.localDb.disposables.clear();
		presenter.sessionStore.disposables.clear();
		presenter.userApi.disposables.clear();
	}

	/**
	 * Returns the same presenter that backs the drawer and ads.
	 */
	public SchedulePresenter getController() {
		return pageAdapter;
	}

	@Override
	public CampaignResponse.Campaign getCampaignAd() {
		return pageAdapter.campaign;
	}

}
