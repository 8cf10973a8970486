/*
 * Enrollment step of registration. Each onResume requests the enrollment categories through
 * SchoolApi, with the network call on an io thread and the results on the main thread; a success
 * goes to the loader's onEnrollmentsLoaded and a failure to onEnrollmentsError. The subscription
 * is held in the repository's sessionCache, which onPause clears, so each resume makes one fresh
 * request. A picked row is written into the app-wide UserProfile before the university step opens.
 * In school-info-only mode the step is started for result 2001, and a RESULT_OK is passed back
 * down the chain.
 */
package com.caldaza.ui.register;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ArrayAdapter;

import androidx.databinding.DataBindingUtil;

import app.auth.ContextRepository;
import app.ui.binding.EnrollmentBinding;
import app.login.UserProfile;
import app.university.EnrollmentResponse;
import app.ui.helper.ErrorCallback;
import app.ui.helper.ValueCallback;
import app.profile.EnrollmentLoader;
import app.ui.base.AuthAwareActivity;
import app.register.ui.EnrollmentSearchCallback;

import com.caldaza.GlobalApplication;
import com.caldaza.R;
import com.caldaza.repository.api.SchoolApi;

import java.util.ArrayList;
import java.util.ListIterator;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import timber.log.Timber;

/**
 * Enrollment step: lists the enrollment categories and stores the chosen one, whose school
 * division code the university step searches with.
 */
public class RegisterEnrollmentActivity extends AuthAwareActivity {

    /**
     * Created in onCreate; its sessionStore provides the HTTP client, the token and the
     * subscription cache that onResume and onPause use.
     */
    public EnrollmentLoader presenter;
    public EnrollmentBinding binding;
    /**
     * The profile held by GlobalApplication and shared by every registration step, so a choice
     * made here is still there on later screens.
     */
    public UserProfile registerInfo;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = DataBindingUtil.setContentView(this, R.layout.activity_register_enrollment);
        presenter = new EnrollmentLoader(this);
        registerInfo = ((GlobalApplication) this.getApplication()).getRemoteConfig();

        binding.toolbarDefault.titleText.setText("在籍区分");
        binding.toolbarDefault.backButton.setOnClickListener(
                __ -> finish()
        );
        // Assigned in onCreate, which runs before the first onResume sends a request, so the
        // callback is in place when results arrive.
        presenter.callback = new EnrollmentSearchCallback(this);
    }

    @Override
    public void onResume() {
        super.onResume();

        EnrollmentLoader loader = this.presenter;
        // Request the enrollment categories
        ContextRepository repository = loader.sessionStore;
        ValueCallback<EnrollmentResponse> onSuccess = response -> loader.onEnrollmentsLoaded(response);
        ErrorCallback onFailure = EnrollmentLoader::onEnrollmentsError;
        // Adding the subscription to sessionCache is what lets onPause clear it.
        repository.sessionCache.add(repository.httpClient.create(SchoolApi.class).getEnrollments(repository.token).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(onSuccess::onResult, onFailure::onError));
        Timber.d("requestEnrollments: ");
    }

    @Override
    public void onDestroy() {
        presenter.release();
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Cleared at pause, so onResume has to request again when the screen comes back.
        presenter.sessionStore.sessionCache.clear();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Any other result leaves this screen open. An OK result is forwarded with its data, and
        // this screen closes, so each step in turn closes back to where the chain began.
        if (requestCode == 2001 && resultCode == RESULT_OK) {
            setResult(RESULT_OK, data);
            finish();
        }
    }

    /**
     * Takes a raw ArrayList and passes it on unchecked, so its elements must be
     * EnrollmentResponse.Enrollment.
     */
    public static void showEnrollments(RegisterEnrollmentActivity activity, ArrayList enrollments) {
        activity.showEnrollmentList(enrollments);
    }

    /**
     * Rows show enrollment names in list order, so a clicked position maps directly to the same
     * index in enrollments.
     */
    public final void showEnrollmentList(ArrayList<EnrollmentResponse.Enrollment> enrollments) {
        ArrayAdapter adapter = new ArrayAdapter(this, R.layout.listrow_register_profile_simple_item_1);
        for (EnrollmentResponse.Enrollment enrollment : enrollments) {
            adapter.add(enrollment.name);
        }

        this.binding.friendList.setAdapter(adapter);
        this.binding.friendList.setOnItemClickListener((parent, view, position, id) -> {
            EnrollmentResponse.Enrollment selected = enrollments.get(position);
            // The school division code is stored with the choice for the university step.
            registerInfo.setEnrollment(selected.enrollment_code, selected.name, selected.school_div_code);

            if (getIntent() != null && getIntent().getBooleanExtra("com.caldaza.select_school_info_only.key", false)) {
                Intent intent = new Intent(getApplicationContext(), RegisterUniversityActivity.class);
                intent.putExtra("com.caldaza.select_school_info_only.key", true);
                startActivityForResult(intent, 2001);
            } else {
                startActivity(new Intent(this, RegisterUniversityActivity.class));
            }
        });
    }

    /**
     * Checks every row whose name equals the saved enrollment name.
     */
    public final void checkCurrentEnrollment(ArrayList<EnrollmentResponse.Enrollment> enrollments) {
        ListIterator iterator = enrollments.listIterator();

        while (iterator.hasNext()) {
            EnrollmentResponse.Enrollment enrollment = (EnrollmentResponse.Enrollment) iterator.next();
            if (enrollment.name.equals(this.registerInfo.getEnrollmentName())) {
                // nextIndex() - 1 is the index of the element that next() just returned; after the
                // third element it is 3, so row 2 is checked.
                this.binding.friendList.setItemChecked(iterator.nextIndex() - 1, true);
            }
        }
    }
}
