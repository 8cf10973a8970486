/*
 * Backs the course edit form. The constructor takes the course and flags from the fragment
 * arguments and pads the teacher list to four input slots. Text watchers write the trimmed input
 * into the course as the user types. save fills an empty room or teacher list with placeholders,
 * keeps only the filled teachers, and serializes the course to JSON. It then sends an update for a
 * CourseSummaryWithId and a create otherwise, with the saving flag blocking overlapping saves.
 */
package app.course;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;

import app.assignment.model.CourseSummary;
import app.assignment.model.CourseSummaryWithId;
import app.auth.CourseRepository;
import app.db.timetable.UserEntity;
import app.model.response.CourseCancelResponse;
import app.model.response.CourseResponse;
import app.model.response.UserResponse;
import app.ui.base.BaseFragment;
import app.ui.helper.ErrorCallback;
import app.ui.helper.ValueCallback;

import com.google.gson.Gson;
import com.caldaza.R;
import com.caldaza.repository.api.CourseApi;

import app.util.StringUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import timber.log.Timber;

import java.util.ArrayList;

/**
 * 講義情報入力編集ロジッククラス
 */
public class CourseEditPresenter {

    // リクエストデータ
    public CourseSummary course;

    // 講師入力欄（先頭が主担当）
    public ArrayList<CourseSummary.TeacherInfo> teachers;
    public boolean isDelete;

    /**
     * True from the start of save until its wrapped success or error callback runs, or until
     * onSaveComplete or onSaveError runs.
     */
    public boolean saving;
    /**
     * The handle name from the arguments, null when absent; it is passed to saveCourseUser after
     * an update.
     */
    public String updateUserHandleName;

    // 親フラグメント
    public BaseFragment view;
    // リポジトリ
    public CourseRepository repository;
    // ユーザ DB データ
    public UserEntity user;


    public CourseEditPresenter(final BaseFragment view) {
        Timber.d("CourseEditPresenter Init");
        final Bundle args = view.getArguments();
        this.course = (CourseSummary) args.getParcelable("course_edit_data");
        this.isDelete = args.getBoolean("course_delete_flg", false);
        Timber.d("CourseEditPresenter isDelete:"+isDelete);
        // リポジトリ
        this.repository = new CourseRepository(view.getContext());
        this.user = repository.getConfig2();
        repository.token = user.authToken;
        // 講師入力欄を4件分用意
        teachers = this.course.teachers;
        for (int i = teachers.size(); i < 4; i++) {
            CourseSummary.TeacherInfo t = new CourseSummary.TeacherInfo();
            t.fullname = "";
            teachers.add(t);
        }

        this.updateUserHandleName = args.getString("update_user_handle_name", null);
        args.getString("create_user_handle_name", null);

        this.view = view;
    }

    /**
     * 現在の講師情報のサマリテキスト
     */
    public String getTeacherSummary(final Context context) {
        final String baseTeacher;
        // Slot 0 is left out of both this count and the name search below.
        final int teacherCount = countTeachers();
        {
            String name = null;
            // Takes the first filled name among slots 1 to 3, and stays null if none is filled.
            for (int i = 1; i < 4; i++) {
                if (teachers.get(i).isNotNull()) {
                    name = teachers.get(i).fullname;
                    break;
                }
            }
            baseTeacher = name;
        }

        // With slots 1 and 3 filled, the count is 2, so the message gets slot 1's name and 1 for
        // the others. Otherwise the name is returned alone, possibly null.
        if (teacherCount > 1) {
            return context.getString(R.string.msg_require_teacher_sub, baseTeacher, teacherCount - 1);
        } else {
            return baseTeacher;
        }
    }

