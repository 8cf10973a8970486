/*
 * Binds the skin-button screen: three buttons found by id and an included default toolbar, passed
 * to the base class's constructor, with no variables. The toolbar binding is the only observed
 * field (local field 0). Dirty bit 0x1 marks its change and 0x2 a full invalidation;
 * executeBindings clears both and runs the toolbar's pending bindings.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.caldaza.R;

public class SkinButtonsBinding extends BaseSkinChangeBinding {

    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Five slots: 0 is the top LinearLayout, 1 the toolbar_default include under it, and 2 to
        // 4 the design, gallery and clear buttons.
        sIncludes = new ViewDataBinding.IncludedLayouts(5);
        sIncludes.setIncludes(0, new String[]{"toolbar_default"}, new int[]{1}, new int[]{R.layout.toolbar_default});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.btn_design, 2);
        sViewsWithIds.put(R.id.btn_gallery, 3);
        sViewsWithIds.put(R.id.btn_clear, 4);
    }

    public final LinearLayout mboundView0;

    public SkinButtonsBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private SkinButtonsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the base constructor's order, not slot order: the clear button at slot
        // 4 is passed first, then slots 2 and 3.
        super(bindingComponent, root, 1
            , (android.widget.Button) bindings[4]
            , (android.widget.Button) bindings[2]
            , (android.widget.Button) bindings[3]
            , (app.ui.binding.ToolbarDefaultBinding) bindings[1]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        // The included toolbar is invalidated too, so a full refresh reaches both bindings.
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
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                app.ui.binding.ToolbarDefaultBinding toolbarObject = (app.ui.binding.ToolbarDefaultBinding) object;
                return toolbar(fieldId);
        }
        return false;
    }
    public final boolean toolbar(int fieldId) {
        // Example: a toolbar change with field id 0 sets 0x1 and returns true; any other id
        // returns false and leaves the flags as they were.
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
