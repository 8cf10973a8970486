/*
 * Keeps the memo body in MemoActivity's presenter equal to the edit text, copying the full text on
 * each change.
 */
package app.ui.handler;

import android.text.Editable;
import android.text.TextWatcher;

import com.caldaza.ui.MemoActivity;

public class MemoTextWatcher implements TextWatcher {

    public final MemoActivity activity;

    public MemoTextWatcher(MemoActivity activity) {
        this.activity = activity;
    }
    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) { }

    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
        // Stores the whole current text, not only the changed range, so the body always matches
        // the field after each edit.
        activity.presenter.memo.body = charSequence.toString();
    }

    @Override
    public void afterTextChanged(Editable editable) { }
}
