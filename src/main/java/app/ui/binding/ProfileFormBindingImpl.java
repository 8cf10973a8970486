/*
 * Concrete binding for the profile form. mapBindings walks the inflated view into nineteen slots:
 * slot 0 is the root layout, slot 1 the included toolbar, and slots 2 to 18 the views with ids.
 * The toolbar is the only observed field. No variables or expressions are bound, so the dirty
 * flags only say whether the first pass or a toolbar change is pending. executeBindings() clears
 * them and forwards to the toolbar's binding.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.caldaza.R;

public class ProfileFormBindingImpl extends ProfileFormBinding {

    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;

    public long mDirtyFlags;
    static {
        // The include table size equals the slot count of 19 given to mapBindings;
        // toolbar_default, included under root index 0, takes slot 1.
        sIncludes = new ViewDataBinding.IncludedLayouts(19);
        sIncludes.setIncludes(0, new String[]{"toolbar_default"},
                new int[]{1}, new int[]{R.layout.toolbar_default});
        // Each id maps to a fixed slot. Changing a number here requires changing the matching cast
        // in the constructor, or a view would be cast to the wrong type.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.icon_debug_text, 2);
        sViewsWithIds.put(R.id.icon_debug_imageView, 3);
        sViewsWithIds.put(R.id.nickname_text, 4);
        sViewsWithIds.put(R.id.enrollment_text, 5);
        sViewsWithIds.put(R.id.school_title, 6);
        sViewsWithIds.put(R.id.school_text, 7);
        sViewsWithIds.put(R.id.dept_text, 8);
        sViewsWithIds.put(R.id.subj_text, 9);
        sViewsWithIds.put(R.id.grad_period_title, 10);
        sViewsWithIds.put(R.id.grad_period_text, 11);
        sViewsWithIds.put(R.id.permission1_text, 12);
        sViewsWithIds.put(R.id.permission2_text, 13);
        sViewsWithIds.put(R.id.term_text, 14);
        sViewsWithIds.put(R.id.privacy_policy_text, 15);
        sViewsWithIds.put(R.id.privacy_policy_update_text, 16);
        sViewsWithIds.put(R.id.btn_save, 17);
        sViewsWithIds.put(R.id.loading_spinner, 18);
    }

    public ProfileFormBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 19, sIncludes, sViewsWithIds));
    }

    private ProfileFormBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // Arguments follow the superclass parameter order, not slot order: deptText is slot 8 but
        // the second view argument, and the root LinearLayout is slot 0. Local field count 1
        // covers the toolbar.
        super(bindingComponent, view, 1, (Button) bindings[17], (TextView) bindings[8], (TextView) bindings[5],
                (TextView) bindings[11], (TextView) bindings[10], (ImageView) bindings[3], (TextView) bindings[2],
                (ProgressBar) bindings[18], (LinearLayout) bindings[0], (TextView) bindings[4],
                (TextView) bindings[12], (TextView) bindings[13], (TextView) bindings[15], (TextView) bindings[16],
                (TextView) bindings[7], (TextView) bindings[6], (TextView) bindings[9], (TextView) bindings[14],
                (ToolbarDefaultBinding) bindings[1]);
        // All bits are set until invalidateAll() resets them to the initial flag.
        mDirtyFlags = -1L;
        // The root's tag is cleared, then this binding is stored on the given view under the
        // library's dataBinding tag id.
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
            // Toolbar field id 0 sets bit 0x1 and reports the change as handled; any other id is
            // ignored.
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
        // No view in this layout is bound to data, so the pass only clears the flags before
        // running the toolbar.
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
        // A toolbar with unrun work makes this binding report pending too, even when its own flags
        // are zero.
        if (toolbar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
                // 0x2 is the initial-bind bit. The toolbar's own invalidateAll() is run before scheduling this
                // binding.
                mDirtyFlags = 0x2L;
        }
        toolbar.invalidateAll();
        requestRebind();
    }
}
