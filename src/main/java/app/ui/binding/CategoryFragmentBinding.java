/*
 * Binds the category layout. Static tables let mapBindings fill seven slots, and the constructor
 * casts them into the base fields. setCategory and field changes raise bits in mDirtyFlags, which
 * executeBindings later copies and clears: 0x1 marks a new or changed category, 0x2 a toolbar
 * change, 0x4 a change to the category's field id 4, and 0x8 a full invalidation. Only the action
 * button's text is computed here; the included toolbar binding is invalidated, checked and
 * executed alongside this one.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.assignment.model.Assignment;

import com.caldaza.R;

public class CategoryFragmentBinding extends CategoryBaseBinding {

    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Seven slots: 0 is the root, 1 the action button, 2 the toolbar_menu include placed under
        // slot 0, and 3 to 6 the views listed by id below.
        sIncludes = new ViewDataBinding.IncludedLayouts(7);
        sIncludes.setIncludes(0, new String[]{"toolbar_menu"}, new int[]{2}, new int[]{R.layout.toolbar_menu});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.lb_category, 3);
        sViewsWithIds.put(R.id.spn_category, 4);
        sViewsWithIds.put(R.id.lb_memo_ico, 5);
        sViewsWithIds.put(R.id.txt_memo, 6);
    }

    public final LinearLayout mboundView0;

    public CategoryFragmentBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private CategoryFragmentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 2: field 0 is the observed category, field 1 the toolbar binding.
        super(bindingComponent, root, 2
            , (android.widget.Button) bindings[1]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.Spinner) bindings[4]
            , (app.ui.binding.AbstractTitleToolbarBinding) bindings[2]
            , (android.widget.EditText) bindings[6]
            );
        this.actionButton.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void setCategory(Assignment category) {
        // Registers the new category as local field 0, so its change notifications reach
        // onFieldChange with localFieldId 0.
        updateRegistration(0, category);
        this.category = category;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Variable id 2 is the category, matching the id notified in setCategory.
        if (variableId == 2) {
            setCategory((Assignment) variable);
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Plain assignment, not OR: a full refresh needs only 0x8, which the 0xd mask in
                // executeBindings covers.
                mDirtyFlags = 0x8L;
        }
        toolbar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (toolbar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                Assignment categoryObject = (Assignment) object;
                return category(fieldId);
            case 1 :
                app.ui.binding.AbstractTitleToolbarBinding toolbarObject = (app.ui.binding.AbstractTitleToolbarBinding) object;
                return toolbar(fieldId);
        }
        return false;
    }
    /**
     * Field id 0 sets 0x1 and field id 4 sets 0x4, and both lie inside 0xd, so either one re-reads
     * getLimitAtAll. Any other id returns false and leaves the flags alone.
     */
    public final boolean category(int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 4) {
            synchronized(this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    public final boolean toolbar(int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are copied and zeroed under the lock, so bits raised by another thread
            // during binding survive for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String m = null;
        Assignment category = this.category;
        // 0xd covers every flag except the one raised by the toolbar
        if ((dirtyFlags & 0xdL) != 0 && category != null) {
            m = category.getLimitAtAll();
        }
        if ((dirtyFlags & 0xdL) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.actionButton, m);
        }
        executeBindingsOn(toolbar);
    }

    public long mDirtyFlags = 0xffffffffffffffffL;
}
