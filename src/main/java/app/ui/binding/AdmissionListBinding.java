/*
 * Binds an admission list screen that holds a ListView and an included default toolbar, with a
 * LinearLayout as its root. The static tables tell mapBindings where each view lands in the
 * bindings array, and the constructor reads the views from those positions. The constructor then
 * calls invalidateAll, which sets a dirty bit and asks for a rebind. executeBindings has no data
 * of its own to write and only runs the toolbar's pending bindings. The bits set by invalidateAll
 * and onChangeToolbarInclude are reported by hasPendingBindings.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.caldaza.R;

public class AdmissionListBinding extends AbstractAdmissionListBinding {

    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;
    static {
        // Size 3 matches the bindings array: index 0 is the root, index 1 is the toolbar_default
        // include placed inside the view at index 0, and index 2 is list_admission found by its
        // id.
        sIncludes = new ViewDataBinding.IncludedLayouts(3);
        sIncludes.setIncludes(0, new String[] {"toolbar_default"}, new int[] {1}, new int[] {R.layout.toolbar_default});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.list_admission, 2);
    }
    // views
    @NonNull
    public final LinearLayout mRoot;

    public AdmissionListBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills an array of 3 using the include and id tables; the private constructor
        // then casts each slot to its view type.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private AdmissionListBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
                , (ListView) bindings[2]
                , (ToolbarDefaultBinding) bindings[1]
        );
        this.mRoot = (LinearLayout) bindings[0];
        // Clears the tag that mapBindings used to find the root, so the view no longer carries it.
        this.mRoot.setTag(null);
        // Stores this binding on the root under the dataBinding id, so a later lookup for the same
        // root returns this object.
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Replaces the all-ones starting value with bit 0x2; the toolbar bit 0x1 is set only
            // by onChangeToolbarInclude.
            mDirtyFlags = 0x2L;
        }
        // Invalidates the child as well, so that both bindings rebind on the next pass.
        this.toolbarInclude.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // A pending change in the toolbar counts as pending here, even when this binding's own
        // flags are 0.
        if (this.toolbarInclude.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // the changed object must be the included toolbar binding
                ToolbarDefaultBinding toolbar = (ToolbarDefaultBinding) object;
                return onChangeToolbarInclude(fieldId);
        }
        return false;
    }

    public final boolean onChangeToolbarInclude(int fieldId) {
        // Only fieldId 0 sets the 0x1 bit; any other field id returns false and leaves the flags
        // as they are.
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
        // No view of this layout takes data, so this only runs the pending bindings of the
        // included toolbar.
        executeBindingsOn(this.toolbarInclude);
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
}
