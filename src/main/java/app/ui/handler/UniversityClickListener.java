/*
 * Clears the search box in UniversityActivity on any click by setting its query to an empty
 * string.
 */
package app.ui.handler;

import android.view.View;

import com.caldaza.ui.UniversityActivity;

public class UniversityClickListener implements View.OnClickListener {

    public final UniversityActivity activity;

    public UniversityClickListener(UniversityActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.binding.searchView.setQuery("", true);
    }
}
