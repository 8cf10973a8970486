/*
 * Builds the course color screen binding from an inflated root view. The static tables tell
 * mapBindings which array slot each view goes to, and the private constructor hands those slots to
 * the parent. Nothing here takes a variable, so a rebind only forwards to the included toolbar
 * binding. mDirtyFlags is read and written only while synchronized on this. invalidateAll resets
 * it to 0x2, a toolbar field change ORs in 0x1, and executeBindings clears it before running the
 * toolbar's own bindings.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.caldaza.R;

public class CourseColorBindingImpl extends CourseColorBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        // The root in slot 0 includes the toolbar_menu layout, and its binding is placed in slot 1
        // of a four-slot array.
        sIncludes = new ViewDataBinding.IncludedLayouts(4);
        sIncludes.setIncludes(0, 
            new String[] {"toolbar_menu"},
            new int[] {1},
            new int[] {R.layout.toolbar_menu});
        // Views found by id go to fixed slots: the no-list layout to 2 and the list to 3. These
        // match the casts in the private constructor.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.course_color_nolist, 2);
        sViewsWithIds.put(R.id.course_color_list, 3);
    }
    // views
    @NonNull
    public final android.widget.LinearLayout mboundView0;

    public CourseColorBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private CourseColorBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (android.widget.ListView) bindings[3]
            , (android.widget.LinearLayout) bindings[2]
            , (app.ui.binding.AbstractTitleToolbarBinding) bindings[1]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        // This runs after the dirty-flag field initializer, so the all-ones starting value is
        // replaced by 0x2 and a first rebind is scheduled.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        toolbarMenu.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (toolbarMenu.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeToolbarMenu((app.ui.binding.AbstractTitleToolbarBinding) object, fieldId);
        }
        return false;
    }
    /**
     * Only field id 0 sets the toolbar bit 0x1. Returning true makes the library schedule a
     * rebind; any other field id changes nothing and returns false.
     */
    public final boolean onChangeToolbarMenu(app.ui.binding.AbstractTitleToolbarBinding ToolbarMenu, int fieldId) {
        switch (fieldId) {
            case 0 :
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // batch finished
        executeBindingsOn(toolbarMenu);
    }

    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): toolbarMenu
        flag 1 (0x2L): null
    flag mapping end*/
}
