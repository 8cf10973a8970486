/*
 * Binds the friend list screen: three slots hold the RelativeLayout root, the included toolbar's
 * binding and the friend ListView. The toolbar is the only observed field, local field 0. Its
 * change sets bit 0, while invalidateAll() sets bit 1 and also invalidates the toolbar.
 * executeBindings() clears the flags and rebinds the toolbar, since no expression here reads
 * anything.
 */
package app.ui.binding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

import com.caldaza.R;

public class FriendListBindingImpl extends FriendSearchSelectBinding {

    public static final androidx.databinding.ViewDataBinding.IncludedLayouts INCLUDES;
    public static final android.util.SparseIntArray SPARSE_INDICES;
    static {
        // IncludedLayouts(3) covers slots 0 to 2: the toolbar_default include sits under the root
        // and lands in slot 1, while the list is found by id into slot 2.
        INCLUDES = new androidx.databinding.ViewDataBinding.IncludedLayouts(3);
        INCLUDES.setIncludes(0, new String[] {"toolbar_default"}, new int[] {1}, new int[] {R.layout.toolbar_default});
        SPARSE_INDICES = new android.util.SparseIntArray();
        SPARSE_INDICES.put(R.id.friend_list, 2);
    }

    public final android.widget.RelativeLayout rootLayout;

    public FriendListBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, INCLUDES, SPARSE_INDICES));
    }

    private FriendListBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes 1 local field for the toolbar observation; the superclass takes the list from
        // slot 2 and the toolbar binding from slot 1.
        super(bindingComponent, root, 1
                , (android.widget.ListView) bindings[2]
                , (app.ui.binding.ToolbarDefaultBinding) bindings[1]
                );
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        // The root's tag is cleared before setRootTag(root) links this binding to it.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        // Invalidating the toolbar as well keeps hasPendingBindings() true until both have
        // rebound.
        toolbarInclude.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (toolbarInclude.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the only registered field, so any other local field id returns false.
        switch (localFieldId) {
            case 0 :
                app.ui.binding.ToolbarDefaultBinding changedToolbar = (app.ui.binding.ToolbarDefaultBinding) object;
                return onChangeToolbarInclude(fieldId);
        }
        return false;
    }

    // field id 0 means any property of the included toolbar changed
    public final boolean onChangeToolbarInclude(int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
        // The included toolbar is bound through executeBindingsOn() after this binding's flags are
        // cleared.
        executeBindingsOn(toolbarInclude);
    }

    // bit 0: included toolbar changed, bit 1: everything invalidated
    public long mDirtyFlags = 0xffffffffffffffffL;
}
