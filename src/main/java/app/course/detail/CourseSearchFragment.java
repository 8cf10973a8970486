/*
 * Lists courses for one weekday and period and lets the user register one, or open a new-course
 * edit screen for that slot. CourseDetailPresenter holds the slot, user, semester, paging state
 * and listCallback; typing and the IME search key call its search, the close button empties the
 * query, and CourseListScrollListener loads further pages at the bottom. Results come back through
 * CourseListCallback into showCourses. Registering goes through a confirmation and then a lock
 * dialog, whose negative button registers and locks while any other choice only registers.
 */
package app.course.detail;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import app.ui.helper.ErrorCallback;
import app.ui.helper.ValueCallback;
import app.course.CourseDetailPresenter;
import app.ui.binding.BaseCourseSearchBinding;
import app.assignment.model.CourseSummary;
import app.db.timetable.ConfigEntity;
import app.db.timetable.UserEntity;
import app.model.response.CourseCancelResponse;
import app.model.response.CourseResponse;
import app.model.type.Weekday;
import app.ui.adapter.CourseSearchAdapter;
import app.ui.base.BaseFragment;
import app.analytics.UserProperties;
import app.util.StringUtils;

import com.caldaza.R;

import java.util.ArrayList;

/**
 * 授業の検索
 */
public class CourseSearchFragment extends BaseFragment {


    public BaseCourseSearchBinding binding;
    public CourseDetailPresenter viewModel;
    public CourseSearchAdapter adapter;
    /**
     * Last row index past the visible rows as seen by CourseListScrollListener, kept so repeated
     * scroll callbacks at the same bottom position do not fetch again.
     */
    public int lastVisibleItem;

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        this.binding = BaseCourseSearchBinding.bind(this.getView());

        // viewModel is created here, before onResume uses it to set listCallback and run the first
        // search.
        this.viewModel = new CourseDetailPresenter(this);

        TextView courseSearchTitle = this.binding.toolbar.titleText;
        // The title is the weekday's long text, the period number and 時限; for period 3 it ends in
        // 3時限.
        courseSearchTitle.setText(this.viewModel.searchWeek.toStringMax(this.viewModel.view.getContext()) + String.valueOf(this.viewModel.searchNum) +"時限");
        this.binding.toolbar.backButton.setOnClickListener((view) -> finishActivity());

        this.binding.courseSearch.setIconified(false);
        this.binding.courseSearch.setQueryHint(this.getString(R.string.coursename_or_teachersname_search));
        this.binding.courseSearch.setFocusable(true);
        this.binding.courseSearch.requestFocusFromTouch();
        this.binding.courseList.setOnScrollListener(new CourseListScrollListener(this));
        this.binding.saveButton.setOnClickListener(this::onSaveClick);

