package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * Binding for a single bare view with no ids or includes. Its only state is the initial-bind flag,
 * which executeBindings() clears.
 */
public class DividerBinding extends EmptyBaseBinding {
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;
    public final View divider;
    public long mDirtyFlags;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }

    public DividerBinding(androidx.databinding.DataBindingComponent bindingComponent, View view) {
        // One slot, 0, holds the root view, which is also the divider.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 1, sIncludes, sViewsWithIds));
    }

    private DividerBinding(androidx.databinding.DataBindingComponent bindingComponent, View view, Object[] bindings) {
        super(bindingComponent, view, 0);
        mDirtyFlags = -1L;
        this.divider = (View) bindings[0];
        this.divider.setTag(null);
        view.setTag(androidx.databinding.library.R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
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
                // Setting 0x1 here marks the first pass pending. executeBindings() clears it without touching
                // any view.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }
}
