package com.caldaza.ui.register;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ArrayAdapter;

import androidx.databinding.DataBindingUtil;

import app.auth.ContextRepository;
import app.ui.binding.DepartmentListBinding;
import app.login.RegisterOption;
import app.login.UserProfile;
import app.university.DepartmentResponse;
import app.ui.helper.ErrorCallback;
import app.ui.helper.ValueCallback;
import app.profile.DepartmentLoader;
import app.ui.base.AuthAwareActivity;
import app.register.ui.DepartmentSearchCallback;

import com.caldaza.GlobalApplication;
import com.caldaza.R;
import com.caldaza.repository.api.SchoolApi;

import java.util.ArrayList;
import java.util.ListIterator;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import timber.log.Timber;

/**
 * Department step: lists the departments of the university passed in the intent and sends the
 * chosen one, with that university, on to the subject step.
 */
public class RegisterDepartmentActivity extends AuthAwareActivity {

    public DepartmentLoader presenter;
    public DepartmentListBinding binding;
    public UserProfile registerInfo;
    public RegisterOption registerOption;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = DataBindingUtil.setContentView(this, R.layout.activity_register_department);
        presenter = new DepartmentLoader(this);
        // The profile comes from the application, not the intent, so later steps read what this
        // step sets from the same place.
        registerInfo = ((GlobalApplication) this.getApplication()).getRemoteConfig();

        binding.toolbarSkip.subtitleText.setText("学部を選択");
        binding.toolbarSkip.backButton.setOnClickListener(
                __ -> finish()
        );
        // Skipping clears the saved department and its subject; the subject step needs a
        // department, so it is skipped too.
        binding.toolbarSkip.titleText.setOnClickListener(
                __ -> {
                    registerInfo.setDepartment("", "", "");
                    registerInfo.setSubject("", "", "");

                    // A missing intent or a missing flag means the normal registration flow.
                    if (getIntent() != null && getIntent().getBooleanExtra("com.caldaza.select_school_info_only.key", false)) {
                        Intent intent = new Intent(getApplicationContext(), RegisterGradPeriodActivity.class);
                        intent.putExtra("com.caldaza.select_school_info_only.key", true);
                        // The screen is started for a result so the grad period step's OK result
                        // comes back here as 2001 and the chain keeps unwinding.
                        startActivityForResult(intent, 2001);
                    } else {
                        startActivity(new Intent(this, RegisterGradPeriodActivity.class));
                    }
                }
        );
        presenter.callback = new DepartmentSearchCallback(this);

        // The option extra is required; without it this line throws on a null registerOption.
        registerOption = getIntent().getParcelableExtra("bundle_key_register_option");
        DepartmentLoader loader = this.presenter;
        String universityId = registerOption.universityId;
        // Request the departments of the chosen university
        ContextRepository repository = loader.sessionStore;
        ValueCallback<DepartmentResponse> onSuccess = response -> loader.onDepartmentsLoaded(response);
        ErrorCallback onFailure = DepartmentLoader::onDepartmentsError;
        // Results arrive on the main thread because they fill the list; the subscription goes into
        // sessionCache, which onDestroy clears.
        repository.sessionCache.add(repository.httpClient.create(SchoolApi.class).getDepartments(repository.token, universityId).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(onSuccess::onResult, onFailure::onError));
        Timber.d("requestDepartments: ");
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
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Result 2001 passes the data back and closes this screen, unwinding the chain of
        // school-info-only screens one level at a time.
        if (requestCode == 2001 && resultCode == RESULT_OK) {
            setResult(RESULT_OK, data);
            finish();
        }
    }

    /**
     * The list is raw, so its elements must be DepartmentResponse.Department, or the click and
     * check code throws ClassCastException.
     */
    public static void showDepartments(RegisterDepartmentActivity activity, ArrayList departments) {
        activity.showDepartmentList(departments);
    }

    /**
     * Rows show department names in list order, so a clicked position maps directly to the same
     * index in departments.
     */
    public final void showDepartmentList(ArrayList<DepartmentResponse.Department> departments) {
        ArrayAdapter adapter = new ArrayAdapter(this, R.layout.listrow_register_profile_simple_item_1);
        for (DepartmentResponse.Department department : departments) {
            adapter.add(department.name);
        }

        this.binding.departmentList.setAdapter(adapter);
        this.binding.departmentList.setOnItemClickListener((parent, view, position, id) -> {
            // Rows were added in list order, so the position indexes departments directly.
            DepartmentResponse.Department selected = departments.get(position);

            // Choosing a different department clears the saved subject, which belonged to the
            // earlier choice.
            if (!selected.name.equals(registerInfo.getDepartmentName())) {
                registerInfo.setSubject("", "", "");
            }
            // The department is saved before moving on, so going back and returning finds it
            // stored.
            registerInfo.setDepartment(selected.department_code, selected.name, selected.prefecture);

            // The subject step reads both the university and the department from the option.
            RegisterOption option = new RegisterOption(selected);
            // RegisterOption(selected) carries the department; the university fields are copied
            // from this screen's own option.
            option.universityId = registerOption.universityId;
            option.universityName = registerOption.universityName;

            Intent intent = new Intent(getApplicationContext(), RegisterSubjectActivity.class);
            intent.putExtra("bundle_key_register_option", option);
            // The school-info-only flag is passed on so the subject step also returns its result
            // instead of continuing the normal flow.
            if (getIntent() != null && getIntent().getBooleanExtra("com.caldaza.select_school_info_only.key", false)) {
                intent.putExtra("com.caldaza.select_school_info_only.key", true);
                // Its OK result comes back to onActivityResult with 2001 and closes this screen.
                startActivityForResult(intent, 2001);
            } else {
                startActivity(intent);
            }
        });
    }

    /**
     * Checks every row whose name equals the saved department name.
     */
    public final void checkCurrentDepartment(ArrayList<DepartmentResponse.Department> departments) {
        ListIterator iterator = departments.listIterator();

        while (iterator.hasNext()) {
            DepartmentResponse.Department department = (DepartmentResponse.Department) iterator.next();
            // Names are compared, not codes, so two departments with the same name are both
            // checked.
            if (department.name.equals(this.registerInfo.getDepartmentName())) {
                // nextIndex() - 1 is the index of the element next() just returned.
                this.binding.departmentList.setItemChecked(iterator.nextIndex() - 1, true);
            }
        }
    }
}
