/*
 * Shows one course's details (title, last updater, attendance counts, schedules and memos) and
 * sends edits to other screens. On first resume onResume builds the presenter, and every resume
 * then calls loadCourse, which either binds the presenter's cached course or fetches the course
 * and its memos together. Memo and schedule screens are started for a result. onActivityResult
 * applies the returned item to the presenter's cached course, then either notifies the matching
 * adapter or rebuilds it. The toolbar menu cancels the course, changes its color or opens the edit
 * fragment. Attendance changes travel as EventBus Triplet events, which this fragment receives
 * only between onStart and onStop.
 */
package app.course.detail;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Point;
import android.os.Bundle;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import app.auth.CourseRepository;
import app.ui.binding.CourseDetailFragmentBinding;
import app.model.response.CourseCancelResponse;
import app.assignment.model.Assignment;
import app.assignment.model.Course;
import app.assignment.model.CourseSummary;
import app.assignment.model.CourseSummaryWithId;
import app.db.timetable.UserEntity;
import app.model.response.CourseResponse;
import app.model.response.MemoResponse;
import app.login.SimpleResponse;
import app.model.type.Weekday;
import app.ui.helper.ErrorCallback;
import app.ui.helper.ValueCallback;
import app.course.CourseInfoPresenter;
import app.ui.base.BaseFragment;
import app.ui.adapter.MemoAdapter;
import app.ui.adapter.TaskAdapter;
import app.course.colordialog.AttendanceDialog;
import app.course.colordialog.CourseColorDialog;
import app.analytics.UserProperties;
import app.events.Triplet;
import app.util.StringUtils;

import com.caldaza.R;
import com.caldaza.repository.api.CourseApi;
import com.caldaza.ui.MemoActivity;
import com.caldaza.ui.ScheduleEditActivity;
import com.caldaza.ui.widget.course.CourseDetailOverlayView;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Keeps most of its state in the presenter. The binding is created in onActivityCreated and must
 * exist before onResume runs, since onResume and loadCourse write straight to its views.
 */
public class CourseDetailFragment extends BaseFragment {

    /**
     * Null until the first onResume. The menu listener and onActivityResult check for null, but
     * the other handlers assume the presenter already exists.
     */
    public CourseInfoPresenter presenter;
    /**
     * Assigned in onActivityCreated from the view already inflated by createContentView.
     */
    public CourseDetailFragmentBinding binding;
    /**
     * Null whenever there are no memos to show, which tells onActivityResult to rebuild through
     * showMemos instead of only notifying the adapter.
     */
    public MemoAdapter memoAdapter;
    /**
     * Follows the same null rule as memoAdapter, for the schedule list.
     */
    public TaskAdapter scheduleAdapter;
    /**
     * Display width in pixels, measured once on the first resume and passed to the overlay. Zero
     * means it has not been measured yet.
     */
    public int screenWidth;

    @Override
    public boolean handleBackPressed() {
        // Returning true consumes the press. An expanded overlay is therefore collapsed first, and
        // only a second press falls through to the default handling.
        if (binding.mOverlayView.isExpanded()) {
            binding.mOverlayView.collapse();
            return true;
        }
        return false;
    }

