/*
 * Binds the enrollment screen: a LinearLayout root, a ListView, a ProgressBar and an included
 * toolbar_default layout with its own ToolbarDefaultBinding. The constructor maps the views once,
 * registers itself on the root view and marks everything dirty, so the first frame runs a full
 * bind. dirtyFlags is guarded by a lock on this: bit 0x2 means full invalidation, and bit 0x1
 * means the included toolbar reported an all-properties change. There are no expressions of its
 * own, so each bind just clears the flags and forwards to the toolbar binding.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;

import androidx.databinding.ViewDataBinding;

import com.caldaza.R;

public class EnrollmentBinding extends FriendsBinding  {

    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;

    /**
     * Starts with every bit set; the invalidateAll call at the end of construction narrows it to
     * 0x2.
     */
    public long dirtyFlags = -1;
    static {
        // Four slots: 0 the root, 1 the included toolbar, and 2 and 3 the list and spinner found
        // by id; the include is declared inside the view at slot 0.
        sIncludes = new ViewDataBinding.IncludedLayouts(4);
        sIncludes.setIncludes(0, 
            new String[] {"toolbar_default"},
            new int[] {1},
            new int[] {R.layout.toolbar_default});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.enrollment_list, 2);
        sViewsWithIds.put(R.id.loading_spinner, 3);
    }
    public EnrollmentBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private EnrollmentBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (ListView) bindings[2]
            , (ProgressBar) bindings[3]
            , (LinearLayout) bindings[0]
            , (ToolbarDefaultBinding) bindings[1]
            );
        this.loadingContainer.setTag(null);
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                dirtyFlags = 0x2L;
        }
        toolbarDefault.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        if (toolbarDefault.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                ToolbarDefaultBinding includedBinding = (ToolbarDefaultBinding) object;
                return onChangeToolbarDefault(fieldId);
        }
        return false;
    }
    public final boolean onChangeToolbarDefault(int fieldId) {
        // field id 0 stands for a change of all properties
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            this.dirtyFlags = 0;
        }
        executeBindingsOn(toolbarDefault);
    }
}
