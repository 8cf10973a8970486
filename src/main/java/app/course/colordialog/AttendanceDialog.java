package app.course.colordialog;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;

import app.base.common.util.StringUtils;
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

import b.b.k.m;
import b.j.f_2;

import com.caldaza.GlobalApplication;
import com.caldaza.R;
import com.caldaza.repository.api.CourseApi;

import java.util.Calendar;
import java.util.Collections;
import java.util.Date;

/**
 * 出席の登録と集計を表示するダイアログ
 */
@SuppressWarnings("rawtypes")
public class AttendanceDialog extends Dialog {

    public AttendanceListPresenter model;
    public CourseListBinding binding;
    public AttendanceAdapter adapter;
    public ValueCallback<AttendanceResponse.AttendanceSummary> callback;
    public ErrorCallback errorCallback;

    public AttendanceEditDialog.OnAttendanceEditedListener listener = new AttendanceEditDialog.OnAttendanceEditedListener() {
        @Override
        public AttendanceListPresenter getModel() {
            return model;
        }

        @Override
        public void onEdited(String id, Date date, AttendanceStatus status, AttendanceResponse response) {
            for (AttendanceResponse.AttendanceRecord a: model.attendances) {
                if (id.equals(a.id)) {
                    a.date = date;
                    a.attendance = status;
                    break;
                }
            }
            Collections.sort(model.attendances, AttendanceListPresenter::compareByDate);
            showSummary(response);
        }

        @Override
        public void showSummary(AttendanceResponse response) {
            AttendanceDialog.this.showSummary(response);
        }
    };

    public AttendanceDialog(Context context, String key, String title, int present, int absent, int tardy,
                            ValueCallback<AttendanceResponse.AttendanceSummary> callback,
                            ErrorCallback errorCallback) {
        super(context, R.style.CourseAttendDialog);

        requestWindowFeature(Window.FEATURE_NO_TITLE);

        this.callback = callback;
        model = new AttendanceListPresenter(context, key);

        LayoutInflater inflater = LayoutInflater.from(context);
        binding = (CourseListBinding) f_2.a(inflater, R.layout.dialog_attendance, null, false);

        binding.headerText.setText(title);

        binding.courseCountText.setOnClickListener(view -> {
            DatePickerDialog.OnDateSetListener onDateSetListener = (v, year, month, day) -> {
                l.a.a_2.d.a("showPicker " + "year:" + year + " month:" + month + " day:" + day, new Object[0]);
                model.calendar.set(year, month, day);
                updateDateText();
            };

            new DatePickerDialog(getContext(), R.style.DatePickerDialogTheme, onDateSetListener,
                    model.getYear(), model.getMonth(), model.getDay()).show();
        });

        updateDateText();

        binding.friendCountText.setText(String.valueOf(present));
        binding.titleText.setText(String.valueOf(absent));
        binding.emptyText.setText(String.valueOf(tardy));

        binding.iconPanel.setOnClickListener(view -> saveAttendance(AttendanceStatus.PRESENT));
        binding.rootLayout.setOnClickListener(view -> saveAttendance(AttendanceStatus.ABSENT));
        binding.takeCoursePanel.setOnClickListener(view -> saveAttendance(AttendanceStatus.TARDY));

        this.errorCallback = errorCallback;

        setContentView(binding.f);
    }

    @Override
    public void dismiss() {
        super.dismiss();
        model.repository.disposables.b();
    }

    @Override
    public void show() {
        // 出席一覧取得
        super.show();
        loadAttendances();

        // UserPropertiesの登録
        UserProperties.UserPropertiesBuilder userPropertiesBuilder = (UserProperties.UserPropertiesBuilder) UserProperties.newBuilder();
        userPropertiesBuilder.eventName = "Lesson";
        userPropertiesBuilder.eventValue = "AttendanceView";
        StringUtils.logEvent(userPropertiesBuilder.build());
    }

    public final void updateDateText() {
        binding.courseCountText.setText(getContext().getString(
                R.string.msg_attend_date,
                model.calendar.get(Calendar.YEAR),
                model.calendar.get(Calendar.MONTH) + 1,
                model.calendar.get(Calendar.DAY_OF_MONTH)));
    }

