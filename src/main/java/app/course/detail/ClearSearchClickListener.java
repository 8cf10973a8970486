/*
 * Clicking the search close button clears the fragment's search query and submits the empty query
 * at once.
 */
package app.course.detail;

import android.view.View;

public class ClearSearchClickListener implements View.OnClickListener {

    public final CourseSearchFragment fragment;

    public ClearSearchClickListener(CourseSearchFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        this.fragment.binding.courseSearch.setQuery("", true);
     }
}
