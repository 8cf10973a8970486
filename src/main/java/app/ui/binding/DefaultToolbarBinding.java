/*
 * Concrete binding for a toolbar layout that includes toolbar_default. It maps six slots and
 * passes them to BaseToolbarLayoutBinding, then tracks changes in a flag word: the included
 * toolbar's change events set bit 0, and invalidateAll sets bit 1 and cascades to the included
 * binding. executeBindings clears the flags and runs the included binding, and pending state
 * covers both this binding and the included one.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.caldaza.R;

public class DefaultToolbarBinding extends BaseToolbarLayoutBinding {
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;
    static {
        // Slot 0, the root, includes toolbar_default into slot 1; the ids below fill slots 2 to 5,
        // for six slots in all.
        sIncludes = new ViewDataBinding.IncludedLayouts(6);
        sIncludes.setIncludes(0,
            new String[] {"toolbar_default"},
            new int[] {1},
            new int[] {R.layout.toolbar_default});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.btn_icon_frame, 2);
        sViewsWithIds.put(R.id.icon, 3);
        sViewsWithIds.put(R.id.btn_next, 4);
        sViewsWithIds.put(R.id.loading_spinner, 5);
    }

    public DefaultToolbarBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private DefaultToolbarBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 0, the root, becomes mIconFrame, and slot 2 is the unstored frame layout.
        // localFieldCount 1 reserves local field 0 for the included toolbar.
        super(bindingComponent, root, 1, (LinearLayout) bindings[2], (Button) bindings[4], (ImageView) bindings[3],
                (ProgressBar) bindings[5], (LinearLayout) bindings[0], (ToolbarDefaultBinding) bindings[1]);
        this.mIconFrame.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local field 0, the included toolbar, is observed here.
        if (localFieldId != 0) {
            return false;
        }
        ToolbarDefaultBinding toolbar = (ToolbarDefaultBinding) object;
        return onToolbarChanged(fieldId);
    }

    public final boolean onToolbarChanged(int fieldId) {
        // Only field id 0 sets bit 0 and reports the change as handled; any other id returns false
        // and leaves the flags as they are.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
                return true;
            }
        }
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0L;
        }
        // The included toolbar runs its own pending bindings here, so a pass on this layout also
        // refreshes the toolbar.
        executeBindingsOn(mToolbar);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (mToolbar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x2L;
        }
        mToolbar.invalidateAll();
        requestRebind();
    }

    // bit 0: included toolbar changed, bit 1: full rebind requested
    public long mDirtyFlags = -1L;
}