    public final void showSummary(AttendanceResponse response) {
        binding.friendCountText.setText(response.body.summary.present);
        binding.titleText.setText(response.body.summary.absent);
        binding.emptyText.setText(response.body.summary.tardy);

        if (adapter == null) {
            if (response.body.attendances != null) {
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

    public final void loadAttendances() {
        binding.progressBar.setVisibility(View.VISIBLE);
        ValueCallback<AttendanceResponse> onSuccess = response -> {
            binding.progressBar.setVisibility(View.GONE);
            showSummary(response);
        };
        ErrorCallback onFailure = t -> {
            binding.progressBar.setVisibility(View.GONE);
            DialogInterface.OnClickListener retry = (dialog, wht) -> {
                loadAttendances();
            };

            if (OfflineUtil.isOfflineError(t)) {
                // オフライン扱いとする
                GlobalApplication app = (GlobalApplication) getContext().getApplicationContext();
                Activity activity = app.currentActivity;
                m.a_2 dlgBuilder = new m.a_2(activity);
                dlgBuilder.b(R.string.error);
                dlgBuilder.a(R.string.msg_course_error_retry);
                dlgBuilder.b(R.string.retry, retry);
                dlgBuilder.a(R.string.cancel, (dialog, wht) -> {});
                dlgBuilder.a().show();
            } else {
                dismiss();
                errorCallback.onError(t);
            }
        };
        // 出席一覧を取得する
        CourseRepository repository = model.repository;
        String key = model.key;
        ValueCallback<AttendanceResponse> onLoaded = response -> model.onAttendancesLoaded(onSuccess, response);
        e.b.m apiService = repository.retrofit.a(CourseApi.class).getAttendance(repository.token, key)
                .b((e.b.s.e_2<Throwable, AttendanceResponse>) t -> repository.getCachedAttendance(key, t))
                .b(e.b.u.a_2.a())
                .a(e.b.q.a.a_2.a());
        repository.disposables.c(apiService.a(
                (e.b.s.d_2<AttendanceResponse>) response -> repository.onAttendanceLoaded(key, onLoaded, response),
                (e.b.s.d_2<Throwable>) onFailure::onError));
    }

    public final void saveAttendance(final AttendanceStatus status) {
        binding.progressBar.setVisibility(View.VISIBLE);
        ValueCallback<AttendanceResponse> onSuccess = (response) -> {
            binding.progressBar.setVisibility(View.GONE);
            UserProperties.UserPropertiesBuilder userPropertiesBuilder =
                    (UserProperties.UserPropertiesBuilder) UserProperties.newBuilder();
            userPropertiesBuilder.eventName = "Lesson";
            userPropertiesBuilder.eventValue = "AttendanceCreateComp";
            userPropertiesBuilder.properties.put("attendance", status.toString());
            StringUtils.logEvent(userPropertiesBuilder.build());
            showSummary(response);
        };
        ErrorCallback onFailure = (Throwable t) -> {
            binding.progressBar.setVisibility(View.GONE);
            OfflineUtil.setOffline(getContext(), t);
            if (OfflineUtil.isOfflineError(t)) {
                // オフライン扱いとする
                int errorMessage = OfflineUtil.getErrorMessage(getContext(), R.string.msg_error, t);
                GlobalApplication app = (GlobalApplication) getContext().getApplicationContext();
                Activity activity = app.currentActivity;
                m.a_2 dlgBuilder = new m.a_2(activity, R.style.NetworkErrorDialog);
                dlgBuilder.b(OfflineUtil.getErrorTitle(errorMessage));
                dlgBuilder.a(errorMessage);
                dlgBuilder.b(R.string.ok, (dialog, wht) -> {});
                dlgBuilder.a.r = false;
                dlgBuilder.a().show();
            } else {
                dismiss();
                errorCallback.onError(t);
            }
        };
        // 出席を登録する
        CourseRepository repository = model.repository;
        String key = model.key;
        String date = StringUtils.formatDate(model.calendar.getTime(), "yyyy-MM-dd");
        ValueCallback<AttendanceResponse> onSaved = response -> model.onAttendanceSaved(onSuccess, response);
        if (!repository.triggerSyncIfNeeded(onFailure)) {
            e.b.m apiService = repository.retrofit.a(CourseApi.class)
                    .postAttendance(repository.token, key, date, status.toString())
                    .b((e.b.s.d_2<AttendanceResponse>) response -> {
                        repository.cacheAttendance(key, response);
                    })
                    .b(e.b.u.a_2.a())
                    .a(e.b.q.a.a_2.a());
            repository.disposables.c(apiService.a((e.b.s.d_2<AttendanceResponse>) onSaved::onResult,
                    (e.b.s.d_2<Throwable>) onFailure::onError));
        }
    }
}
