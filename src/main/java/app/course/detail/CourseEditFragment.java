/*
 * Edits or creates a single course for one weekday and period, driven by a CourseEditPresenter
 * that holds the course, its teachers, the user and a saving flag. onResume builds the presenter
 * once, fills the title, teacher and room fields and wires them to presenter watchers, and on each
 * resume may ask the server whether the delete button should show. Saving runs onSaveClick for
 * validation and a summary dialog, then onEditConfirm, which either saves at once or goes through
 * the lock dialog to onCreateConfirm. Teacher entry goes to TeacherListFragment with request code
 * 1100, and the names come back through onActivityResult.
 */
package app.course.detail;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ImageSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import app.ui.helper.ErrorCallback;
import app.ui.helper.ValueCallback;
import app.course.CourseEditPresenter;
import app.auth2.IgnoreErrorHandler;
import app.ui.binding.CourseEditBindingBase;
import app.assignment.model.CourseSummary;
import app.assignment.model.CourseSummaryWithId;
import app.model.response.CourseCancelResponse;
import app.model.response.CourseResponse;
import app.model.response.UserResponse;
import app.auth.AuthTokenHelper;
import app.ui.base.BaseFragment;
import app.analytics.UserProperties;
import app.util.StringUtils;

import com.caldaza.R;
import com.caldaza.repository.api.CourseApi;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;

import timber.log.Timber;

/**
 * 授業情報の追加
 */
public class CourseEditFragment extends BaseFragment {

