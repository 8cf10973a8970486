/*
 * Shows one course's attendance: a date picked with a date picker, the present, absent and tardy
 * counts, and a list of past records. Showing the dialog loads the records through the course
 * repository. Tapping one of three panels posts a new record for the picked date, and tapping a
 * list row opens AttendanceEditDialog, which reports back through listener. Server results end in
 * showSummary, which refreshes the counts, builds or refreshes the list adapter and passes the
 * summary to the caller's callback. Requests run on the io scheduler and their results come back
 * on the main thread; their subscriptions sit in the repository's disposables until dismiss clears
 * them.
 */
package app.course.colordialog;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;

import app.util.StringUtils;
import app.auth.CourseRepository;
import app.ui.binding.CourseListBinding;
import app.model.response.AttendanceResponse;
import app.model.type.AttendanceStatus;
import app.offline.OfflineUtil;
import app.analytics.UserProperties;
import app.ui.helper.ErrorCallback;
import app.ui.helper.ValueCallback;
import app.course.AttendanceListPresenter;
import app.ui.adapter.AttendanceAdapter;

import androidx.appcompat.app.AlertDialog;
import androidx.databinding.DataBindingUtil;

import com.caldaza.GlobalApplication;
import com.caldaza.R;
import com.caldaza.repository.api.CourseApi;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.Calendar;
import java.util.Collections;
import java.util.Date;

import timber.log.Timber;

/**
 * 出席の登録と集計を表示するダイアログ
 */
@SuppressWarnings("rawtypes")
public class AttendanceDialog extends Dialog {

    /**
     * Holds the course key, the picked date in calendar, the loaded attendances list and the
     * repository that every request here goes through.
     */
    public AttendanceListPresenter model;
    public CourseListBinding binding;
    /**
     * Created lazily by showSummary from the first response whose attendance list is non-null,
     * then reused.
     */
    public AttendanceAdapter adapter;
    /**
     * May be null; when set, it receives the summary of each response that showSummary displays.
     */
    public ValueCallback<AttendanceResponse.AttendanceSummary> callback;
    /**
     * Receives errors that are not offline errors, after this dialog has been dismissed;
     * AttendanceErrorHandler reads it too, so such failures from the edit dialog also end up here.
     */
    public ErrorCallback errorCallback;

    /**
     * Handed to each AttendanceEditDialog so it can reach this dialog's list presenter and push
     * its results back into this dialog.
     */
    public AttendanceEditDialog.OnAttendanceEditedListener listener = new AttendanceEditDialog.OnAttendanceEditedListener() {
        @Override
        public AttendanceListPresenter getModel() {
            return model;
        }

        @Override
        public void onEdited(String id, Date date, AttendanceStatus status, AttendanceResponse response) {
            // Finds the edited record by id and updates it in place; when no id matches, nothing
            // changes, but the list is still re-sorted and the summary refreshed.
            for (AttendanceResponse.AttendanceRecord a: model.attendances) {
                if (id.equals(a.id)) {
                    a.date = date;
                    a.attendance = status;
                    break;
                }
            }
            // Re-sorting is needed because a changed date can move the record to another position
            // in the list.
            Collections.sort(model.attendances, AttendanceListPresenter::compareByDate);
            showSummary(response);
        }

        @Override
        public void showSummary(AttendanceResponse response) {
            AttendanceDialog.this.showSummary(response);
        }
    };

