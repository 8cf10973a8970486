/*
 * Holds the views of the schedule creation path screen and keeps the included toolbar's bindings
 * in step with its own. The constructor maps the inflated tree into a two-slot array, registers
 * the toolbar as a contained binding and marks everything dirty. Invalidation or a toolbar change
 * then sets bits in mDirtyFlags, and executeBindings clears them and runs the toolbar's pending
 * bindings.
 */
package databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.ui.binding.ToolbarDefaultBinding;

import com.caldaza.BR;
import com.caldaza.R;

/**
 * Binding for activity_schedule_creation_path: the included default toolbar. Slot 0 is the root,
 * slot 1 the toolbar, the other slots are found by id.
 */
public class ActivityScheduleCreationPathBinding extends ViewDataBinding {

    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;
    static {
        // The size 2 must match the slot count given to mapBindings; setIncludes(0, ...) puts the
        // toolbar_default include under the view in slot 0.
        sIncludes = new ViewDataBinding.IncludedLayouts(2);
        sIncludes.setIncludes(0, new String[] {"toolbar_default"}, new int[] {1}, new int[] {R.layout.toolbar_default});
        // With no id map, mapBindings fills only the root and the include slot.
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @Nullable
    public final ToolbarDefaultBinding toolbar;

    public ActivityScheduleCreationPathBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    private ActivityScheduleCreationPathBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 reserves one observed local field, id 0, which onFieldChange maps to the toolbar.
        super(bindingComponent, root, 1);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the binding tag the root carried from inflation once it has been mapped.
        this.mboundView0.setTag(null);
        this.toolbar = (ToolbarDefaultBinding) bindings[1];
        setContainedBinding(this.toolbar);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Bit 0x2 means a full rebind; it replaces the flags rather than ORing, so the
            // constructor's call turns the all-ones initial value into 0x2.
            mDirtyFlags = 0x2L;
        }
        this.toolbar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (this.toolbar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeToolbar((ToolbarDefaultBinding) object, fieldId);
        }
        return false;
    }

    private boolean onChangeToolbar(ToolbarDefaultBinding toolbar, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                // Bit 0x1 marks a toolbar change; returning true tells the base class that a
                // rebind is due.
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
        // Nothing of its own is bound; the toolbar runs its pending bindings.
        executeBindingsOn(this.toolbar);
    }

    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
}
