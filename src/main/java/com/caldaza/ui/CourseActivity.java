/*
 * Hosts either a course detail fragment or a course search fragment, chosen by whether a positive
 * course ID came in the intent. Every creation also starts a refresh of the course list from the
 * API. A back press finishes the activity directly unless an edit or teacher-list fragment is
 * attached, in which case the default handling pops the fragment back stack.
 */
package com.caldaza.ui;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import app.data.CourseListRepository;
import app.ui.base.AuthAwareActivity;
import app.course.detail.CourseDetailFragment;
import app.course.detail.CourseEditFragment;
import app.course.detail.CourseSearchFragment;
import app.course.detail.TeacherListFragment;

import com.caldaza.R;

import java.util.List;

/**
 * コース詳細またはコース検索を表示するActivity
 */
public class CourseActivity extends AuthAwareActivity {


    @Override
    public void onBackPressed() {

        // 戻る処理をActivity側で制御する
        boolean finish = true;

        FragmentManager fm = getSupportFragmentManager();
        List<Fragment> fragmentList = fm.getFragments();
        // One matching fragment among those currently added is enough to switch to back-stack
        // handling; an empty list finishes the activity.
        for (Fragment fragment : fragmentList) {
            // コース、教員別一覧は戻るキーでActivity内のバックスタックに戻る
            if (fragment instanceof CourseEditFragment || fragment instanceof TeacherListFragment) {
                finish = false;
                break;
            }
        }

        if (finish) {
            finish();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_course);

        long courseId = getIntent().getLongExtra("bundle_key_course_id", 0L);
        // The ID defaults to 0, so a missing, zero or negative ID opens search instead of detail.
        if (0L < courseId) {
            CourseDetailFragment courseDetailFragment = new CourseDetailFragment();
            Bundle bundle1 = new Bundle();
            bundle1.putLong("bunlde_key_detail_course_id", courseId);
            courseDetailFragment.setArguments(bundle1);

            this.replaceFragment(courseDetailFragment, R.id.course_layout, false);
        } else {
            // When the extras are absent, week day falls back to 0 and num to 1 before being
            // handed to the search fragment.
            int weekDay = getIntent().getIntExtra("bundle_key_week_day", 0);
            int num = getIntent().getIntExtra("bundle_key_num", 1);

            CourseSearchFragment courseSearchFragment = new CourseSearchFragment();
            Bundle bundle = new Bundle();
            bundle.putInt("course_search_week", weekDay);
            bundle.putInt("course_search_num", num);
            courseSearchFragment.setArguments(bundle);
            this.replaceFragment(courseSearchFragment, R.id.course_layout, false);
        }

        // リストはAPIから更新
        CourseListRepository courseRepository = new CourseListRepository(getApplicationContext());
        // The refresh is started after the fragment is placed and is not waited for, so the
        // fragment may first show previously stored data.
        courseRepository.refresh();
    }

}
