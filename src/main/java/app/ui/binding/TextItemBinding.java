/*
 * Binds one TextView to a SettingListRow: setViewModel stores the row and schedules a rebind, and
 * executeBindings writes the row's SettingItem, rendered with the root view's Context, into the
 * text. There are no includes or id-mapped views, so the single mapped slot is the root-tagged
 * TextView. dirtyFlags, locked on this, uses 0x1 for a new view model and 0x2 for a full rebind.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import app.assignment.model.SettingListRow;
import app.model.type.SettingItem;

public class TextItemBinding extends SettingTextBinding  {

    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;

    public long dirtyFlags = -1;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    public TextItemBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // mapBindings with one slot and no include or id tables returns just the tagged root view,
        // at index 0.
        super(bindingComponent, root, 0
            , (TextView) ViewDataBinding.mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds)[0]
            );
        this.settingText.setTag(null);
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void setViewModel(SettingListRow ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            // The flags are copied and cleared under the lock, so a setViewModel that arrives
            // during this pass sets fresh bits and gets its own pass.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        SettingListRow viewModel = this.viewModel;
        String viewModelSettingItemToStringAppContext = null;
        SettingItem viewModelSettingItem = null;

        // 0x1: view model changed, 0x2: full rebind
        if ((dirtyFlags & 0x3L) != 0) {
                if (viewModel != null) {
                    viewModelSettingItem = viewModel.settingItem;
                }

                // A null row or a null SettingItem leaves the text null, which empties the
                // TextView.
                if (viewModelSettingItem != null) {
                    viewModelSettingItemToStringAppContext = viewModelSettingItem.toString(getRoot().getContext());
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.settingText, viewModelSettingItemToStringAppContext);
        }
    }
}
