/*
 * Shows the user's schedule as a paged list and opens an item through a confirm dialog. The
 * presenter comes from the hosting MyScheduleFragmentActivity and holds the paging state (page,
 * loading, reachedEnd) that loadSchedule reads and writes. onResume starts over from page 1, and
 * ScheduleScrollListener calls loadSchedule(false) when the end of the list shows. Each load runs
 * an Rx chain on the presenter's repository and hands the results to callbacks that build or
 * refresh the adapter and toggle the empty view. Pending work is held in the stores' disposables,
 * which onDestroy clears.
 */
package app.course.detail;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import app.ui.binding.ScheduleFragmentBinding;
import app.assignment.model.Assignment;
import app.model.response.TaskResponse;
import app.ui.helper.ErrorCallback;
import app.ui.helper.ValueCallback;
import app.ui.helper.presenter.SchedulePresenter;
import app.auth.CourseRepository;
import app.ui.base.BaseActivity;
import app.ui.base.BaseFragment;
import app.ui.adapter.ScheduleAdapter;
import app.course.colordialog.EditScheduleConfirmDialog;

import com.caldaza.R;
import com.caldaza.repository.api.CourseApi;
import com.caldaza.ui.MyScheduleFragmentActivity;
import com.caldaza.ui.ScheduleEditActivity;

import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import timber.log.Timber;

public class ScheduleFragment extends BaseFragment {
    public SchedulePresenter presenter;

    public ScheduleFragmentBinding binding;

    /**
     * One past the last visible row. ScheduleScrollListener writes it so that one end-of-list
     * position starts at most one load, and onResume resets it to 0.
     */
    public int lastVisibleIndex;

    public ScheduleAdapter adapter;

    @Override
    public View createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_schedule_all, container, false);
    }

    /**
     * Shows the empty view when there is no adapter yet or the adapter holds zero rows, so the
     * view also appears after a failed first load.
     */
    public final void updateEmptyView() {
        if (adapter != null && adapter.getCount() > 0) {
            binding.mEmptyView.setVisibility(View.GONE);
        } else {
            binding.mEmptyView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Starts one page request unless a request is marked running or the end was reached. The two
     * callbacks are handed to the presenter's onSchedulesLoaded and onScheduleError.
     */
    public final void loadSchedule(boolean refresh) {
        SchedulePresenter presenter = this.presenter;
        ValueCallback<List<Assignment>> onSchedules =
                (List<Assignment> schedules) -> {
                    // On a later page with an adapter present, only notifyDataSetChanged runs. The
                    // list passed in is used only when a new adapter is built, on the first load
                    // or on a refresh.
                    if (adapter != null && !refresh) {
                        adapter.notifyDataSetChanged();
                    } else {
                        adapter = new ScheduleAdapter(this.presenter.getActivity(), schedules);
                        binding.mList.setAdapter(adapter);
                    }
                    updateEmptyView();
                };
        ErrorCallback onScheduleError =
                (Throwable error) -> {
                    Timber.d("getSchedule onError");
                    // Retry repeats the load with the same refresh flag.
                    DialogInterface.OnClickListener listener = ((dialog, id) -> loadSchedule(refresh));
                    BaseActivity activity = baseActivity;
                    // baseActivity can be null once the fragment is detached. In that case no
                    // dialog is shown, but the empty view is still updated.
                    if (activity != null) {
                        activity.showRetryErrorDialog(R.string.msg_schedule_error_retry, listener, error);
                    }
                    updateEmptyView();
                };
        // Resetting here lets the guard below pass even if an earlier load is still flagged as
        // running or the last page was reached.
        if (refresh) {
            presenter.page = 1;
            presenter.loading = false;
            presenter.reachedEnd = false;
        }
        // Drops calls while a load is marked running or after the end was reached, so repeated
        // scroll events at the list end start no parallel requests.
        if (!presenter.loading && !presenter.reachedEnd) {
            presenter.loading = true;
            CourseRepository repository = presenter.sessionStore;
            Context applicationContext = presenter.activity.getApplicationContext();
            int page = presenter.page;
            ValueCallback<List> onLoaded = schedules -> presenter.onSchedulesLoaded(onSchedules, schedules);
            ErrorCallback onFailed = error -> presenter.onScheduleError(onScheduleError, error);
            // Requests presenter.page with a page size of 10. onErrorReturn passes the error and
            // the page to fetchTasks and continues with its result. Each task is wrapped in an
            // Assignment and coloured, and the page is gathered into one list delivered on the
            // main thread. Adding the subscription to repository.disposables lets onDestroy cancel
            // it.
            repository.disposables.add(repository.httpClient.create(CourseApi.class)
                    .getUserSchedule(repository.token, page, 10).onErrorReturn(response -> repository.fetchTasks(page, response))
                    .subscribeOn(Schedulers.io()).flatMap((Function<TaskResponse, ObservableSource<TaskResponse.Task>>) response -> {
                        return repository.taskObservable(response);
                    }).map(Assignment::new).map(item -> repository.assignColor(applicationContext, (Assignment) item))
                    .toList().observeOn(AndroidSchedulers.mainThread())
                    .subscribe(onLoaded::onResult, onFailed::onError));
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Looks up the presenter again only when onAttach left it null.
        if (presenter == null && getActivity() != null && getActivity() instanceof MyScheduleFragmentActivity) {
            presenter = ((MyScheduleFragmentActivity) getActivity()).getController();
        }

        // Every resume reloads from page 1 and then resets lastVisibleIndex, so reaching the end
        // again starts a load.
        loadSchedule(true);
        lastVisibleIndex = 0;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clears the disposables of three stores, disposing any request still running so its
        // callbacks do not reach this destroyed fragment.
        presenter.localDb.disposables.clear();
        presenter.sessionStore.disposables.clear();
        presenter.userApi.disposables.clear();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (getActivity() instanceof MyScheduleFragmentActivity) {
            presenter = ((MyScheduleFragmentActivity) getActivity()).getController();
        }
    }

    public final void openScheduleEdit(Assignment schedule) {
        // Request code 2345 identifies this result when ScheduleEditActivity returns. The schedule
        // travels under "bundle_key_schedule" with the action "schedule_create".
        Intent scheduleEdit = new Intent(presenter.activity, ScheduleEditActivity.class);
        scheduleEdit.putExtra("bundle_key_schedule", schedule);
        scheduleEdit.setAction("schedule_create");
        startActivityForResult(scheduleEdit, 2345, null);
    }

    /**
     * Static entry point that only delegates to openScheduleEdit.
     */
    public static void startScheduleEdit(ScheduleFragment fragment, Assignment schedule) {
        fragment.openScheduleEdit(schedule);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The binding is created here, before onResume first calls loadSchedule, because the load
        // callbacks and updateEmptyView read it.
        binding = ScheduleFragmentBinding.bind(getView());
        binding.mList.setOnItemClickListener(
                (AdapterView<?> adapterView, View view, int i, long l) -> {
                    // Rows come from the adapter built by loadSchedule. The dialog gets the title,
                    // detail and resolved colour, and ScheduleItemActionListener receives this
                    // fragment and the schedule.
                    Assignment schedule = adapter.getItem(i);
                    EditScheduleConfirmDialog dialog = new EditScheduleConfirmDialog(this.getContext(), schedule.title, schedule.detail, schedule.color.toColor(getContext()));
                    dialog.callback = new ScheduleItemActionListener(ScheduleFragment.this, schedule);
                    dialog.show();
                }
        );

        binding.mList.setOnScrollListener(new ScheduleScrollListener(this));
    }
}
