package app.ui.handler;

import androidx.appcompat.widget.SearchView;

import com.caldaza.ui.UniversityActivity;

/**
 * Runs the university search with the query text, on every change and on submit.
 */
public class UniversitySearchListener implements SearchView.OnQueryTextListener {

    public final UniversityActivity activity;

    public UniversitySearchListener(UniversityActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onQueryTextSubmit(String query) {
        activity.universitySearcher.search(query);
        return false;
    }

    @Override
    public boolean onQueryTextChange(String newText) {
        activity.universitySearcher.search(newText);
        return false;
    }
}
