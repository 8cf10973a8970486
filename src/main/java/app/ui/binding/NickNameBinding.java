/*
 * Binds a nickname screen whose root LinearLayout contains a default toolbar include plus an edit
 * field, a check mark, a next button and a loading spinner, which are found by id. The constructor
 * maps the views into a six-slot array and hands them to the parent by index. It then clears the
 * root's tag, attaches itself to the root and invalidates. The toolbar is the only thing bound;
 * executeBindings just runs the toolbar's pending bindings.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.caldaza.R;

public class NickNameBinding extends AbstractNickNameBinding {

    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;
    static {
        // Six slots: index 0 is the container layout, index 1 is the toolbar include inside it,
        // and indexes 2 to 5 are the id views listed below.
        sIncludes = new ViewDataBinding.IncludedLayouts(6);
        sIncludes.setIncludes(0, new String[] {"toolbar_default"}, new int[] {1}, new int[] {R.layout.toolbar_default});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.edit_nick_name, 2);
        sViewsWithIds.put(R.id.check_mark, 3);
        sViewsWithIds.put(R.id.btn_next, 4);
        sViewsWithIds.put(R.id.loading_spinner, 5);
    }

    public NickNameBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings uses both tables to fill the six slots that the private constructor casts.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private NickNameBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Indexes go in the parent's parameter order and not in ascending order: 4 is the next
        // button, 3 the check mark, 2 the edit field, 5 the spinner, 0 the container and 1 the
        // toolbar.
        super(bindingComponent, root, 1
                , (Button) bindings[4]
                , (ImageView) bindings[3]
                , (EditText) bindings[2]
                , (ProgressBar) bindings[5]
                , (LinearLayout) bindings[0]
                , (ToolbarDefaultBinding) bindings[1]
        );
        // The container is also the root, so clearing its tag removes the marker mapBindings used
        // to find it.
        this.containerLayout.setTag(null);
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        // Sets the starting flags to 0x2 and schedules the first rebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x2L;
        }
        // Also marks the toolbar binding dirty, so that its views are refreshed on the same pass.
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
        // A pending change in the child keeps this binding pending too, even after its own flags
        // are cleared.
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
        // Field id 0 is the only change that sets bit 0x1; every other id returns false.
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
        // Clearing the flags first means changes that arrive during the child's execution are kept
        // for the next pass.
        executeBindingsOn(this.toolbarInclude);
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
}
