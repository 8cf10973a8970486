/*
 * Lets the user set a display color for each course. onResume loads the courses once into an
 * ItemListPresenter on an io thread, walking the week's days, wrapping each CourseEntity in a
 * CourseHeader and applying stored colors. It then lists them with a CourseColorAdapter or shows
 * an empty layout. Tapping a course opens a CourseColorDialog that saves that course's color and
 * calls onColorsSaved directly. The menu can instead apply one color to every course or randomize
 * all colors, passing onColorsSaved to the presenter as the completion callback, while the
 * presenter's loading flag keeps these bulk saves from overlapping.
 */
package com.caldaza.ui;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;

import androidx.databinding.DataBindingUtil;

import app.util.StringUtils;
import app.analytics.UserProperties;
import app.ui.binding.CourseColorBinding;
import app.db.timetable.ConfigEntity;
import app.assignment.model.CourseHeader;
import app.db.timetable.CourseEntity;
import app.model.type.Weekday;
import app.ui.helper.ValueCallback;
import c.d.f.profile.ItemListPresenter;
import app.auth.NoOpConsumer;
import app.auth.NullResultConsumer;
import app.auth.SettingRepository;
import app.ui.base.AuthAwareActivity;
import app.ui.adapter.CourseColorAdapter;
import app.course.colordialog.CourseColorDialog;

import com.caldaza.R;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;
import io.reactivex.functions.Predicate;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

/**
 * 授業ごとの色を設定する画面を実装する。
 */
public class SettingsCourseColorActivity extends AuthAwareActivity {

    // 画面のバインディング
    public CourseColorBinding binding;

    public ItemListPresenter presenter;

