/*
 * Concrete binding for the course search layout: a root linear layout that includes the default
 * toolbar and holds a search field, a course list and a save button. The constructor maps the tree
 * into five slots, hands four of them to the base class and keeps the root itself. Pending work is
 * tracked in one dirty-flag word under this object's lock. The toolbar is the only thing rebound,
 * since there are no variables.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.caldaza.R;

/** 
 * SubView used for Searching and displaying course list 
 *
 * View is toolbar+SubView(CourseSearch)
 */
public class CourseSearchBinding extends BaseCourseSearchBinding {
    @Nullable
    public static final ViewDataBinding.IncludedLayouts includes;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Five slots: 0 root, 1 toolbar include, 2 search view, 3 list, 4 save button.
        includes = new ViewDataBinding.IncludedLayouts(5);
        includes.setIncludes(0,
            new String[] {"toolbar_default"},
        new int[] {1}, new int[] {R.layout.toolbar_default});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.course_search, 2);
        sViewsWithIds.put(R.id.list_course, 3);
        sViewsWithIds.put(R.id.btn_save, 4);
    }
    /**
     * All bits are set at first, so the binding reports pending work until executeBindings has run
     * once.
     */
    public long mDirtyFlags = -1L;
    // views
    @NonNull
    public final android.widget.LinearLayout rootLayout;

    public CourseSearchBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, includes, sViewsWithIds));
    }

    private CourseSearchBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot order differs from the parameter order, so the casts pick slots 4, 2, 3 and then 1.
        super(bindingComponent, root, 1
            , (android.widget.Button) bindings[4]
            , (androidx.appcompat.widget.SearchView) bindings[2]
            , (android.widget.ListView) bindings[3]
            , (app.ui.binding.ToolbarDefaultBinding) bindings[1]
            );
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (toolbar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Value 2 is kept apart from the 0x1 toolbar bit, and either one makes
            // hasPendingBindings return true.
            mDirtyFlags = 2;
        }
        toolbar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // rejects an object that is not the toolbar binding
                ToolbarDefaultBinding changedToolbar = (ToolbarDefaultBinding) object;
                return onChangeToolbar(fieldId);
        }
        return false;
    }
    public final boolean onChangeToolbar(int fieldId) {
        // field id 0 means the whole included binding changed
        if (fieldId == 0) {
            synchronized (this) {
                    // Set only for field id 0; any other toolbar field id returns false and leaves
                    // the flags alone.
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
        // Rebinding the toolbar is the only binding work this layout has.
        executeBindingsOn(toolbar);
    }
}
