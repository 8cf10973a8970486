/*
 * Lets the user set how many class periods a day has, an extra-week option and the time of each
 * period, in either a first-time setup flow or a plain settings flow. onCreate inflates the
 * layout, builds the WeeklyDayNumTimeSetting state and starts loading saved time ranges through
 * the course repository. It then configures the toolbar, spinners and save button according to
 * isFirstTime. Spinners, the layout listener and each period row call back into this activity
 * through listener objects, while addNumButtons rebuilds the rows from the shared settingsState.
 */
package com.caldaza.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;

import com.caldaza.R;

import java.util.Iterator;

import setting.CourseTimeLoadCallback;
import setting.WeeklyDayNumTimeSetting;

import databinding.ActivitySettingCourseWeeklydayNumTimeBinding;

import listener.ExtraWeekSpinnerSelectedListener;
import listener.NumSpinnerSelectedListener;
import listener.WeeklySettingCallback;
import listener.WeeklySettingClickListener;
import listener.WeeklySettingLayoutListener;

import adapter.LabelSpinnerAdapter;

import fragment.CourseTimeSettingFragment;

import app.util.StringUtils;

import view.CourseNumTimeView;

import app.ui.base.BaseActivity;

public class SettingCourseWeeklyDayNumTimeActivity extends BaseActivity {

    public static final int defaultValue = 0;

    public ActivitySettingCourseWeeklydayNumTimeBinding binding;

    public WeeklyDayNumTimeSetting settingsState;

    public boolean isDialogShown;

    public boolean isTimeSet;

    public boolean isLayoutReady;

    /**
     * The container is emptied first, so repeated calls after dayNum changes leave exactly dayNum
     * rows numbered from 1. For example, dayNum 5 gives rows 1 to 5, and a dayNum of 0 or less
     * leaves the container empty.
     */
    public final void addNumButtons() {
        binding.numTimeContainer.removeAllViews();
        {
            for (int num = 1; num <= settingsState.dayNum; num++) {
                CourseNumTimeView button = new CourseNumTimeView(this, num, settingsState,
                        new WeeklySettingCallback(this, 1));

                binding.numTimeContainer.addView(button);
            }
        }
    }

