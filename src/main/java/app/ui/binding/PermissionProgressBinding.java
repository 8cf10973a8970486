/*
 * Concrete binding for the permission step layout, where the root LinearLayout is kept in a
 * superclass field rather than in a separate root field. The constructor maps seven slots and
 * calls invalidateAll, which sets bit 1 and invalidates the included toolbar as well. A toolbar
 * change seen as local field 0 sets bit 0. hasPendingBindings checks these flags and then the
 * toolbar's pending state, and executeBindings clears them and runs the toolbar's bindings.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.caldaza.BR;
import com.caldaza.R;

public class PermissionProgressBinding extends PermissionProgressBaseBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = new ViewDataBinding.IncludedLayouts(7);
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    // bit 0: included toolbar changed, bit 1: full rebind requested
    public long mDirtyFlags = -1L;

    static {
        // The include takes slot 1 inside the root at slot 0; slots 2 to 6 go to the views found
        // by id, matching the seven slots passed to mapBindings.
        sIncludes.setIncludes(0, new String[]{"toolbar_default"}, new int[]{1}, new int[]{R.layout.toolbar_default});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.progress_image, 2);
        sViewsWithIds.put(R.id.permission1_switch, 3);
        sViewsWithIds.put(R.id.permission2_switch, 4);
        sViewsWithIds.put(R.id.btn_next, 5);
        sViewsWithIds.put(R.id.loading_spinner, 6);
    }

    public PermissionProgressBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private PermissionProgressBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1, (Button) bindings[5], (ProgressBar) bindings[6], (LinearLayout) bindings[0], (SwitchCompat) bindings[3], (SwitchCompat) bindings[4], (ImageView) bindings[2], (ToolbarDefaultBinding) bindings[1]);
        // Slot 0 is the root LinearLayout held in the superclass field, so its binding tag is
        // cleared through that field.
        this.root.setTag(null);
        this.setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0: {
                return onChangeToolbarInclude(fieldId);
            }
        }
        return false;
    }

    public final boolean onChangeToolbarInclude(int fieldId) {
        switch (fieldId) {
            // Only BR._all from the toolbar counts; any other field id returns false and leaves
            // the flags as they are.
            case BR._all: {
                synchronized (this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
        executeBindingsOn(toolbarInclude);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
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
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x2L;
        }
        toolbarInclude.invalidateAll();
        requestRebind();
    }
}
