/*
 * Holds the one CheckedTextView of a single-row layout; the constructor passes the binding
 * component, root and local field count up to ViewDataBinding and keeps the view for callers.
 */
package app.ui.binding;

import android.view.View;
import android.widget.CheckedTextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class AbstractCheckedItemBinding extends ViewDataBinding {

    @NonNull
    public final CheckedTextView checkedText;

    public AbstractCheckedItemBinding(Object _bindingComponent, View _root, int _localFieldCount
        , CheckedTextView checkedText
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.checkedText = checkedText;
    }

}
