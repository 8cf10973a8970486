/*
 * Concrete binding for the event fragment. mapBindings fills a three-slot array: slot 0 is the
 * root FrameLayout, 1 the no-image view and 2 the list, and the constructor hands them to the
 * superclass by index. There are no variables or observed fields, so the dirty-flag long only
 * tracks whether the first pass has run, and executeBindings() clears it without touching any
 * view.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;

import androidx.databinding.ViewDataBinding;

import com.caldaza.R;

public class EventFragmentBindingImpl extends EventFragmentBinding {

    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;

    public final FrameLayout root;

    public long mDirtyFlags;

    static {
        sIncludes = null;
        // Slot numbers must match the indices cast in the private constructor: event_noimage goes
        // to 1 and event_list to 2, with slot 0 taken by the root.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.event_noimage, 1);
        sViewsWithIds.put(R.id.event_list, 2);
    }

    public EventFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 3, sIncludes, sViewsWithIds));
    }

    private EventFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View view, Object[] bindings) {
        super(bindingComponent, view, 0, (ListView) bindings[2], (ImageView) bindings[1]);
        // All bits start set, and invalidateAll() at the end of the constructor narrows them to
        // the initial-bind bit 0x1.
        mDirtyFlags = -1L;
        this.root = (FrameLayout) bindings[0];
        this.root.setTag(null);
        view.setTag(androidx.databinding.library.R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returns true for any variable id without storing the value, so callers see every
        // variable as set.
        return true;
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
                // The initial flag 0x1 keeps hasPendingBindings() true until the first pass.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

}
