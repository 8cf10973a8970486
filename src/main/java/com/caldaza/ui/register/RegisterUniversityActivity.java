/*
 * Searches universities and records the chosen one in the shared UserProfile. onCreate opens the
 * search view, starts an empty-query search through UniversitySearcher, and attaches text,
 * editor-action, scroll and close-button listeners that each receive this activity. Results come
 * back through showUniversities, which builds a UniversityCourseAdapter. Its click handler saves
 * the university, clears department and subject when the name changed, and opens
 * RegisterDepartmentActivity with a RegisterOption. The static ...For helpers call the matching
 * instance method on the activity passed in.
 */
package com.caldaza.ui.register;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;

import app.ui.binding.SearchListBinding;
import app.login.RegisterOption;
import app.login.UserProfile;
import app.university.UniversityResponse;
import app.profile.UniversitySearcher;
import app.ui.base.BaseActivity;
import app.register.ui.UniversityClickListener;
import app.register.ui.UniversityEditorActionListener;
import app.register.ui.UniversityScrollListener;
import app.register.ui.UniversitySearchCallback;
import app.register.ui.UniversityTextWatcher;
import app.ui.adapter.UniversityCourseAdapter;

import com.caldaza.GlobalApplication;
import com.caldaza.R;
import com.caldaza.ui.SplashActivity;

import java.util.ArrayList;
import java.util.ListIterator;
import timber.log.Timber;

public class RegisterUniversityActivity extends BaseActivity {

    public SearchListBinding binding;
    public UserProfile settings;

    /**
     * Set only by showUniversities when the result is non-empty; updateCheckedItem reads it, so it
     * must be set before that call.
     */
    public UniversityCourseAdapter adapter;
    public int position;

    public UniversitySearcher presenter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = DataBindingUtil.setContentView(this, R.layout.activity_register_university);
        presenter = new UniversitySearcher(this);
        presenter.callback = new UniversitySearchCallback(this);
        settings = ((GlobalApplication) this.getApplication()).getRemoteConfig();

        binding.toolbarBinding.titleText.setText(R.string.title_university);
        binding.toolbarBinding.backButton.setOnClickListener(
                __ -> finish()
        );
        // Expanding the search view and requesting focus opens the query field as soon as the
        // screen appears.
        binding.searchView.setIconified(false);
        binding.searchView.setQueryHint(getString(R.string.university_name));
        binding.searchView.setFocusable(true);
        binding.searchView.requestFocusFromTouch();

