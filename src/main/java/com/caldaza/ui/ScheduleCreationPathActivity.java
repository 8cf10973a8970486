/*
 * Screen for choosing how to create a schedule, which on creation sets up its toolbar, builds a
 * presenter and fetches the user's courses at once. The request is chained through CourseFunction
 * steps bound to the presenter's course repository. Errors are replaced by a default handler, and
 * the result is delivered on the main thread to a CourseListLoadedCallback. onPause clears the
 * sessions of both presenter repositories.
 */
package com.caldaza.ui;

import android.os.Bundle;

import androidx.databinding.DataBindingUtil;

import com.caldaza.R;
import com.caldaza.repository.api.CourseApi;

import course.CourseFunction;
import course.CourseResultHandler;

import util.ErrorHandlers;

import databinding.ActivityScheduleCreationPathBinding;

import app.auth.CourseRepository;
import data.ErrorConsumer;
import data.ErrorReporter;
import data.RepositoryAction;
import data.SuccessConsumer;

import listener.ActivityClickListener;
import listener.CourseListLoadedCallback;

import io.reactivex.android.schedulers.AndroidSchedulers;

import model.YearTerm;

import presenter.ScheduleCreationPathPresenter;

import io.reactivex.schedulers.Schedulers;

import app.ui.base.BaseActivity;

public class ScheduleCreationPathActivity extends BaseActivity {

    public static final int defaultValue = 0;

    public ActivityScheduleCreationPathBinding binding;

    public ScheduleCreationPathPresenter presenter;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        {
            binding = DataBindingUtil.setContentView(this, R.layout.activity_schedule_creation_path);
            binding.toolbar.titleText.setText(R.string.title_schedule_creation_path);
            binding.toolbar.backButton.setOnClickListener(new ActivityClickListener(this, 5));
        }

        presenter = new ScheduleCreationPathPresenter(this);
        {
            // Loads the user's courses for the presenter's year and term
            CourseListLoadedCallback onLoaded = new CourseListLoadedCallback(this);
            ErrorReporter errorReporter = ErrorReporter.INSTANCE;
            CourseRepository repository = presenter.courseRepository;
            YearTerm yearTerm = presenter.yearTerm;
            CourseResultHandler resultHandler = new CourseResultHandler(presenter, 12);
            // The subscription goes into the repository's disposables so it is disposed along with
            // them. singleOrError fails the stream if the call emits no item or more than one.
            // subscribeOn moves the request and both CourseFunction steps onto the io scheduler.
            // doFinally runs the repository action after success or failure alike.
            repository.disposables.add(repository.httpClient.create(CourseApi.class)
                    .getUserCourse(repository.token, yearTerm.year, yearTerm.term)
                    .singleOrError()
                    .map(new CourseFunction(repository, yearTerm, 1))
                    .subscribeOn(Schedulers.io())
                    .flatMap(new CourseFunction(repository, resultHandler, 2))
                    .onErrorResumeNext(ErrorHandlers.DEFAULT)
                    .toObservable()
                    .doFinally(new RepositoryAction(repository, 0))
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new SuccessConsumer(onLoaded, 8), new ErrorConsumer(errorReporter, 6)));
        }
    }

    @Override
    public final void onPause() {
        super.onPause();
        {
            // This runs on every pause, including when the screen is only covered by another one,
            // not just when it finishes.
            presenter.courseRepository.clearSession();
            presenter.scheduleRepository.clearSession();
        }
    }
}
