/*
 * Keeps slot 1 of TeacherListFragment.teacherNames equal to the trimmed text of the first teacher
 * field on every change, so save sends the latest edit.
 */
package app.course.detail;

import android.text.Editable;
import android.text.TextWatcher;

import app.util.StringUtils;

public class TeacherNameWatcher implements TextWatcher {
    public final TeacherListFragment owner;
    public TeacherNameWatcher(TeacherListFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        owner.teacherNames[1] = StringUtils.trimWhitespace(s.toString());
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void afterTextChanged(Editable s) {

    }
}
