package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * Binding for a single bare view with no ids or includes. Its only state is the initial-bind flag,
 * which q() clears.
 */
public class DividerBinding extends EmptyBaseBinding {
    public static final ViewDataBinding.e_2 sIncludes;
    public static final SparseIntArray sViewsWithIds;
    public final View divider;
    public long mDirtyFlags;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }

    public DividerBinding(b.j.e_2 bindingComponent, View view) {
        // One slot, 0, holds the root view, which is also the divider.
        this(bindingComponent, view, ViewDataBinding.a(bindingComponent, view, 1, sIncludes, sViewsWithIds));
    }

    private DividerBinding(b.j.e_2 bindingComponent, View view, Object[] bindings) {
        super(bindingComponent, view, 0);
        mDirtyFlags = -1L;
        this.divider = (View) bindings[0];
        this.divider.setTag(null);
        view.setTag(b.j.j.a_2.dataBinding, this);
        u();
    }

    @Override
    public boolean a(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void q() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }

    @Override
    public boolean t() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void u() {
        synchronized (this) {
                // Setting 0x1 here marks the first pass pending. q() clears it without touching
                // any view.
                mDirtyFlags = 0x1L;
        }
        v();
    }
}
