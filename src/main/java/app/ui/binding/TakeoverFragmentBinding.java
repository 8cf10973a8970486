/*
 * Binds the takeover layout, which declares no variables. mapBindings fills seven slots, the
 * constructor hands them to the base class, and the included toolbar binding is the only observed
 * field. Dirty bit 0x1 marks a toolbar change and 0x2 a full invalidation; executeBindings clears
 * them and runs the toolbar's bindings.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.caldaza.R;

public class TakeoverFragmentBinding extends TakeoverBaseBinding {

    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Seven slots: 0 is the top FrameLayout, 1 the toolbar_default include under it, and 2 to
        // 6 the views listed by id.
        sIncludes = new ViewDataBinding.IncludedLayouts(7);
        sIncludes.setIncludes(0, new String[]{"toolbar_default"}, new int[]{1}, new int[]{R.layout.toolbar_default});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.nickname_text, 2);
        sViewsWithIds.put(R.id.school_name_text, 3);
        sViewsWithIds.put(R.id.attention_text, 4);
        sViewsWithIds.put(R.id.btn_takeover_rid_confirm, 5);
        sViewsWithIds.put(R.id.takeover_progress, 6);
    }

    public final FrameLayout mboundView0;

    public TakeoverFragmentBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private TakeoverFragmentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 1 is the toolbar. Slot 4, the attention text, is passed first to match
        // the base constructor's parameter order.
        super(bindingComponent, root, 1
            , (android.widget.TextView) bindings[4]
            , (android.widget.Button) bindings[5]
            , (android.widget.EditText) bindings[2]
            , (android.widget.EditText) bindings[3]
            , (android.widget.ProgressBar) bindings[6]
            , (app.ui.binding.ToolbarDefaultBinding) bindings[1]
            );
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Tags the given root view with this binding under the library's dataBinding key, after
        // the slot 0 view's own tag is cleared.
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        toolbar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Either this binding's flags or the toolbar's pending work makes the answer true.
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
        // This layout declares no variables.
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
        // Example: field id 0 sets 0x1 and returns true; other ids return false and change
        // nothing.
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
