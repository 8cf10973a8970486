/*
 * Edits or deletes one existing attendance record of a course. Changing the date saves at once and
 * keeps the dialog open, picking one of three statuses saves and closes it, and the delete button
 * sends a DELETE request and then removes the record from the list presenter that the listener
 * exposes. Results flow back to the parent list dialog through OnAttendanceEditedListener.
 * Failures go through handleError, which keeps this dialog open for offline errors and otherwise
 * closes it and forwards the error to errorCallback.
 */
package app.course.colordialog;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.Window;

import app.util.StringUtils;
import app.auth.CourseRepository;
import app.ui.binding.SettingsMenuBinding;
import app.model.response.AttendanceResponse;
import app.model.type.AttendanceStatus;
import app.offline.OfflineUtil;
import app.analytics.UserProperties;
import app.ui.helper.ErrorCallback;
import app.ui.helper.ValueCallback;
import app.course.AttendanceEditPresenter;
import app.course.AttendanceListPresenter;

import androidx.appcompat.app.AlertDialog;
import androidx.databinding.DataBindingUtil;

import com.caldaza.GlobalApplication;
import com.caldaza.R;
import com.caldaza.repository.api.CourseApi;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.Calendar;
import java.util.Date;

import timber.log.Timber;

/**
 * 登録済みの出席を編集・削除するダイアログ
 */
@SuppressWarnings("rawtypes")
public class AttendanceEditDialog extends Dialog {

    /**
     * Holds the record being edited, its editable date, the repository and the value sent as
     * course key; model.saveAttendance performs the update requests.
     */
    public AttendanceEditPresenter model;
    public SettingsMenuBinding binding;
    public OnAttendanceEditedListener listener;
    public ErrorCallback errorCallback;

    /**
     * Lets this dialog update its parent: getModel exposes the parent's record list, onEdited
     * applies a changed date or status, and showSummary refreshes the counts after a delete.
     */
    public interface OnAttendanceEditedListener {
        AttendanceListPresenter getModel();
        void onEdited(String id, Date date, AttendanceStatus status, AttendanceResponse response);
        void showSummary(AttendanceResponse response);
    }

