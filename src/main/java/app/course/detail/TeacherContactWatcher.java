/*
 * Keeps slot 3 of TeacherListFragment.teacherNames equal to the trimmed text of the third teacher
 * field, which onSaveClick later sends back.
 */
package app.course.detail;

import android.text.Editable;
import android.text.TextWatcher;

import app.util.StringUtils;

public class TeacherContactWatcher implements TextWatcher {
    public final TeacherListFragment owner;
    public TeacherContactWatcher(TeacherListFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Runs on each text change, so the array holds the latest edit without a separate read on
        // save.
        owner.teacherNames[3] = StringUtils.trimWhitespace(s.toString());
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void afterTextChanged(Editable s) {

    }
}
