/*
 * Lets the user set a start and end time for each course period and save or clear them. onCreate
 * adds one TimeRangePickerView per period, numbered from 1 to presenter.user.num, and every picker
 * shares the same presenter. onResume loads the stored ranges into presenter.entries and then
 * redraws each picker. Saving and clearing both stream a copy of the entries' values on an io
 * thread and report back on the main thread. All of these subscriptions go into
 * presenter.store.disposables, which onPause clears.
 */
package com.caldaza.ui;

import android.content.Context;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingUtil;

import app.util.StringUtils;
import app.analytics.UserProperties;
import app.ui.binding.SaveButtonBinding;
import app.model.response.TimeRangePreference;
import app.ui.helper.ValueCallback;
import c.d.f.profile.LookupPresenter;
import app.auth.CallbackAction;
import app.auth.ErrorDropConsumer;
import app.auth.ErrorSwallowConsumer;
import app.auth.NullResultAction;
import app.auth.ResultCheckFunction;
import app.auth.ResultDropConsumer;
import app.auth.ResultIgnoreConsumer;
import app.auth.SettingRepository;
import app.ui.base.AuthAwareActivity;
import app.timetable.time.TimeRangePickerView;

import com.caldaza.R;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Map;

public class SettingsCourseTimeActivity extends AuthAwareActivity {

    /**
     * Layout binding; buttonContainer holds the period pickers that refreshCourseTimeViews walks.
     */
    public SaveButtonBinding binding;

    /**
     * Shared with every picker. It carries the repository (store), the loaded entries map and the
     * user whose num sets the period count.
     */
    public LookupPresenter presenter;

    /**
     * The entries map is copied into a list on the main thread, so the io-thread stream works on a
     * snapshot. Ranges for which isNonNull is false are skipped, and each remaining range goes to
     * saveTimeRange. The success dialog is wired only to the completion action, so it opens once,
     * after every range has been handled. Errors go to ErrorDropConsumer instead of the callback.
     */
    private void onSaveClick(final View view) {
        ValueCallback<Void> callback = this::showSaveSuccess;
        SettingRepository repository = presenter.store;
        Context applicationContext = presenter.activity.getApplicationContext();
        Map<?, TimeRangePreference> timeRanges = presenter.entries;
        // Saves every set course time in the background, then reports back on the main thread
        repository.disposables.add(Flowable.fromIterable(new ArrayList<>(timeRanges.values()))
                .subscribeOn(Schedulers.io())
                .filter(TimeRangePreference::isNonNull)
                .doOnNext(timeRange -> repository.saveTimeRange(applicationContext, timeRange))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(ResultDropConsumer.INSTANCE, ErrorDropConsumer.INSTANCE, new CallbackAction(callback)));
    }

    /**
     * The Void parameter lets this method serve as a ValueCallback<Void> for onEntriesLoaded.
     * Children that are not pickers are skipped, and each picker redraws its own period times from
     * the shared presenter.
     */
    public final void refreshCourseTimeViews(Void aVoid) {
        for (int i = 0; i < binding.buttonContainer.getChildCount(); i++) {
            View view = binding.buttonContainer.getChildAt(i);
            if (view != null && view instanceof TimeRangePickerView) {
                ((TimeRangePickerView) view).showPeriodTimes();
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_settings_coursetime);
        presenter = new LookupPresenter(this);
        binding.toolbarDefault.titleText.setText(getString(R.string.title_setting_course_time));
        binding.toolbarDefault.backButton.setOnClickListener(view -> finish());
        setSupportActionBar(binding.toolbarDefault.toolbarView);
        binding.saveButton.setOnClickListener(this::onSaveClick);
        // One params object serves every picker: full width, height wrapped to content.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT);
        // The bound is checked on every pass and periods start at 1. For example, a num of 6 adds
        // pickers 1 through 6 in order.
        for (int i = 1; i <= Integer.valueOf(presenter.user.num); i++) {
            TimeRangePickerView pickerView = new TimeRangePickerView(this, i, presenter);
            binding.buttonContainer.addView(pickerView, params);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Pickers are added in onCreate, before this load starts, so refreshCourseTimeViews finds
        // them when the result arrives. A load that onPause cancelled is made again here.
        if (presenter.entries == null) {
            // The result goes through presenter.onEntriesLoaded, which receives
            // refreshCourseTimeViews as its callback so the pickers redraw after the entries are
            // stored.
            presenter.store.loadTimeRanges(presenter.activity.getApplicationContext(), presenter.user.num,
                result -> presenter.onEntriesLoaded((ValueCallback<Void>) this::refreshCourseTimeViews, result));
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_course_time, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int i = item.getItemId();
        // Only the course-time item acts, and only once the presenter exists. True is returned for
        // every item, including ones this method ignores.
        if (presenter != null && i == R.id.menu_course_time) {
            // Nothing changes until the user accepts the first dialog. Each stored range is then
            // mapped through ResultCheckFunction and passed to persistTimeRange on an io thread.
            showConfirmDialog(R.string.msg_coursetime_clear, (dialogInterface, i1) -> {
                // Runs through NullResultAction when the stream completes. Both the button and a
                // dismiss of the follow-up dialog lead to startHomeActivity, so the screen is
                // always left after a clear.
                ValueCallback<Void> callback = result -> showConfirmDialog(R.string.msg_config_update_clear,
                        (dialog, which) -> startHomeActivity(),
                        dialog -> startHomeActivity());
                SettingRepository repository = presenter.store;
                Context applicationContext = presenter.activity.getApplicationContext();
                Map<?, TimeRangePreference> timeRanges = presenter.entries;
                repository.disposables.add(Flowable.fromIterable(new ArrayList<>(timeRanges.values()))
                        .subscribeOn(Schedulers.io())
                        .map(ResultCheckFunction.INSTANCE)
                        .doOnNext(timeRange -> repository.persistTimeRange(applicationContext, (TimeRangePreference) timeRange))
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(ResultIgnoreConsumer.INSTANCE, ErrorSwallowConsumer.INSTANCE, new NullResultAction(callback)));
            });
        }
        return true;
    }

    @Override
    public void onPause() {
        super.onPause();
        // Clearing keeps the CompositeDisposable usable, so later saves, clears and loads can add
        // to it again.
        presenter.store.disposables.clear();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back finishes the activity directly without calling super; false is returned for every
        // key.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
        }
        return false;
    }

    public final void showSaveSuccess(Void aVoid) {
        // Both the button and dismissal go through trackLessonTimeClick, so the event is logged
        // however the dialog closes.
        showConfirmDialog(R.string.msg_config_update_success, (dialog, which) -> trackLessonTimeClick(), dialog -> trackLessonTimeClick());
    }

    /**
     * Logs the Setting / LessonTimeClick event, then leaves for the home screen.
     */
    public final void trackLessonTimeClick() {
        UserProperties.UserPropertiesBuilder builder = (UserProperties.UserPropertiesBuilder) UserProperties.newBuilder();
        builder.eventName = "Setting";
        builder.eventValue = "LessonTimeClick";
        StringUtils.trackEvent(builder.build());
        startHomeActivity();
    }
}
