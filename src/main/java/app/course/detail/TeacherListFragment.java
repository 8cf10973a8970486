/*
 * Edits teacher names passed in as a TeacherInfo list under "course_teacher_data". The names are
 * copied into a four-slot array. Three fields show slots 1 to 3, and their watchers write edits
 * back into the same slots. Saving hands the array to the target fragment through onActivityResult
 * under "course_teacher_data_back", hides the keyboard and pops the back stack.
 */
package app.course.detail;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;

import androidx.fragment.app.Fragment;

import app.ui.binding.TeachersBinding;
import app.assignment.model.CourseSummary;
import app.ui.base.BaseFragment;

import com.caldaza.R;

import java.util.ArrayList;

public class TeacherListFragment extends BaseFragment {
    /**
     * Slot 0 takes the first teacher's name and is returned unchanged, because no field is bound
     * to it.
     */
    public String[] teacherNames;

    public TeachersBinding binding;

    @Override
    public View createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_teachers, container, false);
    }

    private void onSaveClick(View v){
        Fragment fragment = getTargetFragment();
        // Without a target fragment nothing is sent and the screen stays open.
        if (fragment == null){
            return;
        }
        Intent intent = new Intent();
        intent.putExtra("course_teacher_data_back",teacherNames);
        // Result code -1 is Activity.RESULT_OK. The request code comes from getTargetRequestCode().
        fragment.onActivityResult(getTargetRequestCode(), -1, intent);
        InputMethodManager imm;
        // The keyboard is hidden only when there is an activity with a focused view that has a
        // window token, because hideSoftInputFromWindow needs that token.
        if( baseActivity != null
                && baseActivity.getCurrentFocus() != null
                && baseActivity.getCurrentFocus().getWindowToken() != null){
            imm = (InputMethodManager) baseActivity.getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(baseActivity.getCurrentFocus().getWindowToken(), 2);
        }
        popBackStack();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Requires arguments that hold this key, since getArguments() is dereferenced directly.
        ArrayList<CourseSummary.TeacherInfo> courseList = getArguments()
                .getParcelableArrayList("course_teacher_data");

        teacherNames = new String[4];

        int i =0;
        // At most four teachers fit; a fifth throws ArrayIndexOutOfBoundsException. With two
        // teachers, slots 0 and 1 are filled and slots 2 and 3 stay null.
        for (CourseSummary.TeacherInfo teacher : courseList){
            String name = teacher.fullname;
            teacherNames[i]=name;
            i++;
        }
        binding = TeachersBinding.bind(getView());
        binding.toolbarDefault.titleText.setText(R.string.title_teachers);

        binding.toolbarDefault.backButton.setOnClickListener((v) -> popBackStack());
        binding.saveButton.setOnClickListener((v) -> onSaveClick(v));

        // The fields show slots 1 to 3, each paired with the watcher for the same slot.
        binding.teachers1.setText(teacherNames[1]);
        binding.teachers1.addTextChangedListener(new TeacherNameWatcher(this));
        binding.teachers2.setText(teacherNames[2]);
        binding.teachers2.addTextChangedListener(new TeacherSubjectWatcher(this));
        binding.teachers3.setText(teacherNames[3]);
        binding.teachers3.addTextChangedListener(new TeacherContactWatcher(this));
    }
}
