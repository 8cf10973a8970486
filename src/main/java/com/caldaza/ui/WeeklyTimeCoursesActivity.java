/*
 * Shows the user's weekly timetable as a list and can export every row of it as a single image.
 * onResume binds the notice, drawer menu and header. It then loads courses the first time, or just
 * refreshes the existing adapter. loadCourses fetches the courses for the configured year and term
 * on an io thread and saves them. It turns each one into a Course, has the repository group them
 * into rows, loads thumbnails and hands the rows to showCourses, which installs the adapter and
 * sets shareInProgress. The share button calls captureListImage, which needs that flag, so sharing
 * before the first successful load does nothing.
 */
package com.caldaza.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.databinding.DataBindingUtil;

import app.ui.binding.DrawerTimetableBinding;
import app.assignment.model.Course;
import app.db.timetable.ConfigEntity;
import app.db.timetable.CourseEntity;
import app.model.response.CourseCancelResponse;
import app.model.type.Weekday;
import app.ui.helper.ErrorCallback;
import app.ui.helper.ValueCallback;
import app.ui.helper.presenter.TimetablePresenter;
import app.auth.MainRepository;
import app.ui.base.TimetableActivity;
import app.ui.adapter.TimetableAdapter2;

import com.caldaza.R;
import com.caldaza.repository.api.CourseApi;

import io.reactivex.ObservableSource;
import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class WeeklyTimeCoursesActivity extends TimetableActivity {

    public TimetableAdapter2 courseAdapter;
    public DrawerTimetableBinding binding;

    @Override
    public ImageView getBackgroundImageView() {
        return binding.backImage;
    }

    /**
     * Builds a new request on each call. The error callback shows a retry dialog whose button
     * calls loadCourses again, so every retry starts a fresh fetch. The subscription goes into the
     * repository's CompositeDisposable, so clearing that composite cancels it.
     */
    public final void loadCourses() {
        TimetablePresenter presenter = this.presenter;
        ValueCallback<ArrayList> onLoaded = this::showCourses;
        ErrorCallback onError = givenError -> showRetryErrorDialog(
                R.string.msg_course_error_retry,
                (dialog, which) -> loadCourses(),
                givenError
        );
        MainRepository repository = presenter.localDb;
        Activity activity = presenter.activity;
        ConfigEntity config = presenter.campaignStore;
        // Rows go to presenter.loadThumbnailList first, with showCourses as its callback, so the
        // adapter is built only after that step reports back.
        ValueCallback<ArrayList> onDelivered = courses -> presenter.loadThumbnailList(onLoaded, courses);
        // Receives the count of saved courses from saveFetchedCourses and passes it to
        // TimetablePresenter.onUnivIdLoaded with a null first argument.
        ValueCallback<Long> onCountLoaded = count -> TimetablePresenter.onUnivIdLoaded(null, count);
        CompositeDisposable disposables = repository.disposables;

        // 時間割の取得
        Single request = repository.httpClient.create(CourseApi.class)
                .getUserCourse(repository.token, config.year, config.term)
                .onErrorReturn(response -> repository.recoverCourses(config, response))
                .subscribeOn(Schedulers.io())
                .flatMap((Function<CourseCancelResponse, ObservableSource<CourseEntity>>) response ->
                        repository.saveFetchedCourses(onCountLoaded, config, response))
                .onErrorResumeNext((Function<Throwable, ObservableSource<CourseEntity>>) error -> repository.reportCourseError(activity, onError, config, error))
                .map(Course::new)
                .toList()
                .map((Function<List, ArrayList>) list -> repository.buildTimetableList(config, activity, list))
                .observeOn(AndroidSchedulers.mainThread());
        // In the chain above, recoverCourses first turns a failed HTTP call into a fallback
        // response. Failures while saving go to reportCourseError, and any error still left
        // reaches onError and its retry dialog. The list is delivered on the main thread, where
        // the adapter can be set.
        Consumer<ArrayList> onNext = onDelivered::onResult;
        disposables.add(request.subscribe(onNext, (Consumer<Throwable>) onError::onError));
    }

    public void captureListImage() {
        // Runs only while both flags are set. Clearing shareEnabled makes further taps do nothing
        // until that flag is set true again.
        if (!shareInProgress || !shareEnabled) {
            return;
        }
        shareEnabled = false;

        final ListView itemsList = binding.coursesList;
        final TimetableAdapter2 adapter = (TimetableAdapter2) itemsList.getAdapter();

        final int adapterCount = adapter.getCount();

        final LinearLayout bitmapLayout = new LinearLayout(getApplicationContext());
        bitmapLayout.setOrientation(LinearLayout.VERTICAL);
        final LinearLayout.LayoutParams layoutParams =
                new LinearLayout.LayoutParams(itemsList.getWidth(), LinearLayout.LayoutParams.WRAP_CONTENT);
        bitmapLayout.setLayoutParams(layoutParams);

        for (int i = 0; i < adapterCount; i++) {
            // A null convertView makes the adapter create a new view for every position, so rows
            // scrolled off screen are captured as well as the visible ones.
            final View item = adapter.getView(i, null, null);
            final LinearLayout.LayoutParams viewParams =
                    new LinearLayout.LayoutParams(itemsList.getWidth(), LinearLayout.LayoutParams.WRAP_CONTENT);
            item.setLayoutParams(viewParams);
            bitmapLayout.addView(item);
        }

        // Under UNSPECIFIED the size argument is ignored, so the layout takes its full content
        // height, the sum of all rows, instead of being cut to the screen.
        final int widthSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        final int heightSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);

        bitmapLayout.measure(widthSpec, heightSpec);
        // layout() gives the rows real positions and sizes; without it the detached layout would
        // have nothing to draw when shared.
        bitmapLayout.layout(0, 0, bitmapLayout.getMeasuredWidth(), bitmapLayout.getMeasuredHeight());

        shareTimetableImage(binding.weeklyHeader, bitmapLayout);
    }

    @Override
    public void showDefaultImage(ImageView backImage) {
        backImage.setImageResource(R.drawable.bg_base_white_week);
    }

    @Override
    public void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Reloads when the activity started with request code 100 returns RESULT_OK; any other
        // result keeps the current list.
        if ((requestCode == 100) && (resultCode == RESULT_OK)) {
            loadCourses();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = (DrawerTimetableBinding) DataBindingUtil.setContentView(this, R.layout.activity_timetable_weekly);

        // 見出し
        binding.toolbarDrawer.title.setText(getString(R.string.title_timetable_weekly));
        setSupportActionBar(binding.toolbarDrawer.toolbar);
        setupDrawer(binding.drawerLayout, binding.toolbarDrawer.toolbar);

        binding.toolbarDrawer.share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                captureListImage();
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // リリース
        binding.coursesList.setAdapter(null);
    }

    @Override
    public void onResume() {
        super.onResume();

        // データバインド
        binding.flashNotice.show(this, presenter, this::openFlashNotice);
        binding.slideMenu.bind(presenter, createDrawerMenuListener());
        binding.weeklyHeader.updateHeader(presenter);

        // courseAdapter stays null until showCourses runs, so every resume before the first
        // successful load tries the fetch again.
        if (courseAdapter == null) {
            loadCourses();
        } else {
            courseAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Replaces any earlier adapter with a new one on each load, and only then enables sharing.
     */
    public final void showCourses(final ArrayList<Map<Weekday, Course>> courses) {
        courseAdapter = new TimetableAdapter2(getApplicationContext(), courses, presenter, createLessonClickListener());
        binding.coursesList.setAdapter(courseAdapter);

        shareInProgress = true;
    }
}
