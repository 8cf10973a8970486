/*
 * Concrete binding for the selection screen: a root container that includes the default toolbar
 * and holds a select button and a loading spinner. The mapped slots feed the base class, which
 * keeps the root as container. A dirty-flag word guarded by this object's lock records
 * invalidation and toolbar changes. executeBindings clears it and rebinds the toolbar.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ProgressBar;

import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.caldaza.R;

/**
 * Selection screen layout with a toolbar, a select button and a loading spinner
 */
public class SelectBinding extends BaseSelectBinding {
    @Nullable
    public static final ViewDataBinding.IncludedLayouts includes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        // Four slots: 0 root container, 1 toolbar include, 2 select button, 3 loading spinner.
        includes = new ViewDataBinding.IncludedLayouts(4);
        includes.setIncludes(0,
            new String[] {"toolbar_default"},
            new int[] {1},
            new int[] {
                R.layout.toolbar_default});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.select_btn, 2);
        sViewsWithIds.put(R.id.loading_spinner,3);
    }
    public long mDirtyFlags = -1L;

    public SelectBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, includes, sViewsWithIds));
    }

    private SelectBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The spinner from slot 3 comes first, ahead of the root container from slot 0, to match
        // the base constructor's parameter order.
        super(bindingComponent, root, 1
            , (ProgressBar) bindings[3]
            , (android.widget.LinearLayout) bindings[0]
            , (android.widget.Button) bindings[2]
            , (app.ui.binding.ToolbarDefaultBinding) bindings[1]
            );
        // The container is the root, so its binding tag is cleared here rather than on a separate
        // rootLayout field.
        this.container.setTag(null);
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included toolbar keeps this binding pending as well.
        if (toolbar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 2 is the invalidate-all value, while a toolbar change sets 0x1 instead.
            mDirtyFlags = 2;
        }
        toolbar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // rejects an object that is not the toolbar binding
                ToolbarDefaultBinding changedToolbar = (ToolbarDefaultBinding) object;
                return onChangeToolbar(fieldId);
        }
        return false;
    }
    public final boolean onChangeToolbar(int fieldId) {
        // field id 0 means the whole included binding changed
        if (fieldId == 0) {
            synchronized (this) {
                    // Only field id 0, a change of the whole toolbar binding, sets this bit.
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
        // The toolbar is the only binding this layout rebinds.
        executeBindingsOn(toolbar);
    }
}
