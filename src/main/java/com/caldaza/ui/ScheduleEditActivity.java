/*
 * Creates or edits one schedule entry, held as the Assignment univId inside a UserHolder whose
 * loaded flag marks edit mode. onCreate picks the mode from the launching intent's action, builds
 * the holder and binds the record's category, memo and due date to the form. The save and delete
 * menu items open a confirmation dialog first. After confirmation, an Rx request goes through the
 * holder's CourseRepository on an io thread, updates local data there, and reports back on the
 * main thread. Each success dialog ends the screen with a result code (100 created, 101 updated,
 * 102 deleted) and a schedule in the "bundle_key_schedule" extra.
 */
package com.caldaza.ui;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import androidx.databinding.DataBindingUtil;

import app.util.StringUtils;
import app.analytics.UserProperties;
import app.ui.binding.CategoryBaseBinding;
import app.assignment.model.Assignment;
import app.model.response.TaskResponse;
import app.model.type.AssignmentCategory;
import app.ui.helper.ErrorCallback;
import app.ui.helper.ValueCallback;
import app.ui.helper.presenter.UserHolder;
import app.auth.CourseRepository;
import app.ui.handler.ScheduleEditCategoryListener;
import app.ui.base.AuthAwareActivity;

import com.caldaza.R;
import com.caldaza.repository.api.CourseApi;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.text.ParseException;

/**
 * 課題編集アクティビティを実装する。
 */
public class ScheduleEditActivity extends AuthAwareActivity {

    // 編集中の課題を保持する
    public UserHolder scheduleVm;
    public CategoryBaseBinding binding;

    @Override public void onCreate(Bundle saved) {
        super.onCreate(saved);
        Intent intent = getIntent();
        // With no action the screen finishes before the layout is set, leaving binding and
        // scheduleVm null.
        if (intent.getAction() == null) {
            finish();
            return;
        }
        binding = DataBindingUtil.setContentView(this, R.layout.activity_schedule_edit);
        // The create action carries a whole Assignment as a parcelable extra. The edit action
        // carries only an id in "bundle_key_course_id", which defaults to -1 when absent, and
        // passes that id to the UserHolder constructor.
        if (intent.getAction().equals("schedule_create")) {
            Assignment assign = intent.getParcelableExtra("bundle_key_schedule");
            scheduleVm = new UserHolder(this, assign);
        } else if (intent.getAction().equals("schedule_edit")) {
            long scheduleId = intent.getLongExtra("bundle_key_course_id", -1L);
            scheduleVm = new UserHolder(this, scheduleId);
        }
        binding.setCategory(scheduleVm.univId);
        // The loaded flag separates the two modes across this screen: this title, the menu
        // resource, the tracked screen name, the confirm and result messages, and whether save
        // calls update or create.
        binding.toolbar.textTitle.setText(scheduleVm.activity.getString(scheduleVm.loaded ? R.string.title_schedule_edit : R.string.title_schedule_create));
        setSupportActionBar(binding.toolbar.toolbar);
        if (scheduleVm.loaded) {
            // Only the edit title gets the extra start padding from menu_txt_padding; the create
            // title keeps its layout padding.
            binding.toolbar.textTitle.setPadding(getResources().getDimensionPixelSize(R.dimen.menu_txt_padding), 0, 0, 0);
        }
        binding.toolbar.buttonBack.setOnClickListener(view -> finish());
        binding.actionButton.setOnClickListener(this::showDatePicker);
        // The spinner position is the category's toInt value, the same number onSaveConfirmed
        // sends to the API, so the spinner entries have to stay in category order.
        binding.categorySpinner.setSelection(scheduleVm.univId.category.toInt());
        binding.categorySpinner.setOnItemSelectedListener(new ScheduleEditCategoryListener(this));
        binding.memoEdit.setText(scheduleVm.univId.getDetail());
    }