        ( (TextView) this.getActivity().findViewById(R.id.search_src_text)).addTextChangedListener(new SearchTextWatcher(this));
        ((TextView) this.getActivity().findViewById(R.id.search_src_text)).setOnEditorActionListener(new SearchEditorActionListener(this));
        this.getActivity().findViewById(R.id.search_close_btn).setOnClickListener(new ClearSearchClickListener(this));
    }

    @Override
    public View createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_course_search, container, false);
    }

    @Override
    public void onDestroy() {
        // 通信のキャンセル
        super.onDestroy();
        this.viewModel.repository.sessionCache.clear();
    }

    @Override
    public void onResume() {
        super.onResume();

        // Each resume installs a new callback bound to this fragment and runs an empty search, so
        // the list reloads every time the screen reappears.
        this.viewModel.listCallback = new CourseListCallback(this);
        this.viewModel.search("");
    }

    /**
     * 保存ボタンが押された時の処理
     */
    private void onSaveClick(View view) {
        // 事前情報と指定した日時でフラグメントを作成して画面遷移
        CourseDetailPresenter presenter = this.viewModel;
        Weekday searchWeek = presenter.searchWeek;
        int searchNum = presenter.searchNum;
        UserEntity user = presenter.user;
        ConfigEntity semester = presenter.semester;
        CourseEditFragment fragment = new CourseEditFragment();
        Bundle bundle = new Bundle();
        // The edit fragment gets a fresh CourseSummary for the same weekday, period, user and
        // semester under course_edit_data, not any course from the list.
        bundle.putParcelable("course_edit_data", new CourseSummary(searchWeek, searchNum, user, semester));
        fragment.setArguments(bundle);
        replaceFragment(fragment, R.id.course_layout);
    }

    /**
     * Walks the view tree depth-first, giving the view and every descendant the same enabled
     * state.
     */
    public final void setEnabledRecursive(View view, boolean enabled){
        view.setEnabled(enabled);
        if ( view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int idx = 0; idx < group.getChildCount(); idx++) {
                setEnabledRecursive(group.getChildAt(idx), enabled);
            }
        }
    }

    /**
     * 結果を表示する
     */

    public final void showCourses(ArrayList<CourseResponse.CourseInfo> results) {
        if (results == null || results.size() <= 0) {
            this.binding.courseList.setAdapter(null);
            return;
        }
        // Each non-empty result replaces the adapter with a new one over the given list; tapping a
        // row calls onCourseSelected.
        this.adapter = new CourseSearchAdapter(this.getContext(), results, this::onCourseSelected);
        this.binding.courseList.setAdapter(this.adapter);
    }

    /**
     * 授業が選択された時の処理
     */
    public final void onCourseSelected(CourseResponse.CourseInfo course) {
        this.binding.courseSearch.clearFocus();

        // 受講確認ダイアログ
        this.showConfirmDialog(this.getString(R.string.msg_confirm_course_take, course.title), ((dialog, which) -> {
            // The confirmation opens the lock dialog, and the lock dialog's choice decides between
            // registering with a lock and registering only.
            showLockCourseDialog((dialogLock, whichLock) -> {
                if (whichLock == DialogInterface.BUTTON_NEGATIVE) {
                    // 登録時にロックにする場合
                    CourseDetailPresenter presenter = this.viewModel;
                    ValueCallback<CourseResponse> onLocked = (courseResponse) -> {
                        // アナリティクスイベントを送信
                        this.logRegister(course, true);
                        this.finishAndGoHome();
                    };
                    ErrorCallback onRegisterError = (lock) -> {
                        // アナリティクスイベントを送信
                        this.logRegister(course, false);
                        // 登録失敗ダイアログを表示する
                        showErrorDialog(R.string.msg_course_error_register, lock);
                    };
                    ErrorCallback onLockError = (error) -> {
                        // アナリティクスイベントを送信
                        this.logRegister(course, false);
                        // ロック失敗ダイアログを表示して画面を閉じる
                        showErrorDialog(R.string.msg_error_course_lock, error, (dialog2, which2) -> this.finishAndGoHome());
                    };
                    // Registration comes first and its response goes to
                    // presenter.loadCourseDetail; a failed registration reports through
                    // onRegisterError, a later lock failure through onLockError, whose dialog
                    // still leads home.
                    presenter.repository.takeCourseAsync(course.id, response -> presenter.loadCourseDetail(course, onLocked, onLockError, response), onRegisterError);
                } else {
                    // ロックにしない場合 ----
                    CourseDetailPresenter presenter = this.viewModel;
                    ValueCallback<CourseCancelResponse> onRegistered = (courseResponse) -> {
                        // アナリティクスイベントを送信
                        this.logRegister(course, false);
                        // 登録完了後の画面遷移
                        this.finishAndGoHome();
                    };
                    ErrorCallback onRegisterError = (error) -> showErrorDialog(R.string.msg_course_error_register, error);
                    presenter.repository.takeCourseAsync(course.id, onRegistered, onRegisterError);
                }
            });
        }));
    }

    /**
     * Uses the same CreateComp event as the edit screen's create log, with the chosen course's
     * title, and adds lockState=lock only for a locked registration.
     */
    public final void logRegister(CourseResponse.CourseInfo course, boolean isLock) {
        // アナリティクスイベントを送信
        UserProperties.UserPropertiesBuilder event = (UserProperties.UserPropertiesBuilder) UserProperties.newBuilder();
        event.eventName = "Lesson";
        event.eventValue = "CreateComp";
        event.setUniversity(this.viewModel.user.univ_name);
        event.setLesson(course.title);
        if (isLock) {
            event.properties.put("lockState", "lock");
        }
        StringUtils.trackEvent(event.build());
    }

    /**
     * These static entry points let CourseListCallback and CourseListScrollListener reach the
     * fragment's list, keyboard and error dialogs.
     */
    public static void renderList(CourseSearchFragment fragment, ArrayList results) {
        fragment.showCourses(results);
    }

    public static void hideKeyboard(CourseSearchFragment fragment) {
        if (fragment.baseActivity != null) {
            InputMethodManager inputMethodManager = (InputMethodManager) fragment.baseActivity.getSystemService(Context.INPUT_METHOD_SERVICE);
            if (fragment.baseActivity.getCurrentFocus() != null && fragment.baseActivity.getCurrentFocus().getWindowToken() != null) {
                inputMethodManager.hideSoftInputFromWindow(fragment.baseActivity.getCurrentFocus().getWindowToken() , InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }
    }

    public static void showError(CourseSearchFragment fragment, int msgResId, Throwable error) {
        fragment.showErrorDialog(msgResId, error);
    }

    /**
     * Unlike showError, passes a click listener, which CourseListCallback uses to fetch again.
     */
    public static void showErrorWithRetry(CourseSearchFragment fragment, int msgResId, DialogInterface.OnClickListener listener, Throwable error) {
        fragment.showErrorDialog(msgResId, listener, error);
    }

}
