/*
 * Data binding for a layout whose root is a CheckedTextView showing a University's name. The
 * constructor maps the view and marks everything dirty. setItemModel, or setVariable with id 2,
 * stores the item and raises its bit. executeBindings takes and clears the flags under the lock,
 * then writes item.name to the view, or null when no item is set. hasPendingBindings reports
 * whether any bit is still waiting for that pass.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckedTextView;

import androidx.databinding.ViewDataBinding;

import app.university.UniversityResponse;

public class CheckedItemBinding2 extends CheckedItemBaseBinding {

    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final SparseIntArray sViewsWithIds = null;

    public CheckedItemBinding2(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0,
                (CheckedTextView) ViewDataBinding.mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds)[0]);
        this.checkedText.setTag(null);
        // Tagging the root with this binding lets data binding's lookup methods return this object
        // for the view.
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 is the "initial" flag; together with the item bit it forms mask 0x3
                // tested in executeBindings().
                mDirtyFlags = 0x2L;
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
    public void setItemModel(UniversityResponse.University itemModel) {
        this.item = itemModel;
        synchronized(this) {
            // Only the item bit is raised; executeBindings() then rewrites the text from the new item.
            mDirtyFlags |= 0x1L;
        }
        // Id 2 is the same variable id that setVariable routes here, so listeners on that property
        // hear about the new item.
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only id 2 is applied. Any other id returns false, telling the caller this layout has no
        // such variable.
        if (2 == variableId) {
            setItemModel((UniversityResponse.University) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // The flags are copied and cleared in one locked step. A change that arrives during
        // binding sets fresh bits for the next pass instead of being wiped.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String itemName = null;
        UniversityResponse.University item = this.item;

        // Mask 0x3 covers both the item bit and the initial bit. Right after construction the
        // flags are 0x2, so the text is written once even before any item is set.
        if ((dirtyFlags & 0x3L) != 0) {
                if (item != null) {
                    // read item.name
                    itemName = item.name;
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.checkedText, itemName);
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): item
        flag 1 (0x2L): null
    flag mapping end*/
}