    /**
     * The present, absent and tardy values are only initial numbers, shown until the first load
     * answers. requestWindowFeature has to run before setContentView, which Android requires.
     */
    public AttendanceDialog(Context context, String key, String title, int present, int absent, int tardy,
                            ValueCallback<AttendanceResponse.AttendanceSummary> callback,
                            ErrorCallback errorCallback) {
        super(context, R.style.CourseAttendDialog);

        requestWindowFeature(Window.FEATURE_NO_TITLE);

        this.callback = callback;
        model = new AttendanceListPresenter(context, key);

        LayoutInflater inflater = LayoutInflater.from(context);
        binding = (CourseListBinding) DataBindingUtil.inflate(inflater, R.layout.dialog_attendance, null, false);

        binding.headerText.setText(title);

        // The date label also acts as the button that opens a date picker preset to the model's
        // current date.
        binding.courseCountText.setOnClickListener(view -> {
            DatePickerDialog.OnDateSetListener onDateSetListener = (v, year, month, day) -> {
                Timber.d("showPicker " + "year:" + year + " month:" + month + " day:" + day);
                // DatePickerDialog months are 0-based like Calendar's, so the value is stored
                // unchanged; only updateDateText adds one for display.
                model.calendar.set(year, month, day);
                updateDateText();
            };

            new DatePickerDialog(getContext(), R.style.DatePickerDialogTheme, onDateSetListener,
                    model.getYear(), model.getMonth(), model.getDay()).show();
        });

        updateDateText();

        // The three count fields hold present, absent and tardy in that order; showSummary
        // overwrites them with server values.
        binding.friendCountText.setText(String.valueOf(present));
        binding.titleText.setText(String.valueOf(absent));
        binding.emptyText.setText(String.valueOf(tardy));

        // Each panel posts a new record with one status for the date currently picked.
        binding.iconPanel.setOnClickListener(view -> saveAttendance(AttendanceStatus.PRESENT));
        binding.rootLayout.setOnClickListener(view -> saveAttendance(AttendanceStatus.ABSENT));
        binding.takeCoursePanel.setOnClickListener(view -> saveAttendance(AttendanceStatus.TARDY));

        this.errorCallback = errorCallback;

        setContentView(binding.getRoot());
    }

    @Override
    public void dismiss() {
        // Clearing the repository's disposables disposes any request still running, so its
        // callbacks do not reach this dismissed dialog's views.
        super.dismiss();
        model.repository.disposables.clear();
    }

    @Override
    public void show() {
        // 出席一覧取得
        super.show();
        // Loading starts when the dialog is shown, not when it is built.
        loadAttendances();

        // UserPropertiesの登録
        UserProperties.UserPropertiesBuilder userPropertiesBuilder = (UserProperties.UserPropertiesBuilder) UserProperties.newBuilder();
        userPropertiesBuilder.eventName = "Lesson";
        userPropertiesBuilder.eventValue = "AttendanceView";
        StringUtils.trackEvent(userPropertiesBuilder.build());
    }

    /**
     * Calendar.MONTH is 0-based, so one is added: a calendar in its first month displays month 1.
     */
    public final void updateDateText() {
        binding.courseCountText.setText(getContext().getString(
                R.string.msg_attend_date,
                model.calendar.get(Calendar.YEAR),
                model.calendar.get(Calendar.MONTH) + 1,
                model.calendar.get(Calendar.DAY_OF_MONTH)));
    }

    /**
     * Expects response.body and its summary to be present. Later calls only call
     * notifyDataSetChanged; they do not hand the adapter the new response's list.
     */
    public final void showSummary(AttendanceResponse response) {
        binding.friendCountText.setText(response.body.summary.present);
        binding.titleText.setText(response.body.summary.absent);
        binding.emptyText.setText(response.body.summary.tardy);

        if (adapter == null) {
            if (response.body.attendances != null) {
                // Tapping a row opens an editor for that record; its AttendanceErrorHandler also
                // closes this dialog when an edit fails with an error that is not an offline one.
                adapter = new AttendanceAdapter(getContext(), response.body.attendances, item -> {
                    new AttendanceEditDialog(getContext(), item,
                            model.key, listener, new AttendanceErrorHandler(this))
                        .show();
                });
                binding.listCourse.setAdapter(adapter);
            }
        } else {
            adapter.notifyDataSetChanged();
        }
        if (callback != null) {
            callback.onResult(response.body.summary);
        }
    }

