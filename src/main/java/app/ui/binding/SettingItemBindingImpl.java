/*
 * Binds one settings row whose only mapped view, the root, is a TextView. A SettingListRow arrives
 * through setViewModel, or through setVariable with id 2. Either path ORs in bit 0x1 and requests
 * a rebind. executeBindings then reads the row's setting item and writes its context-dependent
 * string into the TextView. All dirty-bit access is synchronized on this.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class SettingItemBindingImpl extends SettingItemBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        // No includes and no id lookups: the root is the only mapped view, in slot 0 of a one-slot
        // array.
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    public final android.widget.TextView mboundView0;

    public SettingItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }
    private SettingItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            );
        this.mboundView0 = (android.widget.TextView) bindings[0];
        this.mboundView0.setTag(null);
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Any other id is refused with false. A value for id 2 that is not a SettingListRow throws
        // ClassCastException at the cast.
        if (2 == variableId) {
            setViewModel((app.assignment.model.SettingListRow) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable app.assignment.model.SettingListRow ViewModel) {
        // Stores the row before marking it dirty, so a rebind that sees the bit also sees the new
        // row.
        this.viewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Notifies property listeners on this binding with id 2, then schedules the rebind.
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        app.assignment.model.SettingListRow viewModel = this.viewModel;
        java.lang.String viewModelSettingItemToStringRootGetContext = null;
        app.model.type.SettingItem viewModelSettingItem = null;

        // The mask 0x3 covers both the view-model bit 0x1 and the invalidate-all bit 0x2. For
        // example, after construction the flags are 0x2 and setViewModel makes them 0x3. Since 0x3
        // & 0x3 is nonzero, the text is recomputed and set.
        if ((dirtyFlags & 0x3L) != 0) {



                // If either the view model or its setting item is null, the string stays null and
                // null is what reaches the TextView.
                if (viewModel != null) {
                    // read viewModel.settingItem
                    viewModelSettingItem = viewModel.settingItem;
                }


                if (viewModelSettingItem != null) {
                    // read viewModel.settingItem.toString(root.getContext())
                    viewModelSettingItemToStringRootGetContext = viewModelSettingItem.toString(getRoot().getContext());
                }
        }
        // batch finished
        if ((dirtyFlags & 0x3L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView0, viewModelSettingItemToStringRootGetContext);
        }
    }

    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): null
    flag mapping end*/
}
