/*
 * Concrete binding for the skin grid screen. Four slots are mapped: 0 is the root RelativeLayout,
 * 1 the toolbar include, 2 the grid and 3 the progress bar. Only the toolbar is observed, and its
 * change sets bit 0x1; invalidateAll() sets 0x2 and invalidates the toolbar. executeBindings()
 * clears the flags and runs the toolbar's bindings, since no data is bound to this layout's own
 * views.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.GridView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.databinding.ViewDataBinding;

import com.caldaza.R;

public class SkinDesignBindingImpl extends SkinDesignBinding2 {

    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;

    public final RelativeLayout root;

    public long mDirtyFlags;

    static {
        // Four include slots match the count given to mapBindings; the toolbar included under root
        // index 0 lands in slot 1.
        sIncludes = new ViewDataBinding.IncludedLayouts(4);
        sIncludes.setIncludes(0, new String[]{"toolbar_default"},
                new int[]{1}, new int[]{R.layout.toolbar_default});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.skin_list, 2);
        sViewsWithIds.put(R.id.ProgressBar, 3);
    }

    public SkinDesignBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 4, sIncludes, sViewsWithIds));
    }

    private SkinDesignBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // Slot 3 becomes progressBar and slot 2 skinList, in the order the superclass constructor
        // takes them; local field count 1 is the toolbar.
        super(bindingComponent, view, 1, (ProgressBar) bindings[3], (GridView) bindings[2], (ToolbarDefaultBinding) bindings[1]);
        mDirtyFlags = -1L;
        this.root = (RelativeLayout) bindings[0];
        this.root.setTag(null);
        view.setTag(androidx.databinding.library.R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Any variable id is reported as accepted and nothing is stored.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 : {
                ToolbarDefaultBinding toolbarBinding = (ToolbarDefaultBinding) object;
                return onToolbarChanged(fieldId);
            }
        }
        return false;
    }
    public final boolean onToolbarChanged(int fieldId) {
        switch (fieldId) {
            // Only toolbar field id 0 sets bit 0x1; other ids return false.
            case 0: {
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
        executeBindingsOn(this.toolbar);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Work still pending in the included toolbar keeps this binding reporting pending.
        if (toolbar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
                // 0x2 is the initial-bind bit, then the toolbar is invalidated so the next pass
                // runs both.
                mDirtyFlags = 0x2L;
        }
        toolbar.invalidateAll();
        requestRebind();
    }

}