        // An empty query is searched first, so the list is filled before the user types. The
        // listeners that follow attach to search_src_text, the search view's inner text field,
        // looked up by id.
        presenter.searchUniversities("");
        ((TextView) findViewById(R.id.search_src_text)).addTextChangedListener(new UniversityTextWatcher(this));
        ((TextView) findViewById(R.id.search_src_text)).setOnEditorActionListener(new UniversityEditorActionListener(this));
        binding.listView.setOnScrollListener(new UniversityScrollListener(this));
        findViewById(R.id.search_close_btn).setOnClickListener(new UniversityClickListener(this));
    }

    @Override
    public void onResume() {
        super.onResume();
    }


    @Override
    public void onActivityResult(int reqCode, int resultCode, Intent data) {
        super.onActivityResult(reqCode, resultCode, data);

        // Only a successful reply to the school-info-only request is passed up to this screen's
        // caller, which then finishes.
        if (reqCode == 2001 && resultCode == RESULT_OK) {
            setResult(RESULT_OK, data);
            finish();
        }
    }

    public static void returnToSplashFor(RegisterUniversityActivity activity) {
        activity.returnToSplash();
    }

    /**
     * The splash screen is started with CLEAR_TOP and NEW_TASK, and then finishAffinity closes
     * this activity and every activity below it with the same affinity.
     */
    public final void returnToSplash() {
        Intent intent = new Intent(this, SplashActivity.class);
        intent.setFlags(
                Intent.FLAG_ACTIVITY_CLEAR_TOP
                        | Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);

        finishAffinity();
    }

    /**
     * Checks the saved university, matched by univ_id, among the rows of the last page of 20
     * results.
     */
    public final void updateCheckedItem() {
        Timber.d("onUpdateItem: registerProfile.getUnivId,Nm(): " + settings.getUnivId() + ", " + settings.getUnivNm());

        int count = this.adapter.getCount();
        this.presenter.getPageSize();
        // Worked examples: a count of 45 gives add 5 and end 2, so rows 40 to 44 are scanned. A
        // count of 40 gives add 0, end drops from 2 to 1, and rows 20 to 39 are scanned.
        int add = count % 20;

        int end = count / 20;

        int start;
        if (add == 0) {
            --end;
        }

        this.presenter.getPageSize();
        // Only the items of the last loaded page of 20 are checked
        start = end * 20;

        // The loop reuses end as its row index.
        for (end = start; end < this.adapter.getCount(); ++end) {
            Timber.d("onUpdateItemm: adapter.getItem(" + end + "): " + ((UniversityResponse.University) this.adapter.getItem(end)).univ_id + ((UniversityResponse.University) this.adapter.getItem(end)).name);
            if (((UniversityResponse.University) this.adapter.getItem(end)).univ_id.equals(settings.getUnivId())) {
                this.binding.listView.setItemChecked(end, true);
            }
        }
    }

    public static void showUniversitiesFor(RegisterUniversityActivity activity, ArrayList universities) {
        activity.showUniversities(universities);
    }

    public final void showUniversities(ArrayList<UniversityResponse.University> data) {
        // A null or empty result clears the list by setting a null adapter.
        if (data != null && data.size() > 0) {
            this.adapter = new UniversityCourseAdapter(
                    getApplicationContext(),
                    data,
                    university -> {
                        // The row is found through adapter.getPosition, so the check lands on the
                        // row holding this university object.
                        binding.listView.setItemChecked(this.adapter.getPosition(university), true);
                        binding.searchView.clearFocus();

                        // Department and subject are reset only when the name differs from the
                        // saved one, so picking the same university again keeps them.
                        if (!university.name.equals(settings.getUnivNm())) {
                            settings.setDepartment("", "", "");
                            settings.setSubject("", "", "");
                        }

                        // The university is saved before either branch starts the department
                        // screen.
                        settings.setUniversity(university.sch_ctgry_belng_cd, university.dmstc_sch_cd, university.name, university.phonetic, university.univ_id, university.prefecture);

                        if (this.getIntent() != null && this.getIntent().getBooleanExtra("com.caldaza.select_school_info_only.key", false)) {
                            Intent intent = new Intent(this.getApplicationContext(), RegisterDepartmentActivity.class);
                            intent.putExtra("bundle_key_register_option", new RegisterOption(university));
                            intent.putExtra("com.caldaza.select_school_info_only.key", true);
                            this.startActivityForResult(intent, 2001);
                        } else {
                            Intent intent = new Intent(RegisterUniversityActivity.this, RegisterDepartmentActivity.class);
                            intent.putExtra("bundle_key_register_option", new RegisterOption(university));
                            // Outside school-info-only mode the request code is 3, while
                            // onActivityResult reacts only to 2001.
                            this.startActivityForResult(intent, 3);
                        }
                    }
            );
            this.binding.listView.setAdapter(this.adapter);
        } else {
            this.binding.listView.setAdapter(null);
        }
    }

    /**
     * Matches by name, not by univ_id as in updateCheckedItem. Every matching row is checked at
     * index nextIndex() - 1, the position of the element just read.
     */
    public final void checkSavedUniversity(ArrayList<UniversityResponse.University> universities) {
        if (universities != null && universities.size() > 0) {
            Timber.d("updateView(): アイテムをチェックにする");
            ListIterator iterator = universities.listIterator();

            while (iterator.hasNext()) {
                UniversityResponse.University university = (UniversityResponse.University) iterator.next();
                Timber.d("data.name = " + university.name + ", getUnivName = " + RegisterUniversityActivity.this.settings.getUnivNm());
                if (university.name.equals(RegisterUniversityActivity.this.settings.getUnivNm())) {
                    Timber.d("it.nextIndex() - 1 = " + (iterator.nextIndex() - 1) + ", name = " + university.name);
                    RegisterUniversityActivity.this.binding.listView.setItemChecked(iterator.nextIndex() - 1, true);
                }
            }
        }

    }

    /**
     * Forwards to the inherited retry dialog with the given message resource, retry and cancel
     * listeners, and error.
     */
    public static void showErrorDialogFor(RegisterUniversityActivity activity, int messageId, DialogInterface.OnClickListener retryListener, DialogInterface.OnClickListener cancelListener, Throwable error) {
        activity.showRetryErrorDialog(messageId, retryListener, cancelListener, error);
    }

    public static void hideKeyboard(RegisterUniversityActivity activity) {
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        // The keyboard is hidden only when a view holds focus and has a window token to pass.
        if (activity.getCurrentFocus() != null && activity.getCurrentFocus().getWindowToken() != null) {
            imm.hideSoftInputFromWindow(activity.getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }
}
