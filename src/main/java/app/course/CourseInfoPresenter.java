/*
 * Keeps the course id from the fragment arguments, 0 when absent, and a course repository set up
 * with the user's token. The handlers store or forward a result and clear the loading flag.
 */
package app.course;

import app.assignment.model.Course;
import app.auth.CourseRepository;
import app.db.timetable.UserEntity;
import app.login.SimpleResponse;
import app.model.response.CourseCancelResponse;
import app.ui.base.BaseFragment;
import app.ui.helper.ErrorCallback;
import app.ui.helper.ValueCallback;

import timber.log.Timber;

public class CourseInfoPresenter {

    // 処理中か否か
    public boolean loading;

    // データ
    public long courseId;
    public Course courseInfo;

    // 親フラグメント
    public BaseFragment view;

    // リポジトリ
    public CourseRepository repository;
    // ユーザ DB データ
    public UserEntity user;

    public CourseInfoPresenter(BaseFragment view) {
        Timber.d("CourseDetailPresenter Init");

        this.courseId = view.getArguments().getLong("bunlde_key_detail_course_id", 0);

        // リポジトリ初期化
        repository = new CourseRepository(view.getContext());
        // ユーザ情報取得
        user = repository.getConfig2();
        // 認証キーを設定
        repository.token = user.authToken;

        this.view = view;
    }

    /**
     * Stores the course before forwarding it; unlike the other handlers, it leaves loading
     * unchanged.
     */
    public void onCourseLoaded(final ValueCallback<Course> complete, Course course) {
        this.courseInfo = course;
        complete.onResult(this.courseInfo);
    }

    public void onLoadError(final ErrorCallback error, Throwable e) {
        loading = false;
        error.onError(e);
    }

    /**
     * loading is cleared before the callback runs, so the callback already sees it as false.
     */
    public void onResultLoaded(final ValueCallback<SimpleResponse> complete, SimpleResponse response) {
        loading = false;
        complete.onResult(response);
    }

    public void onCourseError(final ErrorCallback error, Throwable e) {
        loading = false;
        error.onError(e);
    }

    public void onResponse(final ValueCallback<CourseCancelResponse> complete, CourseCancelResponse response) {
        loading = false;
        complete.onResult(response);
    }
}