    public final void loadCourse() {
        // Captured once, so the asynchronous callbacks below keep using the presenter that was
        // current when the load started.
        CourseInfoPresenter currentPresenter = presenter;
        // Binds a loaded course to the views. A null course is ignored, which leaves the progress
        // view visible.
        ValueCallback<Course> onLoaded = course -> {
            if (course != null) {
                binding.mProgressView.setVisibility(View.GONE);

                binding.mHeader.textTitle.setText(course.title);

                // The last updater's value goes into mTitleText, while the course title goes into
                // the header.
                String lastUpdateUser = course.getLastUpdateUser();
                binding.mTitleText.setText(lastUpdateUser);

                binding.mOverlayView.setActionListener(overlayActionListener);
                // The counts are handed over as strings, and AttendanceDialog later returns
                // strings that are parsed back to ints.
                binding.mAttendView.setCounts(String.valueOf(course.attended), String.valueOf(course.absent), String.valueOf(course.late));
                binding.mAttendView.setEventListener(this::showAttendanceDialog);
                binding.mFirstCellView.setEventListener(this::openMemoCreate);
                binding.mSecondCellView.setEventListener(this::openScheduleEdit);

                // Passing null or an empty list clears the cell instead of creating an adapter.
                showSchedules(course.schedules);
                showMemos(course.memos);
            }
        };
        // The retry button calls loadCourse again, so a failed load can be retried any number of
        // times.
        ErrorCallback onError = error -> showRetryErrorDialog(R.string.msg_course_error_retry, (dialog, which) -> loadCourse(), error);

        // Fetch course and memos together unless the course is already loaded
        Course cached = currentPresenter.courseInfo;
        // While the presenter has no course, every call issues a new fetch. Once it has one, the
        // views are bound straight from it without any network work.
        if (cached == null) {
            CourseRepository repository = currentPresenter.repository;
            long courseId = currentPresenter.courseId;
            // A successful result goes to the presenter first, which is given onLoaded to deliver
            // it.
            ValueCallback<Course> deliver = value -> currentPresenter.onCourseLoaded(onLoaded, value);
            CompositeDisposable disposables = repository.disposables;
            // Each request uses onErrorReturn to replace its own failure with whatever the
            // repository fallback returns for that course id and error. Only an error escaping a
            // fallback or bundleCourse reaches onError. The work subscribes on the io scheduler,
            // and results are observed on the main thread, where the views may be touched.
            Single request = Single.zip(
                    repository.httpClient.create(CourseApi.class).getCourse(repository.token, courseId)
                            .onErrorReturn((Function<Throwable, CourseResponse>) error -> repository.fetchCourse(courseId, error)),
                    repository.httpClient.create(CourseApi.class).getMemo(repository.token, courseId)
                            .onErrorReturn((Function<Throwable, MemoResponse>) error -> repository.fetchMemo(courseId, error)),
                    (courseResponse, memoResponse) -> repository.bundleCourse(courseResponse, memoResponse))
                    .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
            Consumer<Course> onSuccess = deliver::onResult;
            // Adding the subscription to the repository's CompositeDisposable lets onDestroy
            // dispose the request if the fragment is destroyed before it finishes.
            disposables.add(request.subscribe(onSuccess, (Consumer<Throwable>) onError::onError));
        } else {
            // The cached path runs synchronously on the calling thread.
            onLoaded.onResult(cached);
        }
    }

    /**
     * Requires presenter.courseInfo to be non-null, because its fields are read without a check.
     */
    public final void showAttendanceDialog() {
        Course given = presenter.courseInfo;
        AttendanceDialog dialog = new AttendanceDialog(getActivity(), String.valueOf(presenter.courseId), given.title, given.attended, given.absent, given.late, result -> {
            binding.mAttendView.setCounts(result.present, result.absent, result.tardy);
            // Each result value must be a decimal string, since Integer.parseInt throws on
            // anything else. The post also reaches this fragment's onAttendEvent whenever it is
            // registered.
            EventBus.getDefault().postSticky(new Triplet(Integer.parseInt(result.present), Integer.parseInt(result.absent), Integer.parseInt(result.tardy)));
        }, error -> showErrorDialog(R.string.msg_error, error));
        // Lets a tap outside the dialog dismiss it.
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
    }

    public final void openMemoCreate() {
        MemoResponse.Memo memo = new MemoResponse.Memo();
        // The new memo is prefilled only with the course id; its other fields keep their defaults.
        memo.course_id = presenter.courseId;

        Intent intent = new Intent(getContext(), MemoActivity.class);
        intent.putExtra("intent_key_memo", memo);
        // Request code 1002 marks memo screens in onActivityResult, and 1001 marks schedule
        // screens.
        startActivityForResult(intent, 1002);
    }

    public final void openScheduleEdit() {
        Intent intent = new Intent(getContext(), ScheduleEditActivity.class);
        intent.putExtra("bundle_key_course_id", presenter.courseId);
        // Differs from openScheduleCreate only in the action string and in passing the course id
        // instead of a schedule. Both share request code 1001.
        intent.setAction("schedule_edit");
        startActivityForResult(intent, 1001);
    }

