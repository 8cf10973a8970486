/*
 * Builds the teacher input screen binding from an inflated LinearLayout root. mapBindings fills
 * six slots from the static tables, and the constructor passes the button, the three inputs and
 * the toolbar binding up while keeping the root here. Nothing takes a variable, so a rebind only
 * forwards to the included toolbar. mDirtyFlags is guarded by synchronizing on this. invalidateAll
 * resets it to 0x2, a toolbar field change ORs in 0x1, and executeBindings clears it before
 * running the toolbar's bindings.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.caldaza.R;

public class TeachersBindingImpl extends TeachersBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        // Six slots, with the root in slot 0 including toolbar_default at slot 1.
        sIncludes = new ViewDataBinding.IncludedLayouts(6);
        sIncludes.setIncludes(0, 
            new String[] {"toolbar_default"},
            new int[] {1},
            new int[] {R.layout.toolbar_default});
        // The three inputs go to slots 2 to 4 and the save button to 5. The constructor below
        // casts them by these numbers.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.edit_teachers1, 2);
        sViewsWithIds.put(R.id.edit_teachers2, 3);
        sViewsWithIds.put(R.id.edit_teachers3, 4);
        sViewsWithIds.put(R.id.btn_save, 5);
    }
    // views
    @NonNull
    public final android.widget.LinearLayout mboundView0;

    public TeachersBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private TeachersBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (android.widget.Button) bindings[5]
            , (android.widget.EditText) bindings[2]
            , (android.widget.EditText) bindings[3]
            , (android.widget.EditText) bindings[4]
            , (app.ui.binding.ToolbarDefaultBinding) bindings[1]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        // Runs after the field initializer has set all dirty bits, replacing them with 0x2 and
        // scheduling the first rebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        toolbarDefault.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the toolbar also counts, so this returns true while either binding still
        // has something to run.
        if (toolbarDefault.hasPendingBindings()) {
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
                return onChangeToolbarDefault((app.ui.binding.ToolbarDefaultBinding) object, fieldId);
        }
        return false;
    }
    /**
     * Field id 0 sets the toolbar bit and returns true so a rebind is scheduled; other ids are
     * ignored and return false.
     */
    public final boolean onChangeToolbarDefault(app.ui.binding.ToolbarDefaultBinding ToolbarDefault, int fieldId) {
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
        executeBindingsOn(toolbarDefault);
    }

    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): toolbarDefault
        flag 1 (0x2L): null
    flag mapping end*/
}
