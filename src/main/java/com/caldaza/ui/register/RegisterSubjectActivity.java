/*
 * Lists the subjects of one department and records the user's choice in the shared UserProfile.
 * onCreate reads universityId and departmentCode from the RegisterOption extra, requests the
 * subjects on an io thread and hands the response to the SubjectLoader, whose callback is a
 * SubjectSearchCallback bound to this activity. showSubjects fills the list, and a tap saves the
 * subject and moves to the next step. When the select_school_info_only extra is set, the next
 * screen is started for result 2001. An OK reply to that request is passed back to this screen's
 * caller, and this screen finishes.
 */
package com.caldaza.ui.register;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.widget.ArrayAdapter;

import androidx.databinding.DataBindingUtil;

import app.ui.binding.SubjectListBinding;
import app.login.RegisterOption;
import app.login.UserProfile;
import app.university.SubjectResponse;
import app.ui.helper.ErrorCallback;
import app.ui.helper.ValueCallback;
import app.profile.SubjectLoader;
import app.auth.ContextRepository;
import app.ui.base.AuthAwareActivity;
import app.register.ui.SubjectSearchCallback;

import com.caldaza.GlobalApplication;
import com.caldaza.R;
import com.caldaza.repository.api.SchoolApi;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.ListIterator;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import timber.log.Timber;

public class RegisterSubjectActivity extends AuthAwareActivity {

    public SubjectLoader presenter;
    public SubjectListBinding binding;
    public UserProfile settings;

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = DataBindingUtil.setContentView(this, R.layout.activity_register_subject);
        presenter = new SubjectLoader(this);
        settings = ((GlobalApplication) this.getApplication()).getRemoteConfig();

        binding.toolbarSkip.subtitleText.setText("学科を選択");
        binding.toolbarSkip.backButton.setOnClickListener(
                __ -> finish()
        );
        // The toolbar title acts as a skip: it clears the subject to three empty strings and then
        // follows the same routing as a normal pick.
        binding.toolbarSkip.titleText.setOnClickListener(
                __ -> {
                    settings.setSubject("", "", "");

                    // In school-info-only mode the flag is forwarded and the screen is started for
                    // result 2001, which onActivityResult relays upward.
                    if (getIntent() != null && getIntent().getBooleanExtra("com.caldaza.select_school_info_only.key", false)) {
                        Intent intent = new Intent(getApplicationContext(), RegisterGradPeriodActivity.class);
                        intent.putExtra("com.caldaza.select_school_info_only.key", true);
                        startActivityForResult(intent, 2001);
                    } else {
                        startActivity(new Intent(this, RegisterGradPeriodActivity.class));
                    }
                }
        );
        presenter.callback = new SubjectSearchCallback(this);

        // registerOption is used without a null check, so callers must supply the
        // bundle_key_register_option extra.
        RegisterOption registerOption = getIntent().getParcelableExtra("bundle_key_register_option");
        SubjectLoader loader = this.presenter;
        String universityId = registerOption.universityId;
        String departmentCode = registerOption.departmentCode;
        // Request the subjects of the chosen department
        ContextRepository repository = loader.sessionStore;
        ValueCallback<SubjectResponse> onSuccess = response -> loader.onSubjectsLoaded(response);
        ErrorCallback onFailure = SubjectLoader::onSubjectsError;
        // subscribeOn runs the network call on an io thread, and observeOn brings both callbacks
        // back to the main thread, where view work is allowed. The request carries the
        // repository's token.
        repository.sessionCache.add(repository.httpClient.create(SchoolApi.class).getSubjects(repository.token, universityId, departmentCode).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(onSuccess::onResult, onFailure::onError));
        Timber.d("requestSubjects: ");
    }

    @Override
    public void onDestroy() {
        presenter.release();
        // The request made in onCreate is released here, not at pause, as it is not made again
        // on resume.
        presenter.sessionStore.sessionCache.clear();
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only a successful reply to the school-info-only request is relayed, which unwinds the
        // chain of screens; any other reply leaves this screen open.
        if (requestCode == 2001 && resultCode == RESULT_OK) {
            setResult(RESULT_OK, data);
            finish();
        }
    }

    /**
     * Takes a raw ArrayList; showSubjects casts each element to SubjectResponse.Subject, so only
     * subjects may be passed.
     */
    public static void showSubjectsFor(RegisterSubjectActivity activity, ArrayList subjects) {
        activity.showSubjects(subjects);
    }

    public final void showSubjects(ArrayList<SubjectResponse.Subject> subjects) {
        // A new adapter is built on each call, holding the names in list order, so a row's
        // position equals its index in subjects.
        ArrayAdapter adapter = new ArrayAdapter(this, R.layout.listrow_register_profile_simple_item_1);
        Iterator iterator = subjects.iterator();

        while (iterator.hasNext()) {
            SubjectResponse.Subject subject = (SubjectResponse.Subject) iterator.next();
            adapter.add(subject.name);
        }

        this.binding.subjectList.setAdapter(adapter);
        this.binding.subjectList.setOnItemClickListener((parent, view, position, id) -> {
            SubjectResponse.Subject selected = subjects.get(position);
            // The subject code, name and prefecture are saved before any navigation.
            RegisterSubjectActivity.this.settings.setSubject(selected.subject_code, selected.name, selected.prefecture);

            if (RegisterSubjectActivity.this.getIntent() != null && RegisterSubjectActivity.this.getIntent().getBooleanExtra("com.caldaza.select_school_info_only.key", false)) {
                Intent intent = new Intent(RegisterSubjectActivity.this.getApplicationContext(), RegisterGradPeriodActivity.class);
                intent.putExtra("com.caldaza.select_school_info_only.key", true);
                RegisterSubjectActivity.this.startActivityForResult(intent, 2001);
            } else if (RegisterSubjectActivity.this.presenter.authSession.expected_grad_year_month.equals("")) {
                RegisterSubjectActivity.this.startActivity(new Intent(RegisterSubjectActivity.this, RegisterGradPeriodActivity.class));
            } else {
                RegisterSubjectActivity.this.startActivity(new Intent(RegisterSubjectActivity.this, RegisterUserIconActivity.class));
            }

        });
    }

    /**
     * Checks every row whose name equals the saved subject name, so duplicate names are all
     * checked. nextIndex() - 1 is the index of the element just read; for example, after the third
     * item nextIndex is 3, so row 2 is checked.
     */
    public final void checkSavedSubject(ArrayList<SubjectResponse.Subject> subjects) {
        ListIterator iterator = subjects.listIterator();

        while (iterator.hasNext()) {
            SubjectResponse.Subject subject = (SubjectResponse.Subject) iterator.next();
            if (subject.name.equals(this.settings.getSubjectName())) {
                Timber.d("it.nextIndex() - 1 = " + (iterator.nextIndex() - 1) + ", name = " + subject.name);
                this.binding.subjectList.setItemChecked(iterator.nextIndex() - 1, true);
            }
        }

    }
}
