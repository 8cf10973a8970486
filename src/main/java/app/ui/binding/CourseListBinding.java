/*
 * Base holder for a course list screen's views: header and title texts, an icon panel with friend
 * and course counts, a take-course panel, an empty-state text, the list itself and a progress bar.
 * It stores what a subclass passes in and binds no data itself.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public abstract class CourseListBinding extends ViewDataBinding {

    @NonNull
    public final LinearLayout rootLayout;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final LinearLayout iconPanel;
    @NonNull
    public final TextView friendCountText;
    @NonNull
    public final TextView courseCountText;
    @NonNull
    public final LinearLayout takeCoursePanel;
    @NonNull
    public final TextView emptyText;
    @NonNull
    public final ListView listCourse;
    @NonNull
    public final ProgressBar progressBar;
    @NonNull
    public final TextView headerText;

    /**
     * Each view parameter is assigned to the final field of the same name. Several share the
     * TextView or LinearLayout type, so a subclass passing them in the wrong order would compile
     * but wire up the wrong views.
     */
    public CourseListBinding(@Nullable Object _bindingComponent, @NonNull View _root, int _localFieldCount, LinearLayout rootLayout, TextView titleText, LinearLayout iconPanel, TextView friendCountText, TextView courseCountText, LinearLayout takeCoursePanel, TextView emptyText, ListView listCourse, ProgressBar progressBar, TextView headerText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rootLayout = rootLayout;
        this.titleText = titleText;
        this.iconPanel = iconPanel;
        this.friendCountText = friendCountText;
        this.courseCountText = courseCountText;
        this.takeCoursePanel = takeCoursePanel;
        this.emptyText = emptyText;
        this.listCourse = listCourse;
        this.progressBar = progressBar;
        this.headerText = headerText;
    }
}
