/*
 * University search screen. Typed queries go to UniversitySearchListener. Results come back
 * through a UniversityLoadCallback registered on CourseDetailPresenter and are shown by
 * showUniversities. Picking a university opens AdmissionListActivity with request code 3, and an
 * OK result is passed back to this screen's caller before it closes. The static helpers let the
 * handler classes reach this activity's instance methods.
 */
package com.caldaza.ui;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.inputmethod.InputMethodManager;

import androidx.databinding.DataBindingUtil;

import app.ui.binding.SearchListBinding2;
import app.model.UniversityResponse;
import app.login.UniversityInfo;
import app.presenter.CourseDetailPresenter;
import app.ui.handler.UniversityClickListener;
import app.ui.handler.UniversityLoadCallback;
import app.ui.handler.UniversityScrollListener;
import app.ui.handler.UniversitySearchListener;
import app.ui.base.BaseActivity;
import app.ui.adapter.UniversityAdapter;

import com.caldaza.R;

import java.util.ArrayList;

public class UniversityActivity extends BaseActivity {
    public SearchListBinding2 binding;
    public int index;

    public CourseDetailPresenter universitySearcher;
    public UniversityAdapter resultAdapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this,
                R.layout.activity_university);
        this.universitySearcher = new CourseDetailPresenter(this);
        binding.toolbarDefault.titleText.setText(R.string.title_university);
        binding.toolbarDefault.backButton.setOnClickListener((view) ->  {
            finish();
        });
        // The search field is expanded and focused at once so the user can type immediately.
        binding.searchView.setIconified(false);
        binding.searchView.setQueryHint(getString(R.string.university_name));
        binding.searchView.setFocusable(true);
        binding.searchView.requestFocusFromTouch();
        binding.searchView.setOnQueryTextListener(new UniversitySearchListener(this));

        binding.searchList.setOnScrollListener(new UniversityScrollListener(this));
        // The close button is found through the activity's whole view tree; if it is missing the
        // lookup returns null and this call throws.
        findViewById(R.id.search_close_btn)
                .setOnClickListener(new UniversityClickListener(this));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data){
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 3 is the one used when a university is picked; the result data is forwarded
        // unchanged.
        if(requestCode == 3 && resultCode == RESULT_OK) {
            setResult(RESULT_OK, data);
            finish();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The callback is replaced and the list is reloaded for an empty query on every resume.
        this.universitySearcher.listener =
                new UniversityLoadCallback(this);
        this.universitySearcher.search("");
    }

    public static void showUniversityList(UniversityActivity activity, ArrayList<UniversityResponse.University> universities) {
        activity.showUniversities(universities);
    }

    public static void hideKeyboard(UniversityActivity activity) {
        activity.hideKeyboard();
    }

    public static void showErrorDialog(UniversityActivity activity, int messageResId, DialogInterface.OnClickListener retryListener,
                                       DialogInterface.OnClickListener cancelListener, Throwable error) {
        activity.showRetryErrorDialog(messageResId, retryListener, cancelListener, error);
    }

    public final void showUniversities(ArrayList<UniversityResponse.University> universities) {
        // A null or empty result removes the adapter, leaving the list blank.
        if (universities != null && universities.size() > 0) {
            resultAdapter = new UniversityAdapter(getApplicationContext(),
                    universities, item -> {
                // The click clears the search focus and wraps the chosen item in a UniversityInfo
                // under "bundle_key_register_option" for the admission list.
                binding.searchView.clearFocus();
                Intent intent  = new Intent(this, AdmissionListActivity.class);
                UniversityInfo registerInfo = new UniversityInfo(item);
                intent.putExtra("bundle_key_register_option", registerInfo);
                startActivityForResult(intent, 3);
            });
            binding.searchList.setAdapter(resultAdapter);
        } else {
            binding.searchList.setAdapter(null);
        }
    }

    public void hideKeyboard() {
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        // Without a focused view or a window token there is nothing to hide, so the call is
        // skipped.
        if (getCurrentFocus() != null && getCurrentFocus().getWindowToken() != null) {
            imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }
}
