/*
 * Binds a tab pager screen with a root RelativeLayout that contains a default toolbar include, a
 * TabLayout, a divider line and a ViewPager. mapBindings puts these into a five-slot array using
 * the static tables, and the constructor passes them to the parent in parameter order. As in the
 * other toolbar screens, the binding has no data of its own. Its methods keep the dirty flags and
 * send invalidation and execution down to the toolbar.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.caldaza.R;

public class TabPagerBinding extends FriendPagerBinding {

    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;
    static {
        // Five slots: index 0 is the root, index 1 is the toolbar include inside it, and indexes 2
        // to 4 are the tabs, line and pager.
        sIncludes = new ViewDataBinding.IncludedLayouts(5);
        sIncludes.setIncludes(0, new String[] {"toolbar_default"}, new int[] {1}, new int[] {R.layout.toolbar_default});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tabs, 2);
        sViewsWithIds.put(R.id.line, 3);
        sViewsWithIds.put(R.id.pager, 4);
    }
    // views
    @NonNull
    public final RelativeLayout mRoot;

    public TabPagerBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The array size 5 matches the highest index used, 4, which is the pager.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private TabPagerBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The line at index 3 is passed as a plain View, so any view type in the layout fits that
        // slot.
        super(bindingComponent, root, 1
                , (View) bindings[3]
                , (ViewPager) bindings[4]
                , (TabLayout) bindings[2]
                , (ToolbarDefaultBinding) bindings[1]
        );
        this.mRoot = (RelativeLayout) bindings[0];
        // Clears the tag on the root after mapBindings has used it for lookup.
        this.mRoot.setTag(null);
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Overwrites the all-ones starting value with 0x2 when called from the constructor.
            mDirtyFlags = 0x2L;
        }
        // The toolbar is invalidated in step with this binding, so that both are refreshed on the
        // next rebind.
        this.toolbarInclude.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Checks the child after its own flags, so a pending toolbar alone still returns true.
        if (this.toolbarInclude.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // the changed object must be the included toolbar binding
                ToolbarDefaultBinding toolbar = (ToolbarDefaultBinding) object;
                return onChangeToolbarInclude(fieldId);
        }
        return false;
    }

    public final boolean onChangeToolbarInclude(int fieldId) {
        // Field id 0 is the only id handled; it sets bit 0x1 and returns true.
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
        // Only the included toolbar has bindings to run.
        executeBindingsOn(this.toolbarInclude);
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
}