    /**
     * 講義名入力の監視
     */
    public TextWatcher createTitleWatcher() {
        return new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // テキスト変更時処理
                course.title = StringUtils.trimWhitespace(s.toString());
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        };
    }

    /**
     * 講師名入力の監視
     */
    public TextWatcher createTeacherNameWatcher() {
        return new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // テキスト変更時処理
                teachers.get(0).fullname = StringUtils.trimWhitespace(s.toString());
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        };
    }

    public TextWatcher createRoomNameWatcher() {
        return new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // テキスト変更時処理
                course.times.get(0).room_name = StringUtils.trimWhitespace(s.toString());
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        };
    }

    public int countTeachers() {
        int ret = 0;
        for (int i = 1; i < 4; i++) {
            if (teachers.get(i).isNotNull()) {
                ret++;
            }
        }
        return ret;
    }

    public final String getWeekdayText() {
        return course.times.get(0).weekday.toStringMax(view.getContext());
    }

    public final String getPeriodText() {
        // Appends the period suffix to the number, so num 3 gives "3時限".
        return course.times.get(0).num + "時限";
    }

    /**
     * 登録済みの講義かどうかを返す
     */
    public boolean isNewCourse() {
        // True only for a CourseSummaryWithId, the type that save sends as an update; instanceof
        // already rules out null.
        return course != null && course instanceof CourseSummaryWithId;
    }

    public final boolean hasTeacher() {
        for (CourseSummary.TeacherInfo it : teachers) {
            if (it.isNotNull()) {
                return true;
            }
        }
        return false;
    }
    public final boolean hasRoomName() {
        // Input is trimmed by the watcher, so a room name of spaces alone counts as empty.
        return course.times.get(0).room_name.length() > 0;
    }

    // 編集権限の確認: 登録者がいないか自分だけなら編集可
    public void checkUserCanEdit(final ValueCallback complete, final UserResponse response) {
        // 権限チェック
        final ArrayList<UserResponse.UserProfile> users = response.body.user;
        final boolean isOk;
        // A null list refuses editing. An empty list allows it, and so does a single entry whose
        // id equals user.user_id. Two or more entries refuse it.
        if (users == null) {
            isOk = false;
        } else if (users.size() == 0) {
            isOk = true;
        } else if (users.size() == 1 && users.get(0).id == user.user_id) {
            isOk = true;
        } else {
            isOk = false;
        }
        if (isOk) {
            complete.onResult(true);
        } else {
            complete.onResult(false);
        }
    }

    public void save(final ValueCallback<CourseCancelResponse> complete,
                    final ErrorCallback error) {

        // A null course or a save already in progress returns without calling either callback.
        if (course == null || saving) {
            return;
        }
        this.saving = true;
        // Both wrappers clear saving before passing the result on, so a finished or failed save
        // lets the next one run.
        final ValueCallback<CourseCancelResponse> baseComplete = x -> {
            saving = false;
            complete.onResult(x);
        };
        final ErrorCallback baseError = e -> {
            saving = false;
            error.onError(e);
            // 補完したダミーの教室名を元に戻す
            if ("未登録".equals(course.times.get(0).room_name)) {
                course.times.get(0).room_name = "";
            }
        };

        // 未入力の教室名・教員名をダミー値で補完
        if (!hasRoomName()) {
            course.times.get(0).room_name = "未登録";
        }
        // 入力済みの教員だけを送信する
        this.course.teachers = new ArrayList<>();
        if (hasTeacher()) {
            for (CourseSummary.TeacherInfo it : teachers) {
                if (it.isNotNull()) {
                    course.teachers.add(it);
                }
            }
        } else {
            // With no teacher filled, one placeholder teacher is sent instead of an empty list.
            CourseSummary.TeacherInfo teacher = new CourseSummary.TeacherInfo();
            teacher.fullname = "未登録";
            course.teachers.add(teacher);
        }

        // 保存処理
        final String json = new Gson().toJson(course);
        if (course instanceof CourseSummaryWithId) {
            final CourseRepository repo = repository;
            final String handleName = updateUserHandleName;
            // The request is sent only when triggerSyncIfNeeded returns false. It receives
            // baseError, so any error it reports also clears saving.
            if (!repo.triggerSyncIfNeeded(baseError)) {
                repo.disposables.add(repo.httpClient.create(CourseApi.class)
                        .putCourse(repo.token, json)
                        .doOnSuccess(response -> repo.saveCourseUser(handleName, response))
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(baseComplete::onResult, baseError::onError));
            }
        } else {
            final CourseRepository repo = repository;
            if (!repo.triggerSyncIfNeeded(baseError)) {
                repo.disposables.add(repo.httpClient.create(CourseApi.class)
                        .postCourse(repo.token, json)
                        .doOnSuccess(response -> repo.triggerSyncIfNeeded(response))
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(baseComplete::onResult, baseError::onError));
            }
        }
    }

    // 保存完了時: 保存中フラグを戻して通知
    public void onSaveComplete(final ValueCallback complete, CourseCancelResponse response) {
        // Clears saving in the same way as the wrappers in save.
        saving = false;
        complete.onResult(response);
    }

    // 保存失敗時: 保存中フラグを戻して通知
    public void onSaveError(final ErrorCallback error, Throwable e) {
        saving = false;
        error.onError(e);
    }

    public void postSaveCourse(final ValueCallback<CourseResponse> complete,
                              final ErrorCallback error, CourseCancelResponse response) {
        // Locks the course by the id in the save response, not by the id held in course.
        repository.lockCourseAsync(response.body.course_object.id, complete, error);
    }
}
