/*
 * Binds a withdrawal screen with a root FrameLayout that holds a content LinearLayout. The
 * LinearLayout contains a default toolbar include, several texts found by id and a withdrawal
 * button. mapBindings fills a nine-slot array from the static tables, and the constructor passes
 * the slots to the parent in its parameter order. It then clears tags, attaches itself to the root
 * and invalidates. There is no bound data, so invalidateAll, hasPendingBindings and
 * executeBindings only keep the flags and send the work to the toolbar.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.caldaza.R;

public class WithdrawalBinding extends AbstractWithdrawalBinding {

    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;
    static {
        // Nine slots: index 0 is the root, index 1 is the content layout that holds the include,
        // index 2 is the toolbar, and indexes 3 to 8 are the ids listed below.
        sIncludes = new ViewDataBinding.IncludedLayouts(9);
        // The first argument is 1, not 0, because the toolbar is included inside the content
        // layout and not directly in the root.
        sIncludes.setIncludes(1, new String[] {"toolbar_default"}, new int[] {2}, new int[] {R.layout.toolbar_default});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.top_text, 3);
        sViewsWithIds.put(R.id.second_text, 4);
        sViewsWithIds.put(R.id.desc1_text, 5);
        sViewsWithIds.put(R.id.desc2_text, 6);
        sViewsWithIds.put(R.id.adesc3_text, 7);
        sViewsWithIds.put(R.id.withdrawal_button, 8);
    }
    // views
    @NonNull
    public final FrameLayout mRoot;

    public WithdrawalBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The array size 9 matches the IncludedLayouts size; index 8, the withdrawal button, is
        // the highest slot read.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }

    private WithdrawalBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The parent's parameter order differs from the index order: 7, 5 and 6 are the three
        // description texts, 1 the content layout, 4 the second text, 2 the toolbar, 3 the top
        // text and 8 the button.
        super(bindingComponent, root, 1
                , (TextView) bindings[7]
                , (TextView) bindings[5]
                , (TextView) bindings[6]
                , (LinearLayout) bindings[1]
                , (TextView) bindings[4]
                , (ToolbarDefaultBinding) bindings[2]
                , (TextView) bindings[3]
                , (Button) bindings[8]
        );
        // Both the content layout and the root were found by tag, so both tags are cleared.
        this.contentLayout.setTag(null);
        this.mRoot = (FrameLayout) bindings[0];
        this.mRoot.setTag(null);
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        // Replaces the all-ones starting value with 0x2 and schedules the first rebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x2L;
        }
        // Invalidates the toolbar too, so that a full refresh of this screen covers the toolbar.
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
        // Reports pending when only the toolbar has changes to apply.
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
        // Only field id 0 marks this binding dirty with bit 0x1.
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
        // The flags are reset before the child runs, so any bit set during the child pass remains
        // for the next pass.
        executeBindingsOn(this.toolbarInclude);
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
}