    @Override public void onCreate(Bundle saved) {
        super.onCreate(saved);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_settings_color);
        binding.toolbarMenu.textTitle.setText(getString(R.string.title_setting_course_color));
        binding.toolbarMenu.buttonBack.setOnClickListener(view -> finish());
        // The presenter is created here and read by every menu and list path;
        // onOptionsItemSelected still guards against it being null.
        presenter = new ItemListPresenter(this);
        setSupportActionBar(binding.toolbarMenu.toolbar);
    }

    @Override public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_course_color, menu);
        return true;
    }

    @Override public boolean onOptionsItemSelected(MenuItem item) {
        // Until the course list has been loaded into presenter.items, both menu items are ignored
        // and the tap is still reported as handled.
        if (presenter == null || presenter.items == null) return true;
        switch (item.getItemId()) {
            case R.id.menu_course_color_all:
                // The all-courses dialog is given a fixed title string in place of a single
                // course.
                Dialog dialog = new CourseColorDialog(this, "すべての授業",
                        (newColor) -> {
                            int intValue = newColor;
                            ValueCallback<Boolean> onSaved = saved -> onColorsSaved();
                            // 保存中は重ねて保存しない
                            if (!presenter.loading) {
                                // loading is set before subscribing and is reset in onPause.
                                presenter.loading = true;
                                SettingRepository repository = presenter.store;
                                Context applicationContext = presenter.activity.getApplicationContext();
                                ArrayList items = presenter.items;
                                ValueCallback<Boolean> onFinished = result -> presenter.onComplete(onSaved, result);
                                // Each course's color is written one by one on an io thread
                                // through doOnNext. The onNext consumer is NoOpConsumer, an error
                                // reports false through notifyFalse, and completion reports true
                                // through notifyTrue, both to presenter.onComplete.
                                repository.disposables.add(Observable.fromIterable(items)
                                        .subscribeOn(Schedulers.io())
                                        .doOnNext(course -> repository.saveCourseColor(applicationContext, intValue, (CourseHeader) course))
                                        .observeOn(AndroidSchedulers.mainThread())
                                        .subscribe(NoOpConsumer.INSTANCE,
                                                throwable -> SettingRepository.notifyFalse(onFinished, (Throwable) throwable),
                                                () -> SettingRepository.notifyTrue(onFinished)));
                            }
                            // The event is logged on every color pick, including when a save is
                            // already running and this pick is skipped.
                            UserProperties.UserPropertiesBuilder event = (UserProperties.UserPropertiesBuilder) UserProperties.newBuilder();
                            event.eventName = "Setting";
                            event.eventValue = "ColorsClick";
                            StringUtils.trackEvent(event.build());
                        }
                );
                WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
                DisplayMetrics dm = getResources().getDisplayMetrics();
                // The dialog is widened to 90% of the screen width before it is shown; for example
                // a 1080 px wide screen gives 972 px.
                lp.width = (int) (dm.widthPixels * 0.9);
                dialog.getWindow().setAttributes(lp);
                dialog.show();
                break;
            case R.id.menu_course_color_random:
                showConfirmDialog(R.string.msg_randomcolor_settings,
                        (dialog1, which) -> {
                            ValueCallback<Boolean> onSaved = saved -> {
                                onColorsSaved();
                                UserProperties.UserPropertiesBuilder event = (UserProperties.UserPropertiesBuilder) UserProperties.newBuilder();
                                event.eventName = "Setting";
                                event.eventValue = "ColorsClick";
                                StringUtils.trackEvent(event.build());
                            };
                            // Randomizing uses the same loading guard. Here the analytics event is
                            // logged inside onSaved rather than on the tap.
                            if (!presenter.loading) {
                                presenter.loading = true;
                                presenter.store.randomizeCourseColors(presenter.activity.getApplicationContext(), presenter.items,
                                        result -> presenter.onSuccess(onSaved, result));
                            }
                        }
                );
                break;
        }
        return true;
    }

    @Override public void onResume() {
        super.onResume();
        ValueCallback<ArrayList> onLoaded = (courses) -> {
            // A null list shows the empty layout; any non-null list, even an empty one, goes to
            // the adapter.
            if (courses == null) {
                binding.noListLayout.setVisibility(View.VISIBLE);
            } else {
                binding.courseColorList.setVisibility(View.VISIBLE);
                binding.courseColorList.setAdapter(new CourseColorAdapter(getApplicationContext(), courses, (cs) ->
                        {
                            Dialog dialog = new CourseColorDialog(this, cs,
                                    (newColor) -> {
                                        int intValue = newColor;
                                        SettingRepository repository = presenter.store;
                                        Context applicationContext = presenter.activity.getApplicationContext();
                                        Weekday weekday = cs.weekday;
                                        int num = cs.num;
                                        // The single-course save is a direct call with no Rx
                                        // chain, so the color is written before recreate rebuilds
                                        // the list.
                                        repository.colorAssigner.saveCourseColor(applicationContext, weekday, num, intValue);
                                        onColorsSaved();
                                        UserProperties.UserPropertiesBuilder event = (UserProperties.UserPropertiesBuilder) UserProperties.newBuilder();
                                        event.eventName = "Setting";
                                        event.eventValue = "ColorsClick";
                                        StringUtils.trackEvent(event.build());
                                    }
                            );
                            WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
                            DisplayMetrics dm = getResources().getDisplayMetrics();
                            lp.width = (int) (dm.widthPixels * 0.9);
                            dialog.getWindow().setAttributes(lp);
                            dialog.show();
                        }
                ));
            }
        };
        // Items already held by the presenter are reused without a reload; otherwise the week is
        // loaded once.
        ArrayList<CourseHeader> items = presenter.items;
        if (items == null) {
            SettingRepository repository = presenter.store;
            Context applicationContext = presenter.activity.getApplicationContext();
            ConfigEntity config = presenter.user;
            ValueCallback<ArrayList> onResult = list -> presenter.onItemsLoaded(onLoaded, list);
            // 月曜から週の日数分、曜日ごとに授業を読み込む
            repository.disposables.add(Observable.range(Weekday.MON.toInt(), config.week.toNum())
                    .subscribeOn(Schedulers.io())
                    .map(weekday -> repository.loadDayCourses(config, weekday))
                    .filter((Predicate<ArrayList>) SettingRepository::hasItems)
                    .flatMap((Function<ArrayList, Observable<CourseEntity>>) Observable::fromIterable)
                    .map(CourseHeader::new)
                    .toList()
                    .map((Function<List, ArrayList>) list -> repository.applyCourseColors(applicationContext, list))
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(onResult::onResult, new NullResultConsumer(onResult)));
        } else {
            onLoaded.onResult(items);
        }
    }

    /**
     * 色を保存した後、画面を作り直して一覧を新しい色で読み込み直す
     */
    public final void onColorsSaved() {
        // recreate also runs onPause, which clears the store's disposables and resets loading
        // before the new instance builds its own presenter in onCreate.
        recreate();
    }

    @Override public void onPause() {
        super.onPause();
        // Dropping the subscriptions and resetting loading together let a bulk save be started
        // again after the screen returns.
        presenter.store.disposables.clear();
        presenter.loading = false;
    }

}
