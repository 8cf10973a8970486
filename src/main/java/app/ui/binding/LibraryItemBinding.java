/*
 * Abstract binding for one library entry card. Subclasses store the entry in mItem through
 * setItem() and schedule the rebind that fills its text.
 */
package app.ui.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import app.model.LibraryList.LibraryInfo;

public abstract class LibraryItemBinding extends ViewDataBinding {
    public LibraryInfo mItem;

    public LibraryItemBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }
    public abstract void setItem(LibraryInfo item);

}
