/*
 * Runs a paged course search for the weekday and period given in the fragment arguments, within
 * the term held in semester. search trims the query and resets page to 1 when the query differs
 * from lastQuery. It calls fetchPage unless a request is running or paging has ended. fetchPage
 * asks for 20 results per page, replaces or extends courses, reports through listCallback, and
 * advances page or sets it to 0.
 */
package app.course;

import app.auth.CourseRepository;
import app.db.timetable.ConfigEntity;
import app.db.timetable.UserEntity;
import app.model.response.CourseCancelResponse;
import app.model.response.CourseResponse;
import app.model.type.Weekday;
import app.ui.base.BaseFragment;
import app.ui.helper.ErrorCallback;
import app.ui.helper.StatefulCallback;
import app.ui.helper.ValueCallback;

import com.caldaza.repository.api.CourseApi;

import app.util.StringUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import timber.log.Timber;

import java.util.ArrayList;

// 講義検索ロジック
public class CourseDetailPresenter {

    // 検索条件
    public Weekday searchWeek;
    /**
     * The period number from the arguments, 0 when the argument is absent.
     */
    public int searchNum;
    // 現在の学期情報
    public ConfigEntity semester;
    // 前回の検索条件
    public String lastQuery;
    // 次の読み込み開始ページ
    public int page;
    // 検索済みデータ
    public ArrayList<CourseResponse.CourseInfo> courses;
    // 処理中か否か
    public boolean loading;
    // 状態を通知するコールバック
    public StatefulCallback<ArrayList<CourseResponse.CourseInfo>> listCallback;

    // 親フラグメント
    public BaseFragment view;
    // リポジトリ
    public CourseRepository repository;
    // ユーザ DB データ
    public UserEntity user;

    /**
     * @param view 親フラグメント
     */
    public CourseDetailPresenter(BaseFragment view) {
        Timber.d("CourseDetailPresenter Init");

        // 引数の検索条件を保持
        this.searchWeek = Weekday.valueOf(view.getArguments().getInt("course_search_week", 0));
        this.searchNum = view.getArguments().getInt("course_search_num", 0);

        // リポジトリ初期化
        repository = new CourseRepository(view.getContext());
        // ユーザ情報取得
        user = repository.getConfig2();
        // 認証キーを設定
        repository.token = user.authToken;

        // 現在の学期
        this.semester = repository.getUser2();

        // 検索情報
        this.courses = new ArrayList<>();
        this.lastQuery = "";
        this.page = 1;

        this.view = view;
    }

    /**
     * 選択された講義をロックする
     */
    public void loadCourseDetail(CourseResponse.CourseInfo item,
                                 final ValueCallback<CourseResponse> complete,
                                 final ErrorCallback error,
                                 CourseCancelResponse response)
    {
        repository.lockCourseAsync(item.id, complete, error);
    }

    public void search(final String query)
    {
        final String normalizedQuery = StringUtils.trimWhitespace(query);
        Timber.d("searchCourse request:" + normalizedQuery + " value:" + lastQuery);

        // 次のページ読み込み前に検索ワードが変わった
        if (!this.lastQuery.equals(normalizedQuery)) {
            // ページをリセット
            page = 1;
        }

        this.lastQuery = normalizedQuery;
        // Skipped while a request runs; that request sees the new lastQuery when it returns. Once
        // page is 0, repeating the same query does nothing until the query changes.
        if (!loading && page > 0) {
            // Sends the normalized query, the form lastQuery holds, so the check on the response
            // holds for the same search.
            fetchPage(normalizedQuery);
        }
    }

    public final void fetchPage(String query)
    {
        final ConfigEntity currentSemester = semester;
        // Cleared only by a matching response or an error, so a query change keeps it true through
        // the follow-up request.
        loading = true;
        repository.disposables.add(repository.httpClient.create(CourseApi.class)
                .searchCourse(
                        repository.token,
                        user.univ_id,
                        currentSemester.year,
                        currentSemester.term,
                        searchWeek.toInt(),
                        searchNum,
                        query,
                        page,
                        20
                )
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        response -> {
                            // If the query changed while this request ran, the latest query is
                            // requested at once and this page is dropped.
                            if (!lastQuery.equals(query)) {
                                // ユーザがワードを変えたので再検索
                                fetchPage(lastQuery);
                                // Returns before courses or page are touched, so page keeps the
                                // value 1 that search set on the query change.
                                return;
                            } else {
                                loading = false;
                            }
                            // page is read before it is advanced, so 1 means this response is the
                            // first page.
                            if (page == 1) {
                                courses = response.body.course;
                            } else {
                                courses.addAll(response.body.course);
                            }

                            if (listCallback != null) {
                                // Later pages only signal completion, because courses has already
                                // grown in place. The first page passes the new list itself.
                                if (page > 1) {
                                    listCallback.onComplete();
                                } else {
                                    listCallback.onSuccess(courses);
                                }
                            }
                            // A full page suggests more results. Page 1 with 20 results moves to
                            // page 2, while 7 results set page to 0.
                            if (response.body.course.size() >= 20) {
                                page++;
                            } else {
                                page = 0; // これ以上読み込まない
                            }
                            Timber.d("updatePage page:" + page);
                        },
                        e -> {
                            // page is left unchanged on error, so the next search requests the
                            // same page again.
                            loading = false;
                            if (listCallback != null) {
                                listCallback.onError2(e);
                            }
                        }
                ));
    }
}
