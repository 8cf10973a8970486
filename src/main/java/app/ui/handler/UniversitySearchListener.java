package app.ui.handler;

import androidx.appcompat.widget.SearchView;

import com.caldaza.ui.UniversityActivity;

/**
 * Only holds the activity; no query callbacks are overridden here.
 */
public class UniversitySearchListener implements SearchView.l_2 {

    public final UniversityActivity activity;

    public UniversitySearchListener(UniversityActivity activity) {
        this.activity = activity;
    }
}
