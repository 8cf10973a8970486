/*
 * Three-page tutorial in a ViewPager with a ViewPagerIndicator. onCreate creates the presenter and
 * binding, then requests the "TUTORIAL" A/B variant, whose result arrives through
 * ActivityCallback. Each page change moves the indicator, logs a screen view named by flow and
 * page number, and marks the tutorial as shown once the last page appears. Next either advances or
 * completes the tutorial; Skip completes it, marks it shown and logs an event. completeTutorial
 * picks the exit based on isRegisterFlow and pendingAction.
 */
package com.caldaza.ui.tutorial;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.caldaza.R;

import abtest.AbTestClient;

import app.util.StringUtils;

import callback.ActivityCallback;

import app.presenter.TutorialPresenter;

import app.analytics.UserProperties;

import v4.TutorialBinding;

import app.ui.base.BaseActivity;

/**
 * Activity チュートリアル画面。
 */
public class TutorialActivity extends BaseActivity implements ViewPager.OnPageChangeListener, TutorialFragment.OnTutorialActionListener {

    /**
     * The literal 3 in onPageSelected and onNextClick assumes this array keeps exactly three
     * entries, and the adapter's page count is its length.
     */
    public static int[] tutorialImages = {
            R.drawable.android_tutorial_01, R.drawable.android_tutorial_02, R.drawable.android_tutorial_03
    };

    public TutorialBinding binding;
    public boolean isRegisterFlow;
    public TutorialPresenter presenter;
    public int pendingAction;
    public String variant;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        presenter = new TutorialPresenter(this);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_tutorial);
        AbTestClient.fetchVariant(this, "TUTORIAL", new ActivityCallback(this, 29));
    }

    @Override
    public final void onResume() {
        super.onResume();
        // 表示中のページを計測
        trackPageView(binding.viewPager.getCurrentItem());
    }

    /**
     * ページ表示を計測する
     * @param page
     */
    public final void trackPageView(int page) {
        String pageName = null;
        String view = this.getClass().getSimpleName();
        // A subclass has a different simple name, so pageName stays null and null is passed to
        // trackScreenView. In the register flow, page 0 logs "RegisterTutorial1Page".
        if (view.equals("TutorialActivity")) {
            if (isRegisterFlow) {
                pageName = String.format("RegisterTutorial%dPage", page + 1);
            } else {
                pageName = String.format("SettingTutorial%dPage", page + 1);
            }
        }
        StringUtils.trackScreenView(this, pageName);
    }

    /**
     * Call back
     */
    @Override
    public final void onPageSelected(int position) {
        // インジケーターを変更する
        binding.indicator.setCurrentPosition(position);
        trackPageView(position);
        // position + 1 == 3 is the third and last page.
        if (position + 1 == 3) {
            // 最終ページで表示済みにする
            markTutorialShown();
        }
    }

    // これは使わない
    @Override
    public final void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public final void onPageScrollStateChanged(int state) {

    }

    @Override
    public final void onNextClick() {
        // On the last page Next completes the tutorial; otherwise it smooth-scrolls one page
        // ahead.
        if (binding.viewPager.getCurrentItem() + 1 == 3) {
            completeTutorial();
        } else {
            binding.viewPager.setCurrentItem(binding.viewPager.getCurrentItem() + 1, true);
        }
    }

    @Override
    public final void onSkipClick() {
        // チュートリアルを終了する
        completeTutorial();
        // チュートリアル表示済みの印をつける
        markTutorialShown();
        String name = isRegisterFlow ? "Register" : "Setting";
        UserProperties.UserPropertiesBuilder builder = (UserProperties.UserPropertiesBuilder) UserProperties.newBuilder();
        builder.eventName = name;
        builder.eventValue = "TutorialSkipClick";
        StringUtils.trackEvent(builder.build());
    }

    public final void completeTutorial() {
        if (isRegisterFlow) {
            // 1000 hands off to the presenter without finishing here; 1001 and 1002 start a screen
            // and call finishAffinity, which closes this task's activities. 1003 has no break and
            // falls into default, so it starts its screen without finishing. Any other value does
            // nothing.
            switch (pendingAction) {
                case 1000:
                    // 登録フローチュートリアルの場合
                    presenter.startRegister(TutorialActivity.this);
                    break;
                case 1001:
                    startDetailScreen();
                    finishAffinity();
                    break;
                case 1002:
                    startFirstScreen();
                    finishAffinity();
                    break;
                case 1003:
                    startPartyScreen();
                default:
                    break;
            }
        } else {
            // Setting 部分
            TutorialActivity.this.finish();
        }
    }

    /**
     * チュートリアルが表示されたことの印を付ける
     */
    public final void markTutorialShown() {
        SharedPreferences sharedPreferences = getSharedPreferences("Tutorial", MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        // apply() commits to memory at once and writes to disk in the background.
        editor.putBoolean("showed_flag", Boolean.TRUE);
        editor.apply();
    }

    /**
     * 解析用のイベントを送信する
     *
     * @param category
     * @param action
     * @param label
     */
    public final void trackEvent(String category, String action, String label) {
        UserProperties.UserPropertiesBuilder builder = (UserProperties.UserPropertiesBuilder) UserProperties.newBuilder();
        builder.eventName = category;
        builder.eventValue = action;
        // The label goes into the builder's properties map alongside the name and value.
        builder.properties.put("label", label);
        StringUtils.trackEvent(builder.build());
    }

    /**
     * Creates a new TutorialFragment for each position, passing the page index, the whole image
     * array, and whether the group is "A". TextUtils.equals returns false for a null group.
     */
    public static final class TutorialPagerAdapter extends FragmentPagerAdapter {
        public final String abTestGroup;

        public TutorialPagerAdapter(FragmentManager fm, String abTestGroup) {
            // With this behavior only the visible page's fragment is resumed; the others stay at
            // most started.
            super(fm, FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
            this.abTestGroup = abTestGroup;
        }

        @Override
        public final int getCount() {
            return tutorialImages.length;
        }

        @Override
        public final Fragment getItem(int position) {
            Fragment fragment = new TutorialFragment();
            Bundle bundle = new Bundle();
            bundle.putInt("page", position);
            bundle.putIntArray("key_tutorial_image", tutorialImages);
            bundle.putBoolean("key_ab_test_value_a", TextUtils.equals("A", abTestGroup));
            fragment.setArguments(bundle);
            return fragment;
        }
    }
}
