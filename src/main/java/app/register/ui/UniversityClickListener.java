/*
 * On click, clears the university search view's query and submits it, since the second argument
 * true submits the emptied text.
 */
package app.register.ui;

import android.view.View;

import com.caldaza.ui.register.RegisterUniversityActivity;

public class UniversityClickListener implements View.OnClickListener {
    public final RegisterUniversityActivity activity;

    public UniversityClickListener(RegisterUniversityActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.binding.searchView.setQuery("", true);
    }
}
