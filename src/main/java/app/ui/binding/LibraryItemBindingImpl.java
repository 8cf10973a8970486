package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

import app.model.LibraryList.LibraryInfo;
import app.model.type.LicenseType;

import com.caldaza.R;

public class LibraryItemBindingImpl extends LibraryItemBinding {

    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;

    public final CardView card;
    public final TextView copyrightText;
    public final TextView libraryNameText;
    public final TextView licenseText;

    public long mDirtyFlags;

    static {
        sIncludes = null;
        sViewsWithIds = null;
    }

    public LibraryItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 4, sIncludes, sViewsWithIds));
    }

    private LibraryItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View view, Object[] bindings) {
        super(bindingComponent, view, 0);
        mDirtyFlags = -1L;
        this.card = (CardView) bindings[0];
        this.card.setTag(null);
        this.libraryNameText = (TextView) bindings[1];
        this.libraryNameText.setTag(null);
        this.copyrightText = (TextView) bindings[2];
        this.copyrightText.setTag(null);
        this.licenseText = (TextView) bindings[3];
        this.licenseText.setTag(null);
        view.setTag(androidx.databinding.library.R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Variable id 2 is the item; any other id returns false so the caller knows it was not
        // handled.
        if (2 == variableId) {
            setItem((LibraryInfo) variable);
        } else {
            return false;
        }
        return true;
    }

    @Override
    public void setItem(LibraryInfo item) {
        this.mItem = item;
        synchronized (this) {
            // Bit 0x1 marks the item as changed and lies inside the 0x3 mask that
            // executeBindings() tests.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Copying and clearing the flags under the lock means a change that arrives while
            // views are being updated sets fresh bits and gets its own later pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        LibraryInfo item = mItem;
        java.lang.String itemLibraryName = null;
        LicenseType itemNormalizedLicense = null;
        String itemCopyrightHolder = null;
        java.lang.String itemYear = null;
        java.lang.String itemLicense = null;
        java.lang.String itemCopyright = null;
        java.lang.String itemYearPrefix = null;
        boolean itemYearNull = false;


        if ((dirtyFlags & 0x3L) != 0) {

                if (item != null) {
                    // read item.libraryName
                    itemLibraryName = item.libraryName;
                    // read item.normalizedLicense
                    itemNormalizedLicense = item.normalizedLicense;
                    // read item.copyrightHolder
                    itemCopyrightHolder = item.copyrightHolder;
                    // read item.year
                    itemYear = item.year;
                }


                // License text needs a normalized license; without one, licenseText is set to null
                // even when the item exists.
                if (itemNormalizedLicense != null) {
                    // read item.normalizedLicense.toLicense(context, item)
                    itemLicense = itemNormalizedLicense.toLicense(getRoot().getContext(), item);
                }


                // read item.year != null
                itemYearNull = (itemYear) != (null);
            if((dirtyFlags & 0x3L) != 0) {
                // Records in the local flags which branch the year check took: 0x8 when a year is
                // present, 0x4 when it is not.
                if(itemYearNull) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }


                // year part of the copyright line, empty when there is no year
                itemYearPrefix = ((itemYearNull) ? (itemYear + "-present, ") : (""));
        }
        if ((dirtyFlags & 0x3L) != 0) {
            itemCopyright = copyrightText.getResources().getString(R.string.copyright, itemYearPrefix, itemCopyrightHolder);
        }
        // All three setText calls share one mask, so any item change rewrites every text view
        // together.
        if ((dirtyFlags & 0x3L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.libraryNameText, itemLibraryName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.copyrightText, itemCopyright);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.licenseText, itemLicense);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
                // 0x2 is the initial-bind bit. Together with 0x1 it makes up the 0x3 mask, so a
                // full invalidate reruns every text update.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

}
