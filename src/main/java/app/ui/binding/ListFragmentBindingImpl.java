/*
 * Concrete binding for the list screen. Three slots are filled: 0 is the root RelativeLayout, 1
 * the included toolbar binding and 2 the list. The toolbar is the only observed local field: its
 * changes set bit 0x1, and invalidateAll() sets 0x2 and invalidates the toolbar too.
 * executeBindings() has no views of its own to update, so it clears the flags and then runs the
 * toolbar's pending bindings.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;

import androidx.databinding.ViewDataBinding;

import com.caldaza.R;

public class ListFragmentBindingImpl extends ListFragmentBinding {

    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;

    public final RelativeLayout root;

    public long mDirtyFlags;

    static {
        // The include table holds three slots; toolbar_default, included under root index 0, goes
        // into slot 1, matching the cast in the constructor.
        sIncludes = new ViewDataBinding.IncludedLayouts(3);
        sIncludes.setIncludes(0, new String[]{"toolbar_default"},
                new int[]{1}, new int[]{R.layout.toolbar_default});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.list, 2);
    }

    public ListFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 3, sIncludes, sViewsWithIds));
    }

    private ListFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // Local field count is 1, for the toolbar observed in onFieldChange() case 0.
        super(bindingComponent, view, 1, (ListView) bindings[2], (ToolbarDefaultBinding) bindings[1]);
        mDirtyFlags = -1L;
        this.root = (RelativeLayout) bindings[0];
        this.root.setTag(null);
        view.setTag(androidx.databinding.library.R.id.dataBinding, this);
        invalidateAll();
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
            // Field id 0 is the only change that counts; other ids set no flag and return false.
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
        // Pending work in the included toolbar counts as pending for this binding too.
        if (toolbar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
                mDirtyFlags = 0x2L;
        }
        // The toolbar is invalidated first, so the executeBindingsOn call in the next pass
        // refreshes it as well.
        toolbar.invalidateAll();
        requestRebind();
    }

}
