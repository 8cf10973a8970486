/*
 * Binds the teachers layout, which has no variables. mapBindings fills six slots, the base class
 * receives them, and the included toolbar is the only observed field. Bit 0x1 records a toolbar
 * change and 0x2 a full invalidation; executeBindings clears both and runs the toolbar's bindings.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.caldaza.R;

public class TeachersFragmentBinding extends TeachersBaseBinding {

    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Six slots: 0 is the top LinearLayout, 1 the toolbar_default include under it, 2 to 4 the
        // three teacher fields, and 5 the save button.
        sIncludes = new ViewDataBinding.IncludedLayouts(6);
        sIncludes.setIncludes(0, new String[]{"toolbar_default"}, new int[]{1}, new int[]{R.layout.toolbar_default});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.txt_teachers1, 2);
        sViewsWithIds.put(R.id.txt_teachers2, 3);
        sViewsWithIds.put(R.id.txt_teachers3, 4);
        sViewsWithIds.put(R.id.btn_save, 5);
    }

    public final LinearLayout mboundView0;

    public TeachersFragmentBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private TeachersFragmentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The save button at slot 5 goes first to match the base constructor's parameter order;
        // the count 1 is the toolbar field.
        super(bindingComponent, root, 1
            , (android.widget.Button) bindings[5]
            , (app.ui.binding.ToolbarDefaultBinding) bindings[1]
            , (android.widget.EditText) bindings[2]
            , (android.widget.EditText) bindings[3]
            , (android.widget.EditText) bindings[4]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // A full refresh needs only 0x2; the included toolbar is then invalidated as well.
                mDirtyFlags = 0x2L;
        }
        toolbar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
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
    public boolean setVariable(int variableId, Object variable) {
        // No variable ids exist for this layout, so every id is refused.
        return false;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                app.ui.binding.ToolbarDefaultBinding toolbarObject = (app.ui.binding.ToolbarDefaultBinding) object;
                return toolbar(fieldId);
        }
        return false;
    }
    public final boolean toolbar(int fieldId) {
        // Example: a toolbar change with field id 0 sets 0x1 and returns true; other ids return
        // false.
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
        executeBindingsOn(toolbar);
    }

    public long mDirtyFlags = 0xffffffffffffffffL;
}