    @Override
    public final void onBackPressed() {
        {
            // Finish unless a time setting fragment is on screen
            boolean noSettingFragment = true;
            // One CourseTimeSettingFragment among the attached fragments is enough to hand back to
            // the superclass instead of finishing the activity.
            Iterator<Fragment> iterator = this.getSupportFragmentManager().getFragments().iterator();

            while(iterator.hasNext()) {
                Fragment fragment = iterator.next();
                if (fragment instanceof CourseTimeSettingFragment) {
                    noSettingFragment = false;
                    break;
                }
            }

            if (noSettingFragment) {
                finish();
            } else {
                super.onBackPressed();
            }
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        {
            LayoutInflater layoutInflater = this.getLayoutInflater();
            binding =
                    (ActivitySettingCourseWeeklydayNumTimeBinding) DataBindingUtil.inflate(
                            layoutInflater,
                            R.layout.activity_setting_course_weeklyday_num_time,
                            null, false);
            // settingsState must exist before the load and the title logic below, which all read
            // from it.
            settingsState = new WeeklyDayNumTimeSetting(this);
        }
        setContentView(binding.getRoot());
        {
            WeeklySettingCallback onLoaded = new WeeklySettingCallback(this, 0);
            // Loaded ranges come back through CourseTimeLoadCallback, which wraps a
            // WeeklySettingCallback in mode 0, rather than as a return value.
            settingsState.courseRepository.loadTimeRanges(settingsState.context.getApplicationContext(),
                    settingsState.courseSetting.num,
                    new CourseTimeLoadCallback(settingsState, onLoaded, 0));
        }

        String title;
        int term;
        if (settingsState.isFirstTime) {
            term = settingsState.term;
            // The first-time title is the year, a separator and a term label. Terms 1 to 4 each
            // pick their own string and any other value falls back to term_0, so term 3 gives the
            // year plus setting_first_time_term_3.
            title = settingsState.year + "年　" +
                    ((term != 1) ?
                            ((term != 2) ?
                                    ((term != 3) ?
                                            (term != 4) ?
                                                    settingsState.context.getString(R.string.term_0) :
                                                    settingsState.context.getString(R.string.setting_first_time_term_4) :
                                            settingsState.context.getString(R.string.setting_first_time_term_3)) :
                                    settingsState.context.getString(R.string.setting_time_term_2_min)) :
                            settingsState.context.getString(R.string.setting_time_term_1_min));
        } else {
            title = settingsState.context.getString(R.string.title_setting_course_weekly_day_num_time);
        }

        binding.toolbar.titleText.setText(title);
        binding.toolbar.backButton.setOnClickListener(new WeeklySettingClickListener(this, 0));
        binding.numSpinner.setAdapter(new LabelSpinnerAdapter(this, this.getResources().getStringArray(R.array.num_label), 0));
        binding.numSpinner.setOnItemSelectedListener(new NumSpinnerSelectedListener(this));
        // The spinner index is zero-based while dayNum counts from 1, so dayNum 6 selects index 5.
        // The listener is attached first, so it can receive this initial selection.
        binding.numSpinner.setSelection(settingsState.dayNum - 1);
        binding.extraWeekSpinner.setAdapter(new LabelSpinnerAdapter(this, this.getResources().getStringArray(R.array.extra_week_label), 1));
        binding.extraWeekSpinner.setOnItemSelectedListener(new ExtraWeekSpinnerSelectedListener(this));
        // The extra-week index comes from settingsState.getExtraWeekIndex, and the adapter is
        // built in mode 1 where the period spinner's adapter uses mode 0.
        binding.extraWeekSpinner.setSelection(settingsState.getExtraWeekIndex());
        binding.saveButton.setOnClickListener(new WeeklySettingClickListener(this, 1));
        binding.rootLayout.getViewTreeObserver().addOnGlobalLayoutListener(new WeeklySettingLayoutListener(this));
        // One params object takes different margins per flow. The first-time flow gets 16dp sides,
        // an 8dp top and 4dp rounded corners; the settings flow gets only an 8dp top and square
        // corners.
        ViewGroup.MarginLayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        if (settingsState.isFirstTime) {
            binding.firstTimeHeader.setVisibility(View.VISIBLE);
            binding.saveButton.setBackgroundResource(R.drawable.selector_blue_2f98e8_to_82c1f1_corners_4dp);
            binding.saveButton.setRadius(4);
            int leftMargin = getResources().getDimensionPixelSize(R.dimen.dp_16);
            int topMargin = getResources().getDimensionPixelSize(R.dimen.dp_8);
            int rightMargin = getResources().getDimensionPixelSize(R.dimen.dp_16);
            layoutParams.setMargins(leftMargin, topMargin, rightMargin, 0);
            binding.saveButton.setLayoutParams(layoutParams);
            String buttonText = getString(R.string.label_setting_course_time_button);
            binding.saveButton.setText(buttonText);
        } else {
            binding.firstTimeHeader.setVisibility(View.GONE);
            binding.saveButton.setBackgroundResource(R.drawable.selector_blue_2f98e8_to_82c1f1_corners_0dp);
            binding.saveButton.setRadius(0);
            int topMargin = getResources().getDimensionPixelSize(R.dimen.dp_8);
            layoutParams.setMargins(0, topMargin, 0, 0);
            binding.saveButton.setLayoutParams(layoutParams);
            String buttonText = getString(R.string.save_change);
            binding.saveButton.setText(buttonText);
        }
        if (settingsState.isFirstTime) {
            // backEnabled is cleared only in the first-time flow; the settings flow keeps the
            // value BaseActivity starts with.
            backEnabled = false;
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        {
            // Each resume sends a screen name that depends on the flow, so the two flows are
            // tracked as separate pages.
            StringUtils.trackScreenView(this, settingsState.isFirstTime
                    ? "HomeLessonPeriodWeekTimeEditPage"
                    : "SettingLessonPeriodWeekTimeSetPage");
        }
    }
}
