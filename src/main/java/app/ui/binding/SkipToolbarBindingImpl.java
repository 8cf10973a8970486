/*
 * Binds a toolbar layout with a title, a back button and a skip view, passing them to the
 * TitleBarBinding superclass with the Toolbar root at slot 0. It observes nothing and evaluates no
 * expressions, so its single dirty bit only says that a pass is pending.
 */
package app.ui.binding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

import com.caldaza.R;

public class SkipToolbarBindingImpl extends TitleBarBinding {

    public static final androidx.databinding.ViewDataBinding.IncludedLayouts INCLUDES =
            null;
    public static final android.util.SparseIntArray SPARSE_INDICES;
    static {
        SPARSE_INDICES = new android.util.SparseIntArray();
        // Index 1 is the title, 2 the back button and 3 the skip view; 0 is the Toolbar root.
        SPARSE_INDICES.put(R.id.title, 1);
        SPARSE_INDICES.put(R.id.btn_back, 2);
        SPARSE_INDICES.put(R.id.menu_skip, 3);
    }

    public SkipToolbarBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, INCLUDES, SPARSE_INDICES));
    }

    private SkipToolbarBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 0. The casts follow the superclass parameter order: back button (2),
        // skip view (3), title (1), then the Toolbar root (0).
        super(bindingComponent, root, 0
                , (android.widget.Button) bindings[2]
                , (android.widget.TextView) bindings[3]
                , (android.widget.TextView) bindings[1]
                , (androidx.appcompat.widget.Toolbar) bindings[0]
                );
        // toolbar is the inherited field holding slot 0, the root, so its tag is cleared before
        // setRootTag(root).
        this.toolbar.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is registered, so this always returns false.
        switch (localFieldId) {
        }
        return false;
    }


    @Override
    public void executeBindings() {
        // Only resets bit 0; there is nothing to bind.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }

    // bit 0: everything invalidated
    public long mDirtyFlags = 0xffffffffffffffffL;
}
