/*
 * Holds the views of a friend search screen: a search view, a filter title, a graduation-period
 * button and a result list, under an included default toolbar. The constructor maps six slots and
 * calls invalidateAll, which sets bit 1 and also invalidates the toolbar. The toolbar change
 * callback sets bit 0. hasPendingBindings is true if this binding's flags or the toolbar's own
 * pending state are set, and executeBindings clears the flags, then runs the toolbar's pending
 * bindings.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SearchView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.caldaza.BR;
import com.caldaza.R;

public class FriendSearchBinding extends AbstractFriendSearchBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = new ViewDataBinding.IncludedLayouts(6);
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    // bit 0: included toolbar changed, bit 1: full rebind requested
    public long mDirtyFlags = -1L;
    @NonNull
    public final LinearLayout mboundView0;

    static {
        // The include occupies slot 1 inside the root at slot 0; views found by id fill slots 2 to
        // 5.
        sIncludes.setIncludes(0, new String[]{"toolbar_default"}, new int[]{1}, new int[]{R.layout.toolbar_default});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.friend_search, 2);
        sViewsWithIds.put(R.id.filter_title, 3);
        sViewsWithIds.put(R.id.btn_grad_period, 4);
        sViewsWithIds.put(R.id.list_course, 5);
    }

    public FriendSearchBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private FriendSearchBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The local field count of 1 is the toolbar, which onFieldChange sees as local field 0;
        // views go in the superclass parameter order (4, 3, 2, 5, 1).
        super(bindingComponent, root, 1, (TextView) bindings[4], (TextView) bindings[3], (SearchView) bindings[2], (ListView) bindings[5], (ToolbarDefaultBinding) bindings[1]);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0: {
                return onChangeToolbarInclude(fieldId);
            }
        }
        return false;
    }

    public final boolean onChangeToolbarInclude(int fieldId) {
        switch (fieldId) {
            case BR._all: {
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
        executeBindingsOn(toolbarInclude);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (toolbarInclude.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x2L;
        }
        // Invalidating the child as well makes the next pass rebind the toolbar fully, not only
        // this binding.
        toolbarInclude.invalidateAll();
        requestRebind();
    }
}
