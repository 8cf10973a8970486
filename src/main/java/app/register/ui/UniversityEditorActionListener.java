/*
 * Starts a university search with the field's current text when the keyboard's search action is
 * pressed; other editor actions are ignored.
 */
package app.register.ui;

import android.view.KeyEvent;
import android.widget.TextView;

import com.caldaza.ui.register.RegisterUniversityActivity;

public class UniversityEditorActionListener implements TextView.OnEditorActionListener {

    public final RegisterUniversityActivity activity;

    public UniversityEditorActionListener(RegisterUniversityActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        if (actionId == android.view.inputmethod.EditorInfo.IME_ACTION_SEARCH) {
            activity.presenter.searchUniversities(v.getText().toString());
        }
        // Returning false leaves the action unconsumed, so the default handling still runs.
        return false;
    }
}