    /**
     * On success the GET result goes to repository.saveAttendancesWithCallback together with
     * onLoaded, which continues to model.onAttendancesLoaded and then onSuccess, which hides the
     * progress bar and shows the summary.
     */
    public final void loadAttendances() {
        binding.progressBar.setVisibility(View.VISIBLE);
        ValueCallback<AttendanceResponse> onSuccess = response -> {
            binding.progressBar.setVisibility(View.GONE);
            showSummary(response);
        };
        ErrorCallback onFailure = t -> {
            binding.progressBar.setVisibility(View.GONE);
            // Retry runs the whole load again, including showing the progress bar.
            DialogInterface.OnClickListener retry = (dialog, wht) -> {
                loadAttendances();
            };

            // Offline errors keep this dialog open and ask on the current activity whether to
            // retry; cancel leaves the dialog as it is. Any other error closes this dialog before
            // passing the error on.
            if (OfflineUtil.isOfflineError(t)) {
                // オフライン扱いとする
                GlobalApplication app = (GlobalApplication) getContext().getApplicationContext();
                Activity activity = app.currentActivity;
                AlertDialog.Builder dlgBuilder = new AlertDialog.Builder(activity);
                dlgBuilder.setTitle(R.string.error);
                dlgBuilder.setMessage(R.string.msg_course_error_retry);
                dlgBuilder.setPositiveButton(R.string.retry, retry);
                dlgBuilder.setNegativeButton(R.string.cancel, (dialog, wht) -> {});
                dlgBuilder.create().show();
            } else {
                dismiss();
                errorCallback.onError(t);
            }
        };
        // 出席一覧を取得する
        CourseRepository repository = model.repository;
        String key = model.key;
        ValueCallback<AttendanceResponse> onLoaded = response -> model.onAttendancesLoaded(onSuccess, response);
        // A failed GET does not reach onFailure directly: onErrorReturn replaces the error with
        // the result of repository.fetchAttendance(key, t), so onFailure runs only if that
        // fallback throws or a later step fails.
        Single apiService = repository.httpClient.create(CourseApi.class).getAttendance(repository.token, key)
                .onErrorReturn((Function<Throwable, AttendanceResponse>) t -> repository.fetchAttendance(key, t))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
        // Kept in the repository's disposables so that dismiss can cancel the request.
        repository.disposables.add(apiService.subscribe(
                (Consumer<AttendanceResponse>) response -> repository.saveAttendancesWithCallback(key, onLoaded, response),
                (Consumer<Throwable>) onFailure::onError));
    }

    /**
     * Posts a new record with the given status for the date in model.calendar, sent as text in the
     * yyyy-MM-dd pattern.
     */
    public final void saveAttendance(final AttendanceStatus status) {
        binding.progressBar.setVisibility(View.VISIBLE);
        ValueCallback<AttendanceResponse> onSuccess = (response) -> {
            binding.progressBar.setVisibility(View.GONE);
            UserProperties.UserPropertiesBuilder userPropertiesBuilder =
                    (UserProperties.UserPropertiesBuilder) UserProperties.newBuilder();
            userPropertiesBuilder.eventName = "Lesson";
            userPropertiesBuilder.eventValue = "AttendanceCreateComp";
            userPropertiesBuilder.properties.put("attendance", status.toString());
            StringUtils.trackEvent(userPropertiesBuilder.build());
            showSummary(response);
        };
        ErrorCallback onFailure = (Throwable t) -> {
            binding.progressBar.setVisibility(View.GONE);
            // Each failure is first passed to OfflineUtil.setOffline; an offline error then shows
            // a non-cancelable notice while this dialog stays open, and any other error closes it
            // and goes to errorCallback.
            OfflineUtil.setOffline(getContext(), t);
            if (OfflineUtil.isOfflineError(t)) {
                // オフライン扱いとする
                int errorMessage = OfflineUtil.getErrorMessage(getContext(), R.string.msg_error, t);
                GlobalApplication app = (GlobalApplication) getContext().getApplicationContext();
                Activity activity = app.currentActivity;
                AlertDialog.Builder dlgBuilder = new AlertDialog.Builder(activity, R.style.NetworkErrorDialog);
                dlgBuilder.setTitle(OfflineUtil.getErrorTitle(errorMessage));
                dlgBuilder.setMessage(errorMessage);
                dlgBuilder.setPositiveButton(R.string.ok, (dialog, wht) -> {});
                dlgBuilder.setCancelable(false);
                dlgBuilder.create().show();
            } else {
                dismiss();
                errorCallback.onError(t);
            }
        };
        // 出席を登録する
        CourseRepository repository = model.repository;
        String key = model.key;
        String date = StringUtils.formatDate(model.calendar.getTime(), "yyyy-MM-dd");
        ValueCallback<AttendanceResponse> onSaved = response -> model.onAttendanceAdded(onSuccess, response);
        // When triggerSyncIfNeeded returns true, no POST is sent from here; onFailure has been
        // handed to that call instead.
        if (!repository.triggerSyncIfNeeded(onFailure)) {
            Single apiService = repository.httpClient.create(CourseApi.class)
                    .postAttendance(repository.token, key, date, status.toString())
                    .doOnSuccess((Consumer<AttendanceResponse>) response -> {
                        repository.saveAttendances(key, response);
                    })
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread());
            repository.disposables.add(apiService.subscribe((Consumer<AttendanceResponse>) onSaved::onResult,
                    (Consumer<Throwable>) onFailure::onError));
        }
    }
}