    @Override
    public View createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_course_detail, container, false);
    }

    // Disposes the presenter's pending requests
    @Override
    public void onDestroy() {
        super.onDestroy();
        // CompositeDisposable.clear disposes pending subscriptions but leaves the container
        // usable.
        presenter.repository.disposables.clear();
    }

    @Override
    public void onResume() {
        super.onResume();

        // Runs once per fragment instance, so later resumes go straight to loadCourse.
        if (presenter == null) {
            // The width is measured only when there is a host activity and no width has been
            // recorded yet.
            if (baseActivity != null && screenWidth == 0) {
                Display display = baseActivity.getWindow().getWindowManager().getDefaultDisplay();
                Point size = new Point();
                // Display.getSize fills the point with the display size in pixels. Only the x
                // value is kept.
                display.getSize(size);
                screenWidth = size.x;
            }
            presenter = new CourseInfoPresenter(this);
            binding.mOverlayView.setInit(screenWidth);
            binding.mHeader.buttonBack.setOnClickListener(v -> finishActivity());
        }

        // Called on every resume. After the presenter holds a course, this only rebinds the views
        // from the cache.
        loadCourse();
    }

    // Registers for attendance events
    @Override
    public void onStart() {
        super.onStart();
        // Must stay paired with the unregister in onStop, because EventBus throws when the same
        // subscriber is registered twice.
        EventBus.getDefault().register(this);
    }

    // Unregisters from attendance events
    @Override
    public void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAttendEvent(Triplet event) {
        // Runs on the main thread and passes the event's three fields to the cached course in
        // their declared order. Requires courseInfo to be non-null when an event arrives.
        presenter.courseInfo.updateAttendData(event.day, event.hour, event.course);
    }

    /**
     * Handles only the listed result codes. For each of them, data must be non-null and carry the
     * item as a parcelable extra.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Memo callback
        if (requestCode == 1002 && (resultCode == 200 || resultCode == 201 || resultCode == 202)) {
            // Result codes 200, 201 and 202 add, update or delete the returned memo in the cached
            // course. Nothing happens if the memo is missing or the presenter has not been
            // created.
            MemoResponse.Memo memo = data.getParcelableExtra("intent_key_memo");
            if (memo != null && presenter != null) {
                switch (resultCode) {
                    case 200: {
                        presenter.courseInfo.addMemo(memo);
                        // The adapter is notified when it exists. Otherwise showMemos builds one
                        // from the updated list, for example after the first memo is added to an
                        // empty course.
                        if (memoAdapter != null)
                            memoAdapter.notifyDataSetChanged();
                        else
                            showMemos(presenter.courseInfo.memos);
                        break;
                    }
                    case 201: {
                        presenter.courseInfo.updateMemo(memo);
                        if (memoAdapter != null)
                            memoAdapter.notifyDataSetChanged();
                        else
                            showMemos(presenter.courseInfo.memos);
                        break;
                    }
                    case 202: {
                        presenter.courseInfo.deleteMemo(memo);
                        // When a delete empties the list, showMemos is called to drop the adapter
                        // and clear the cell. For example, deleting the only memo leaves size 0
                        // and sets memoAdapter to null.
                        if (memoAdapter != null && presenter.courseInfo.memos.size() > 0)
                            memoAdapter.notifyDataSetChanged();
                        else
                            showMemos(presenter.courseInfo.memos);
                        break;
                    }
                }
            }
        }

        // Schedule callback
        if (requestCode == 1001 && (resultCode == 100 || resultCode == 101 || resultCode == 102)) {
            // Schedule results use codes 100, 101 and 102 for add, update and delete, in the same
            // pattern as memos.
            Assignment schedule = data.getParcelableExtra("bundle_key_schedule");
            if (schedule != null && presenter != null) {
                switch (resultCode) {
                    case 100: {
                        presenter.courseInfo.addSchedule(schedule);
                        if (scheduleAdapter != null)
                            scheduleAdapter.notifyDataSetChanged();
                        else
                            showSchedules(presenter.courseInfo.schedules);
                        break;
                    }
                    case 101: {
                        presenter.courseInfo.updateSchedule(schedule);
                        if (scheduleAdapter != null)
                            scheduleAdapter.notifyDataSetChanged();
                        else
                            showSchedules(presenter.courseInfo.schedules);
                        break;
                    }
                    case 102: {
                        presenter.courseInfo.deleteSchedule(schedule);
                        // Deleting the last schedule sends the empty list to showSchedules, which
                        // sets scheduleAdapter to null and clears the cell.
                        if (scheduleAdapter != null && presenter.courseInfo.schedules.size() > 0)
                            scheduleAdapter.notifyDataSetChanged();
                        else
                            showSchedules(presenter.courseInfo.schedules);
                        break;
                    }
                }
            }
        }
    }

    /**
     * Builds a fresh adapter on each call. Tapping an item opens the schedule screen in create
     * mode with that item.
     */
    public final void showSchedules(List<Assignment> schedules) {
        if (schedules != null && schedules.size() > 0) {
            scheduleAdapter = new TaskAdapter(getContext(), schedules, this::openScheduleCreate);
            binding.mSecondCellView.setAdapter(scheduleAdapter);
        } else {
            // A null or empty list leaves no adapter, which onActivityResult treats as a sign to
            // rebuild.
            scheduleAdapter = null;
            binding.mSecondCellView.setAdapter(null);
        }
    }

    public final void showMemos(ArrayList<MemoResponse.Memo> memos) {
        if (memos != null && memos.size() > 0) {
            // Tapping a memo opens it in MemoActivity for editing, using request code 1002.
            memoAdapter = new MemoAdapter(getContext(), memos, this::openMemoEdit);
            binding.mFirstCellView.setAdapter(memoAdapter);
        } else {
            memoAdapter = null;
            binding.mFirstCellView.setAdapter(null);
        }
    }

    public final void openScheduleCreate(Assignment schedule) {
        Intent intent = new Intent(getContext(), ScheduleEditActivity.class);
        intent.putExtra("bundle_key_schedule", schedule);
        intent.setAction("schedule_create");
        startActivityForResult(intent, 1001);
    }

    public final void openMemoEdit(MemoResponse.Memo memo) {
        Intent intent = new Intent(getContext(), MemoActivity.class);
        intent.putExtra("intent_key_memo", memo);
        startActivityForResult(intent, 1002);
    }

    // Binds the view and sets up the course menu
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // getView returns the layout inflated in createContentView, so this binding refers to
        // fragment_course_detail.
        binding = CourseDetailFragmentBinding.bind(getView());

        binding.mHeader.toolbar.inflateMenu(R.menu.menu_course);
        // The listener always returns true, so every menu click counts as handled, even when
        // nothing is done.
        binding.mHeader.toolbar.setOnMenuItemClickListener(item -> {
            // Clicks that arrive before the first onResume creates the presenter are swallowed.
            if (presenter == null) return true;

            switch (item.getItemId()) {
                case R.id.menu_course_cancel: {
                    Course course = presenter.courseInfo;
                    // A positive original_id sends the course through deleteCourseAsync after the
                    // locked-course dialog. Any other course, for example one with original_id 0,
                    // falls through to the confirm dialog and the cancel API below.
                    if (course != null && course.original_id > 0L) {
                        showDeleteLockedCourseDialog((dialog, which) -> {
                            CourseInfoPresenter current = presenter;
                            ValueCallback<CourseCancelResponse> onCanceled = response -> showConfirmDialog(R.string.msg_course_comp_mark,
                                    (messageDialog, button) -> finishAndGoHome(), messageDialog -> finishAndGoHome());
                            ErrorCallback onError = error -> showErrorDialog(R.string.msg_course_error_cancel, error);
                            // The loading flag blocks a second submission while one is pending. A
                            // missing course also stops the request.
                            if (!current.loading && current.courseInfo != null) {
                                current.loading = true;
                                CourseRepository repository = current.repository;
                                Context context = current.view.getContext();
                                Course currentCourse = current.courseInfo;
                                repository.deleteCourseAsync(context, currentCourse.weekday, currentCourse.num, current.courseId,
                                        value -> current.onResponse(onCanceled, value),
                                        error -> current.onLoadError(onError, error));
                            }
                        });
                        break;
                    }
                    showConfirmDialog(R.string.msg_confirm_course_cancel, (dialog, which) -> {
                        CourseInfoPresenter current = presenter;
                        ValueCallback<SimpleResponse> onCanceled = response -> showConfirmDialog(R.string.msg_course_comp_mark,
                                (messageDialog, button) -> finishAndGoHome(), messageDialog -> finishAndGoHome());
                        ErrorCallback onError = error -> showErrorDialog(R.string.msg_course_error_cancel, error);
                        if (!current.loading && current.courseInfo != null) {
                            current.loading = true;
                            CourseRepository repository = current.repository;
                            Context context = current.view.getContext();
                            Course currentCourse = current.courseInfo;
                            Weekday weekday = currentCourse.weekday;
                            int num = currentCourse.num;
                            long courseId = current.courseId;
                            ValueCallback<SimpleResponse> deliver = value -> current.onResultLoaded(onCanceled, value);
                            ErrorCallback deliverError = error -> current.onCourseError(onError, error);
                            // When triggerSyncIfNeeded returns true, no cancel request is sent
                            // from here. The error callback was passed to it instead.
                            if (!repository.triggerSyncIfNeeded(deliverError)) {
                                // On success, dropCourse runs first and removeCourseColor second,
                                // both before observeOn moves delivery to the main thread.
                                // subscribeOn starts the subscription on the io scheduler.
                                repository.disposables.add(repository.httpClient.create(CourseApi.class).cancelCourse(repository.token, courseId)
                                        .doOnSuccess((Consumer<SimpleResponse>) response -> {
                                            repository.dropCourse(courseId, response);
                                        }).subscribeOn(Schedulers.io()).doOnSuccess((Consumer<SimpleResponse>) response -> {
                                            repository.removeCourseColor(context, weekday, num, response);
                                        }).observeOn(AndroidSchedulers.mainThread()).subscribe(deliver::onResult, deliverError::onError));
                            }
                        }
                    });
                    break;
                }
                case R.id.menu_course_color: {
                    Course course = presenter.courseInfo;
                    if (course != null) {
                        Dialog dialog = new CourseColorDialog(getContext(), course, color -> {
                            // Each color pick logs a Lesson / ColorClick analytics event before
                            // the color is saved.
                            UserProperties.UserPropertiesBuilder builder = (UserProperties.UserPropertiesBuilder) UserProperties.newBuilder();
                            builder.eventName = "Lesson";
                            builder.eventValue = "ColorClick";
                            StringUtils.trackEvent(builder.build());
                            CourseInfoPresenter current = presenter;
                            // The color is saved in the repository's course preferences, keyed by
                            // the course's weekday and num.
                            int colorValue = color;
                            if (current.courseInfo != null) {
                                CourseRepository repository = current.repository;
                                Context context = current.view.getContext();
                                Course currentCourse = current.courseInfo;
                                Weekday weekday = currentCourse.weekday;
                                int num = currentCourse.num;
                                repository.coursePrefs.saveCourseColor(context, weekday, num, colorValue);
                            }
                            // Leaves the screen even when courseInfo was null and nothing was
                            // saved.
                            finishAndGoHome();
                        });
                        WindowManager.LayoutParams attributes = dialog.getWindow().getAttributes();
                        double width = getResources().getDisplayMetrics().widthPixels;
                        // Sets the dialog width to 90% of the screen width before show. For a
                        // display 1080 px wide, (int)(1080 * 0.9) gives 972 px.
                        attributes.width = (int) (width * 0.9);
                        dialog.getWindow().setAttributes(attributes);
                        dialog.show();
                    }
                    break;
                }
                case R.id.menu_course_edit: {
                    CourseInfoPresenter current = presenter;
                    Course course = current.courseInfo;
                    if (baseActivity != null && course != null) {
                        // Deleting is allowed when no user is known or the course is solely the user's own
                        boolean deletable = false;
                        UserEntity user = current.user;
                        if (user != null) {
                            long userId = course.user_id;
                            // For example, a signed-in user 7 may delete a course with user_id 7
                            // and an update_user_id of 0 or 7. The same user may not delete it if
                            // update_user_id is 9, nor any course whose user_id is not 7.
                            if (userId == user.user_id) {
                                long updateUserId = course.update_user_id;
                                if (updateUserId <= 0L || userId == updateUserId) {
                                    deletable = true;
                                }
                            }
                        } else {
                            deletable = true;
                        }
                        CourseEditFragment fragment = new CourseEditFragment();
                        Bundle arguments = new Bundle();
                        // The edit fragment gets a CourseSummaryWithId copy, the delete flag and
                        // both handle names, and replaces the contents of course_layout.
                        arguments.putParcelable("course_edit_data", new CourseSummaryWithId(course));
                        arguments.putBoolean("course_delete_flg", deletable);
                        arguments.putString("create_user_handle_name", course.create_user_handle_name);
                        arguments.putString("update_user_handle_name", course.update_user_handle_name);
                        fragment.setArguments(arguments);
                        replaceFragment(fragment, R.id.course_layout);
                    }
                    break;
                }
                default:
                    break;
            }
            return true;
        });
    }

    // Overlay actions by position: attendance, schedule, camera memo, memo
    public CourseDetailOverlayView.OverlayActionListener overlayActionListener = action -> {
        // Dispatch depends on the ordinal, that is, on the declaration order of the action enum.
        // Reordering its constants would remap these cases.
        switch (action.ordinal()) {
            case 0:
                showAttendanceDialog();
                break;
            case 1:
                openScheduleEdit();
                break;
            case 2:
                MemoResponse.Memo memo = new MemoResponse.Memo();
                memo.course_id = presenter.courseId;

                Intent intent = new Intent(getContext(), MemoActivity.class);
                intent.putExtra("intent_key_memo", memo);
                // Builds the same request as openMemoCreate, with the camera flag added.
                intent.putExtra("intent_key_camera", true);
                startActivityForResult(intent, 1002);
                break;
            case 3:
                openMemoCreate();
                break;
            default:
                break;
        }
    };

}