    @Override public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(scheduleVm.loaded ? R.menu.menu_edit : R.menu.menu_create, menu);
        return true;
    }

    @Override public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.menu_delete:
                showConfirmDialog(R.string.msg_schedule_delete_confirm, this::onDeleteConfirmed);
                break;
            case R.id.menu_save:
                // The memo text is copied into the record before the dialog opens, so the request
                // built after confirmation sends the text as it stood when Save was tapped.
                scheduleVm.univId.setDetail(binding.memoEdit.getText().toString());
                showConfirmDialog(scheduleVm.loaded ? R.string.msg_schedule_update_confirm : R.string.msg_schedule_create_confirm, this::onSaveConfirmed);
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override public void onResume() {
        super.onResume();
        StringUtils.trackScreenView(this, scheduleVm.loaded ? "LessonScheduleEditPage" : "LessonScheduleCreatePage");
    }

    @Override public void onPause() {
        super.onPause();
        // The null check covers a holder that was never built. Clearing the disposables drops
        // delete or save subscriptions still in flight, so their dialogs are not raised after the
        // screen is paused.
        if (scheduleVm != null) scheduleVm.localDb.disposables.clear();
    }

    public final void showDatePicker(View v) {
        // The picker opens on the record's current year, month and day and writes the chosen date
        // straight back into the record through setLimit_at; nothing is sent until Save.
        new DatePickerDialog(this, R.style.DatePickerDialogTheme, (view, year, month, day) -> scheduleVm.univId.setLimit_at(year, month, day),
                scheduleVm.univId.getYear(), scheduleVm.univId.getMonth(), scheduleVm.univId.getDay()).show();
    }

    public final void onDeleteConfirmed(DialogInterface dialog, int whichButton) {
        UserHolder scheduleVm = this.scheduleVm;
        ValueCallback<TaskResponse> onSuccess = (value) -> {
            // The same finish runs from the dialog's button listener and from its single-argument
            // dialog listener, so result 102 is set on both paths.
            showConfirmDialog(R.string.msg_schedule_delete_success,
                    (dialog1, whichButton1) -> finishWithResult(102),
                    dialog1 -> finishWithResult(102));
            UserProperties.UserPropertiesBuilder event = (UserProperties.UserPropertiesBuilder) UserProperties.newBuilder();
            event.eventName = "Lesson";
            event.eventValue = "ScheduleDeleteComp";
            StringUtils.trackEvent(event.build());
        };
        ErrorCallback onError = (error) -> showErrorDialog(R.string.msg_schedule_delete_failed, error);
        CourseRepository repository = scheduleVm.localDb;
        long id = scheduleVm.univId.id;
        // When triggerSyncIfNeeded returns true the delete request is not sent here; onError is
        // handed to that call instead.
        if (!repository.triggerSyncIfNeeded(onError)) {
            // subscribeOn(io) runs the HTTP call and removeTask off the main thread, then
            // observeOn moves the success or error dialog onto the main thread. The subscription
            // joins the repository's disposables so onPause can drop it.
            repository.disposables.add(repository.httpClient.create(CourseApi.class).deleteSchedule(repository.token, id)
                    .doOnSuccess(response -> repository.removeTask(id, response))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(onSuccess::onResult, onError::onError));
        }
    }

    public final void onSaveConfirmed(DialogInterface dialog, int id) {
        UserHolder scheduleVm = this.scheduleVm;
        // The mode is read once, so both callbacks choose their dialog, result code and event name
        // from the mode at confirmation time.
        boolean isUpdate = scheduleVm.loaded;
        ValueCallback<TaskResponse> onSuccess = (newSchedule) -> {
            String action;
            if (isUpdate) {
                showConfirmDialog(R.string.msg_schedule_update_success,
                        (dialog1, whichButton1) -> finishWithResult(101),
                        dialog1 -> finishWithResult(101));
                action = "ScheduleEditComp";
            } else {
                // A new schedule finishes through finishWithSchedule with the server's copy, while
                // an update finishes with 101 and the locally edited record.
                showConfirmDialog(R.string.msg_schedule_create_success,
                        (dialog1, whichButton1) -> finishWithSchedule(newSchedule),
                        dialog1 -> finishWithSchedule(newSchedule));
                action = "ScheduleCreateComp";
            }
            UserProperties.UserPropertiesBuilder event = (UserProperties.UserPropertiesBuilder) UserProperties.newBuilder();
            event.eventName = "Lesson";
            event.eventValue = action;
            StringUtils.trackEvent(event.build());
        };
        ErrorCallback onError = (error) -> {
            if (isUpdate) {
                showErrorDialog(R.string.msg_schedule_update_failed, error);
            } else {
                showErrorDialog(R.string.msg_schedule_create_failed, error);
            }
        };
        if (isUpdate) {
            CourseRepository repository = scheduleVm.localDb;
            Assignment schedule = scheduleVm.univId;
            // The due date is sent as a "yyyy-MM-dd HH:mm:ss" string. Update is keyed by the
            // record id, while create below sends the record's course_id instead.
            long scheduleId = schedule.id;
            String limitAt = StringUtils.formatDate(schedule.limit_at, "yyyy-MM-dd HH:mm:ss");
            AssignmentCategory category = scheduleVm.univId.category;
            String detail = scheduleVm.univId.detail;
            if (!repository.triggerSyncIfNeeded(onError)) {
                // saveTaskResponse stores the server response on the io thread before the
                // main-thread callbacks run; create does the same.
                repository.disposables.add(repository.httpClient.create(CourseApi.class)
                        .updateSchedule(repository.token, scheduleId, limitAt, category.toInt(), detail)
                        .doOnSuccess(response -> repository.saveTaskResponse(response))
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(onSuccess::onResult, onError::onError));
            }
        } else {
            CourseRepository repository = scheduleVm.localDb;
            Assignment schedule = scheduleVm.univId;
            long courseId = schedule.course_id;
            String limitAt = StringUtils.formatDate(schedule.limit_at, "yyyy-MM-dd HH:mm:ss");
            AssignmentCategory category = scheduleVm.univId.category;
            String detail = scheduleVm.univId.detail;
            if (!repository.triggerSyncIfNeeded(onError)) {
                repository.disposables.add(repository.httpClient.create(CourseApi.class)
                        .createSchedule(repository.token, courseId, limitAt, category.toInt(), detail)
                        .doOnSuccess(response -> repository.saveTaskResponse(response))
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(onSuccess::onResult, onError::onError));
            }
        }
    }

    public final void finishWithSchedule(TaskResponse res) {
        Assignment created = null;
        try {
            // If the response task cannot be parsed into an Assignment, the ParseException is
            // swallowed and the locally edited record is returned instead, so the extra is still
            // filled.
            created = new Assignment(res.body.task);
        } catch (ParseException ignored) {}
        Intent intent = new Intent();
        intent.putExtra("bundle_key_schedule", created == null ? scheduleVm.univId : created);
        setResult(100, intent);
        finish();
    }

    public final void finishWithResult(int resultCode) {
        Intent intent = new Intent();
        // Returns the edited record under the same key finishWithSchedule uses; the callers pass
        // 101 for update and 102 for delete.
        intent.putExtra("bundle_key_schedule", scheduleVm.univId);
        setResult(resultCode, intent);
        finish();
    }

}
