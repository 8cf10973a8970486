/*
 * Declares the views of the course search layout as public final fields: a save button, a search
 * field, a course list and an included toolbar binding. A subclass fills them once through the
 * constructor. The static bind method builds this binding for the fragment_course_search layout
 * from a view that is already inflated.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.caldaza.R;

/**
 * Base binding for the course search screen
 */
public abstract class BaseCourseSearchBinding extends ViewDataBinding {
    // views
    @NonNull
    public final android.widget.Button saveButton;
    @NonNull
    public final androidx.appcompat.widget.SearchView courseSearch;
    @NonNull
    public final android.widget.ListView courseList;
    /**
     * May be null, so callers must check it before reaching into the toolbar's views.
     */
    @Nullable
    public final app.ui.binding.ToolbarDefaultBinding toolbar;

    /**
     * Sets up binding for this View
     */
    public BaseCourseSearchBinding(Object bindingComponent, View view, int localFieldCount, android.widget.Button _bindingSaveButton, androidx.appcompat.widget.SearchView _bindingCourseSearch, android.widget.ListView _bindingCourseList, app.ui.binding.ToolbarDefaultBinding _bindingToolbar) {
        super(bindingComponent, view, localFieldCount);
        this.saveButton = _bindingSaveButton;
        this.courseSearch = _bindingCourseSearch;
        this.courseList = _bindingCourseList;
        this.toolbar = _bindingToolbar;
        // Links the toolbar binding to this one as its container, so the toolbar's rebinds are
        // driven through this binding.
        setContainedBinding(this.toolbar);
    }
    @NonNull
    public static BaseCourseSearchBinding bind(@NonNull View view) {
        // Uses the default binding component, and the cast throws ClassCastException if the
        // binding built for this layout is of another type.
        return (BaseCourseSearchBinding)ViewDataBinding.bind(androidx.databinding.DataBindingUtil.getDefaultComponent(), view, R.layout.fragment_course_search);
    }
}
