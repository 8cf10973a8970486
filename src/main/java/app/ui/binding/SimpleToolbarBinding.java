package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;

import com.caldaza.R;

/**
 * Toolbar binding with three view slots: 0 the Toolbar root, 1 the title, 2 the back button. It
 * has no observed fields, so executeBindings() only clears the flags.
 */
public class SimpleToolbarBinding extends ToolbarDefaultBinding {
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;
    public long mDirtyFlags;
    static {
        // There is no include, so the null include table is passed through to the view mapping.
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.title, 1);
        sViewsWithIds.put(R.id.btn_back, 2);
    }

    public SimpleToolbarBinding(androidx.databinding.DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 3, sIncludes, sViewsWithIds));
    }

    private SimpleToolbarBinding(androidx.databinding.DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // The local field count is 0, consistent with onFieldChange() always returning false.
        super(bindingComponent, view, 0, (Button) bindings[2], (TextView) bindings[1], (Toolbar) bindings[0]);
        mDirtyFlags = -1L;
        this.toolbarView.setTag(null);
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
                // The initial flag 0x1 makes hasPendingBindings() report pending work until the first executeBindings() clears
                // it.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }
}