    /**
     * Created on the first onResume and kept for the fragment's lifetime; every dialog callback
     * below reads course, teachers, user and saving from it.
     */
    public CourseEditPresenter viewModel;
    /**
     * Rebound to the current view in onActivityCreated, so it is replaced whenever the view is
     * recreated.
     */
    public CourseEditBindingBase binding;

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        this.binding = CourseEditBindingBase.bind(this.getView());
    }

    @Override
    public void onResume() {
        super.onResume();

        // The presenter is made once. Views and listeners are set up once per view: coming back
        // from the teacher list the view and binding are new, so they are set up again.
        if (this.viewModel == null) {
            this.viewModel = new CourseEditPresenter(this);
        }
        // The save button's listener marks this view as already set up, so a plain resume neither
        // refills the fields nor adds the text watchers a second time.
        if (!this.binding.saveButton.hasOnClickListeners()) {

            // ツールバーの表示
            this.binding.toolbarDefault.titleText.setText(this.viewModel.isNewCourse() ? this.viewModel.course.title : this.viewModel.getWeekdayText() + this.viewModel.getPeriodText());
            this.binding.toolbarDefault.backButton.setOnClickListener(view -> { this.hideKeyboard(); this.popBackStack(); });

            // ラベル文字
            if (this.viewModel.isNewCourse()) {
                // A CourseSummaryWithId with a positive original_course_id gets the locked-course
                // notice; any other course gets the general edit notice.
                if (this.viewModel.course != null && this.viewModel.course instanceof CourseSummaryWithId && ((CourseSummaryWithId)this.viewModel.course).original_course_id > 0) {
                    this.binding.labelText.setText(R.string.edit_locked_course_notice);
                } else {
                    this.binding.labelText.setText(R.string.edit_course_notice);
                }
            } else {
                this.binding.labelText.setText(R.string.create_course_notice);
            }

            // 授業名の設定
            EditText lessonNameEditText = this.binding.memoEdit;
            // Validation in onSaveClick reads viewModel.course.title, not this field's text.
            lessonNameEditText.setText(this.viewModel.course.title);
            lessonNameEditText.addTextChangedListener(this.viewModel.createTitleWatcher());
            // ヒントの設定
            final SpannableStringBuilder titleEditTextHint = new SpannableStringBuilder();
            titleEditTextHint.append(this.getResources().getString(R.string.msg_require_offical_title_margin));
            // The image span is drawn over the first character of the hint string, so that string
            // must be at least one character long or setSpan throws.
            titleEditTextHint.setSpan(new ImageSpan(this.getContext(), 2131231121), 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            lessonNameEditText.setHint(titleEditTextHint);

            // 教員名の設定
            EditText teacherNameEditText = this.binding.roomEdit;
            View teacherLabelLayout = this.binding.contentLayout;
            TextView teacherLabelTextView = this.binding.timeText;
            // Reads only the first entry of course.teachers, so that list must not be empty.
            teacherNameEditText.setText(this.viewModel.course.teachers.get(0).fullname);
            teacherNameEditText.addTextChangedListener(this.viewModel.createTeacherNameWatcher());
            // The layout and the summary text both open the teacher list, so whichever one is
            // visible is clickable.
            teacherLabelLayout.setOnClickListener(this::onTeacherClick);
            teacherLabelTextView.setOnClickListener(this::onTeacherClick);
            // レイアウトの切り替え
            if (this.viewModel.countTeachers() > 0) {
                teacherLabelLayout.setVisibility(View.GONE);
                teacherLabelTextView.setVisibility(View.VISIBLE);
                teacherLabelTextView.setText(this.viewModel.getTeacherSummary(this.getContext()));
            } else {
                teacherLabelLayout.setVisibility(View.VISIBLE);
                teacherLabelLayout.setOnClickListener(this::onTeacherClick);
                teacherLabelTextView.setVisibility(View.GONE);
            }
            // ヒントの設定
            final SpannableStringBuilder teacherNameHint = new SpannableStringBuilder();
            teacherNameHint.append(this.getResources().getString(R.string.msg_require_teacher_fullname_margin));
            teacherNameHint.setSpan(new ImageSpan(this.getContext(), 2131231122), 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            teacherNameEditText.setHint(teacherNameHint);

            // 教室の設定
            EditText roomNameEditText = this.binding.nameEdit;
            // Reads only the first class time, so course.times must not be empty; onSaveClick and
            // onDeleteConfirm also use index 0.
            roomNameEditText.setText(this.viewModel.course.times.get(0).room_name);
            roomNameEditText.addTextChangedListener(this.viewModel.createRoomNameWatcher());
            // ヒントの設定
            final SpannableStringBuilder roomNameEditTextHint = new SpannableStringBuilder();
            roomNameEditTextHint.append(this.getResources().getString(R.string.msg_require_offical_title_margin));
            roomNameEditTextHint.setSpan(new ImageSpan(this.getContext(), 2131231120), 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            roomNameEditText.setHint(roomNameEditTextHint);

            // 保存ボタン
            this.binding.saveButton.setOnClickListener(view -> this.onSaveClick(view));

            // アナリティクスログ
            String pageName = this.viewModel.isNewCourse() ? "LessonEditPage" : "LessonCreatePage";
            StringUtils.trackScreenView(this.getActivity(), pageName);
        }

        // Runs on every resume, not just the first, so the delete button's visibility is checked
        // again each time the screen comes back.
        if (this.viewModel.isDelete && this.viewModel.course != null && this.viewModel.course instanceof CourseSummaryWithId) {
            // 授業のユーザー情報を取得して削除ボタンの表示を切り替える
            CourseEditPresenter presenter = this.viewModel;
            // The click listener is attached whether or not the button shows, but a view set to
            // GONE cannot be clicked.
            ValueCallback<Boolean> onDeletable = isDelete -> {
                // レイアウトの切り替え
                this.binding.titleText.setVisibility(isDelete ? View.VISIBLE : View.GONE);
                this.binding.titleText.setOnClickListener(this::showDeleteConfirm);
            };
            CourseSummary course = presenter.course;
            if (course != null && course instanceof CourseSummaryWithId) {
                AuthTokenHelper repository = presenter.repository;
                long courseId = ((CourseSummaryWithId) course).course_id;
                // The course-user response goes to presenter.checkUserCanEdit together with
                // onDeletable, which receives the resulting flag.
                ValueCallback<UserResponse> onUserLoaded = userResponse -> presenter.checkUserCanEdit(onDeletable, userResponse);
                ErrorCallback errorHandler = IgnoreErrorHandler.INSTANCE;
                // The request runs on the IO scheduler and delivers on the main thread, so the
                // callbacks may touch views; its subscription is kept in sessionCache, which
                // onDestroy clears.
                repository.sessionCache.add(repository.httpClient.create(CourseApi.class).getCourseUser(repository.token, courseId)
                        .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                        .subscribe(onUserLoaded::onResult, errorHandler::onError));
            }
        }
    }

    @Override
    public View createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_course_edit, container, false);
    }

    @Override
    public void onDestroy() {
        // 通信のキャンセル
        super.onDestroy();
        this.viewModel.repository.sessionCache.clear();
    }

    /**
     * 削除ボタンが押された時の処理
     */
    public final void showDeleteConfirm(View view) {
        // The listener passed here, onDeleteConfirm, is what sends the delete request.
        this.showConfirmDialog(R.string.msg_delete_confirm, this::onDeleteConfirm);
    }

    /**
     * Deletes by the first class time's weekday and period plus course_id; the response's result
     * flag chooses between the success dialog, which leads home on its button or on dismiss, and a
     * notice dialog that only closes.
     */
    public final void onDeleteConfirm(DialogInterface dialog, int which) {
        CourseEditPresenter presenter = this.viewModel;
        ValueCallback<CourseCancelResponse> onDeleted = commentResponse -> {
            if (commentResponse.body.result) {
                // 削除完了メッセージを表示する
                // アナリティクスイベントを送信
                UserProperties.UserPropertiesBuilder event = (UserProperties.UserPropertiesBuilder) UserProperties.newBuilder();
                event.eventName = "Lesson";
                event.eventValue = "DeleteComp";
                event.setUniversity(this.viewModel.user.univ_name);
                event.setLesson(this.viewModel.course.title);
                StringUtils.trackEvent(event.build());
                this.showConfirmDialog(R.string.msg_course_comp_delete, (dialog2, idx) -> this.finishAndGoHome(), dialog2 -> this.finishAndGoHome());

            } else {
                // 削除できない旨のメッセージを表示する
                this.showConfirmDialog(R.string.msg_course_comp_delete_other_user, (dialog2, idx) -> { }, dialog2 -> { });
            }
        };
        ErrorCallback onDeleteError = exception -> this.showErrorDialog(R.string.msg_course_error_delete, exception);
        CourseSummary course = presenter.course;
        // 二重送信の防止
        if (course != null && !presenter.saving && course instanceof CourseSummaryWithId) {
            // saving is set before the request starts, so further confirms are ignored while it
            // stays true; only a CourseSummaryWithId, which carries course_id, can be deleted, and
            // the response and error pass through presenter.onSaveComplete and onSaveError first.
            presenter.saving = true;
            presenter.repository.deleteCourseAsync(presenter.view.getContext(), presenter.course.times.get(0).weekday, presenter.course.times.get(0).num, ((CourseSummaryWithId) presenter.course).course_id,
                    response -> presenter.onSaveComplete(onDeleted, response), error -> presenter.onSaveError(onDeleteError, error));
        }
    }


    /**
     * 保存ボタンが押された時の処理
     */
    private void onSaveClick(View view) {
        // 入力チェック
        boolean error = false;
        // An empty presenter title puts an error on memoEdit and returns without showing the
        // confirmation dialog.
        if (this.viewModel.course.title.length() <= 0) {
            this.binding.memoEdit.setError(this.getResources().getString(R.string.msg_required_entry));
            error = true;
        }
        if (error) {
            return;
        }
        // 保存確認
        StringBuilder builder = new StringBuilder();
        // The summary's first line tells an update from a create by whether the course is a
        // CourseSummaryWithId.
        if (this.viewModel.course instanceof CourseSummaryWithId) {
            builder.append("下記の内容で授業を更新します\n");
        } else {
            builder.append("下記の内容で授業を作成します\n");
        }
        builder.append("授業名："+ StringUtils.trimWhitespace(this.viewModel.course.title) +"\n");
        if (!this.viewModel.hasTeacher()) {
            builder.append("教員　：未登録\n");
        } else {
            builder.append("教員　：");
            int teacherIdx = 0;
            for (CourseSummary.TeacherInfo teacherInfo: this.viewModel.teachers) {
                if (teacherInfo.isNotNull() == false) {
                    continue;
                }
                if (teacherIdx == 0) {
                    builder.append(teacherInfo.fullname);
                } else {
                    builder.append(" / "+ teacherInfo.fullname);
                }
                teacherIdx++;
            }
            builder.append("\n");
        }
        final CourseSummary.ClassTime classTime = this.viewModel.course.times.get(0);
        builder.append(this.viewModel.getWeekdayText() + "：" + this.viewModel.getPeriodText() +"\n");
        // The room line shows the first class time's room_name when hasRoomName() is true, and 未登録
        // otherwise.
        builder.append("教室　：" + (this.viewModel.hasRoomName() ? classTime.room_name : "未登録"));
        this.showConfirmDialog(builder.toString(), this::onEditConfirm);
    }

    /**
     * 保存確認ダイアログで確定された時の処理
     */
    public final void onEditConfirm(DialogInterface dialog, int which) {
        // When isNewCourse() is false the save goes through the lock dialog and onCreateConfirm;
        // when true it saves at once, logs EditComp and shows the update dialog, which returns
        // home on its button or on dismiss.
        if (this.viewModel.isNewCourse() == false) {
            // 新規作成時はロック確認ダイアログを表示
            this.showLockCourseDialog(this::onCreateConfirm);
        } else {
            this.viewModel.save(
                    (ValueCallback<CourseCancelResponse>) res -> {
                        // アナリティクスイベントを送信
                        UserProperties.UserPropertiesBuilder event = (UserProperties.UserPropertiesBuilder) UserProperties.newBuilder();
                        event.eventName = "Lesson";
                        event.eventValue = "EditComp";
                        event.setUniversity(this.viewModel.user.univ_name);
                        event.setLesson(this.viewModel.course.title);
                        StringUtils.trackEvent(event.build());
                        // 更新完了メッセージを表示する
                        this.showConfirmDialog(R.string.msg_course_comp_update, (dialog2, which2) -> this.finishAndGoHome(), dialog2 -> this.finishAndGoHome());
                    },
                    exception -> this.showErrorDialog(R.string.msg_course_error_update, exception)
            );
        }
    }

    /**
     * ロック確認ダイアログの処理
     */
    public final void onCreateConfirm(DialogInterface dialog, int which) {
        // The positive button saves without locking and logs an unlocked create; the negative
        // button saves and then locks through postSaveCourse; any other button value does nothing.
        if (which == DialogInterface.BUTTON_POSITIVE) {
            // 授業の新規作成
            this.viewModel.save(
                    (ValueCallback<CourseCancelResponse>) created -> {
                        // アナリティクスイベントを送信
                        this.logCreate(false);
                        // 作成完了メッセージを表示する
                        this.showConfirmDialog(R.string.msg_course_comp_create, (dialog2, which2) -> this.finishAndGoHome(), dialog2 -> this.finishAndGoHome());

                    },
                    exception -> this.showErrorDialog(R.string.msg_course_error_create, exception)
            );

        } else if (which == DialogInterface.BUTTON_NEGATIVE) {
            // 授業ロック機能をONに
            CourseEditPresenter presenter = this.viewModel;
            ValueCallback<CourseResponse> onLocked = created -> {
                // アナリティクスイベントを送信
                this.logCreate(true);
                // 作成完了メッセージを表示する
                this.showConfirmDialog(R.string.msg_course_comp_create, (dialog2, which2) -> this.finishAndGoHome(), dialog2 -> this.finishAndGoHome());
            };
            // Used when the save itself fails, before any lock is tried.
            ErrorCallback onCreateError = exception -> {
                // アナリティクスイベントを送信
                this.logCreate(false);
                // 作成失敗ダイアログを表示する
                this.showErrorDialog(R.string.msg_course_error_create, exception);
            };
            // Passed only to postSaveCourse, which runs after the save reported success; its
            // dialog's button still leads home.
            ErrorCallback onLockError = exception -> {
                // アナリティクスイベントを送信
                this.logCreate(false);
                // ロック失敗ダイアログを表示して画面を閉じる
                this.showErrorDialog(R.string.msg_error_course_lock, exception, (dialog2, which2) -> this.finishAndGoHome());
            };
            CourseSummary course = presenter.course;
            // Only a course that is not a CourseSummaryWithId is created here, and not while a
            // save is in progress; otherwise the negative button does nothing.
            if (course != null && !(course instanceof CourseSummaryWithId) && !presenter.saving) {
                presenter.save(response -> presenter.postSaveCourse(onLocked, onLockError, response), onCreateError);
            }
        }
    }

    /**
     * Sends the CreateComp event with the university and the lesson title; lockState=lock is added
     * only for a locked create, so unlocked creates carry no lock property.
     */
    public final void logCreate(boolean isLock) {
        // アナリティクスイベントを送信
        UserProperties.UserPropertiesBuilder event = (UserProperties.UserPropertiesBuilder) UserProperties.newBuilder();
        event.eventName = "Lesson";
        event.eventValue = "CreateComp";
        event.setUniversity(this.viewModel.user.univ_name);
        event.setLesson(this.viewModel.course.title);
        if (isLock) {
            event.properties.put("lockState", "lock");
        }
        StringUtils.trackEvent(event.build());
    }

    /**
     * 先生の情報入力ボタンがクリックされた時の処理
     */
    public final void onTeacherClick(View view) {
        this.hideKeyboard();
        // エラーのクリア
        this.binding.memoEdit.setError(null);
        // フォーカスのクリア
        this.binding.memoEdit.clearFocus();
        this.binding.roomEdit.clearFocus();
        this.binding.nameEdit.clearFocus();

        // フラグメントを作成して画面遷移
        ArrayList<CourseSummary.TeacherInfo> teachers = this.viewModel.teachers;

        TeacherListFragment fragment = new TeacherListFragment();
        Bundle bundle = new Bundle();
        // The teacher list gets viewModel.teachers under course_teacher_data and this fragment as
        // target with request code 1100, which onActivityResult matches when reading the names
        // back.
        bundle.putParcelableArrayList("course_teacher_data", teachers);
        fragment.setArguments(bundle);
        fragment.setTargetFragment(this, 1100);
        this.replaceFragment(fragment, R.id.course_layout);
    }

    /**
     * Does nothing without an attached activity or without a focused view that has a window token;
     * otherwise asks the input method manager to hide the soft keyboard from that window.
     */
    public final void hideKeyboard(){
        if (this.baseActivity != null) {
            InputMethodManager inputMethodManager = (InputMethodManager) this.baseActivity.getSystemService(Context.INPUT_METHOD_SERVICE);
            if (this.baseActivity.getCurrentFocus() != null && this.baseActivity.getCurrentFocus().getWindowToken() != null) {
                inputMethodManager.hideSoftInputFromWindow(this.baseActivity.getCurrentFocus().getWindowToken() , InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data){
        Timber.d("onActivityResult requestCode:" + requestCode + " resultCode:" + resultCode);
        // 担当教員を登録した場合
        if (requestCode == 1100 && resultCode == Activity.RESULT_OK){
            // Names are copied back by position, so data must be non-null and the returned array
            // must have at least as many entries as viewModel.teachers.
            String[] names = data.getStringArrayExtra("course_teacher_data_back");
            int idx = 0;
            for (CourseSummary.TeacherInfo teacherInfo: this.viewModel.teachers) {
                teacherInfo.fullname = names[idx++];
            }

            // レイアウトの切り替え
            if (this.viewModel.countTeachers() > 0) {
                this.binding.contentLayout.setVisibility(View.GONE);
                this.binding.timeText.setVisibility(View.VISIBLE);
                this.binding.timeText.setText(this.viewModel.getTeacherSummary(this.getContext()));
            } else {
                this.binding.contentLayout.setVisibility(View.VISIBLE);
                this.binding.timeText.setVisibility(View.GONE);
            }
        }
    }
}