    public AttendanceEditDialog(Context context, AttendanceResponse.AttendanceRecord attendance,
                                String key,
                                OnAttendanceEditedListener listener, ErrorCallback errorCallback) {
        super(context, R.style.CourseAttendDialog);

        requestWindowFeature(Window.FEATURE_NO_TITLE);

        this.listener = listener;

        model = new AttendanceEditPresenter(context, attendance, key);

        // この画面を編集可能な状態に生成する
        LayoutInflater inflater = LayoutInflater.from(context);
        binding = (SettingsMenuBinding) DataBindingUtil.inflate(inflater, R.layout.dialog_attendance_edit, null, false);

        // frame1 closes the editor without saving.
        binding.frame1.setOnClickListener(view -> {
            dismiss();
        });

        updateDateText();

        binding.frame2.setOnClickListener(view -> {
            DatePickerDialog.OnDateSetListener onDateSetListener = (v, year, month, day) -> {
                Timber.d("showPicker " + "year:" + year + " month:" + month + " day:" + day);
                // The new date goes into model.date before saving, so the request and the onEdited
                // callback both use it; the status stays as it was, and unlike a status change, a
                // successful date change does not dismiss this dialog.
                model.date.set(year, month, day);
                updateDateText();

                // 日付を変更したらすぐ登録させる
                ValueCallback<AttendanceResponse> onSuccess = (response) -> {
                    // callbackする
                    AttendanceEditDialog.this.listener.onEdited(
                            model.attendance.id, model.date.getTime(), model.attendance.attendance, response);
                };
                ErrorCallback onFailure = this::handleError;

                // 出席を登録する
                model.saveAttendance(model.attendance.attendance, onSuccess, onFailure);
            };

            new DatePickerDialog(getContext(), R.style.DatePickerDialogTheme, onDateSetListener,
                    model.getYear(), model.getMonth(), model.getDay()).show();
        });

        // Each status button saves that status with the current date and closes the dialog on
        // success.
        binding.button3.setOnClickListener(view -> saveAttendance(AttendanceStatus.PRESENT));
        binding.button1.setOnClickListener(view -> saveAttendance(AttendanceStatus.ABSENT));
        binding.button4.setOnClickListener(view -> saveAttendance(AttendanceStatus.TARDY));
        // button2 deletes the record.
        binding.button2.setOnClickListener(view -> {
            ValueCallback<AttendanceResponse> onSuccess = (response) -> {
                // リスト更新
                AttendanceListPresenter m = AttendanceEditDialog.this.listener.getModel();
                // The record is matched by id and removed from the parent's list; when none
                // matches, the list is left alone, but the summary refresh, the event and the
                // dismiss still run.
                String id = model.attendance.id;
                AttendanceResponse.AttendanceRecord matchedItem = null;
                for (AttendanceResponse.AttendanceRecord a: m.attendances) {
                    if (id.equals(a.id)) {
                        matchedItem = a;
                        break;
                    }
                }
                if (null != matchedItem) {
                    m.attendances.remove(matchedItem);
                }

                // サマリー更新
                AttendanceEditDialog.this.listener.showSummary(response);

                // UserPropertiesの登録
                UserProperties.UserPropertiesBuilder userPropertiesBuilder = (UserProperties.UserPropertiesBuilder)  UserProperties.newBuilder();
                userPropertiesBuilder.eventName = "Lesson";
                userPropertiesBuilder.eventValue = "AttendanceDeleteComp";
                // The event records the status that the deleted record had.
                AttendanceStatus status = model.attendance.attendance;
                userPropertiesBuilder.properties.put("attendance", status.toString());
                StringUtils.trackEvent(userPropertiesBuilder.build());

                // 処理終了
                dismiss();
            };
            ErrorCallback onFailure = this::handleError;

            // 出席を削除する
            CourseRepository repository = model.repository;
            AttendanceResponse.AttendanceRecord record = model.attendance;
            // model.note is sent as the course key of the DELETE request and used again when the
            // record is removed locally.
            String courseKey = model.note;
            // When triggerSyncIfNeeded returns true, the delete is not sent and this click goes no
            // further.
            if (repository.triggerSyncIfNeeded(onFailure)) {
                return;
            }
            CourseApi retrofitConverter = repository.httpClient.create(CourseApi.class);
            Single apiService = retrofitConverter.deleteAttendance(repository.token, record.id, courseKey)
                    .doOnSuccess((Consumer<AttendanceResponse>) tmp -> {
                        // Runs on the io thread, before the result switches to the main thread, so
                        // local storage is updated before the list and summary are.
                        repository.removeAttendanceAndSave(record, courseKey, tmp);
                    })
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread());
            // Stored in the repository's disposables so that dismiss can cancel a delete still in
            // flight.
            repository.disposables.add(apiService.subscribe((Consumer<AttendanceResponse>) onSuccess::onResult,
                    (Consumer<Throwable>) onFailure::onError));
        });

        // The caller in AttendanceDialog passes an AttendanceErrorHandler, so a failure here that
        // is not an offline error closes the parent dialog as well.
        this.errorCallback = errorCallback;

        setContentView(binding.getRoot());
    }

    @Override
    public void dismiss() {
        super.dismiss();
        // Disposes requests still running so that their callbacks do not act on a closed editor.
        model.repository.disposables.clear();
    }

    /**
     * Same display rule as the list dialog: Calendar's 0-based month is shown plus one.
     */
    public final void updateDateText() {
        binding.titleView.setText(getContext().getString(
                R.string.msg_attend_date,
                model.date.get(Calendar.YEAR),
                model.date.get(Calendar.MONTH) + 1,
                model.date.get(Calendar.DAY_OF_MONTH)));
    }

    /**
     * Offline errors leave this editor open behind a non-cancelable notice on the current
     * activity; other errors close it and go to errorCallback.
     */
    public final void handleError(Throwable t) {
        OfflineUtil.setOffline(getContext(), t);
        if (OfflineUtil.isOfflineError(t)) {
            // オフライン扱いとする
            int errorMessage = OfflineUtil.getErrorMessage(getContext(), R.string.msg_error, t);
            GlobalApplication  app = (GlobalApplication) getContext().getApplicationContext();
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
    }

    /**
     * Keeps the record's current date; on success the parent updates its record and then this
     * dialog closes.
     */
    public final void saveAttendance(final AttendanceStatus status) {
        ValueCallback<AttendanceResponse> onSuccess = (response) -> {
            // リスト更新
            listener.onEdited(model.attendance.id, model.date.getTime(), status, response);
            // 処理終了
            dismiss();
        };
        ErrorCallback onFailure = this::handleError;
        // 出席を登録する
        model.saveAttendance(status, onSuccess, onFailure);
    }
}
