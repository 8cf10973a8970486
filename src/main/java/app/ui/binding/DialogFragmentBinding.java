/*
 * Binds the dialog layout to one FriendSearchType. setItem stores the item and raises dirty bit
 * 0x1, invalidateAll sets 0x2, and executeBindings turns the item into an image resource and two
 * strings, using the root view's context. No fields are observed, so changes inside an item only
 * show after setItem is called again.
 */
package app.ui.binding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.model.MenuItem2;
import app.model.type.FriendSearchType;

import com.caldaza.R;

public class DialogFragmentBinding extends DialogBaseBinding {

    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Only the arrow is found by id, at slot 4. The five-slot array also holds the root at 0
        // and the icon and two text views at 1 to 3.
        sViewsWithIds.put(R.id.arrow, 4);
    }

    public final RelativeLayout mboundView0;

    public DialogFragmentBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private DialogFragmentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 0, which matches onFieldChange rejecting every change.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[2]
            );
        this.iconView.setTag(null);
        this.titleText.setTag(null);
        this.messageText.setTag(null);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void setItem(FriendSearchType item) {
        // The item is not registered with updateRegistration, so only this call marks it dirty.
        this.item = item;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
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
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int iconItemIconIdToResource = 0;
        java.lang.String itemTitle = null;
        FriendSearchType item = this.item;
        java.lang.String itemMessage = null;
        // Mask 0x3 covers both setItem (0x1) and invalidateAll (0x2). With a null item the icon
        // gets resource 0 and both texts get null.
        if ((dirtyFlags & 0x3L) != 0 && item != null) {
            iconItemIconIdToResource = item.toResource();
            itemTitle = item.toTitle(getRoot().getContext());
            itemMessage = item.toMessage(getRoot().getContext());
        }
        if ((dirtyFlags & 0x3L) != 0) {
            MenuItem2.setImageResource(this.iconView, iconItemIconIdToResource);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, itemMessage);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.messageText, itemTitle);
        }
    }

    public long mDirtyFlags = 0xffffffffffffffffL;
}
