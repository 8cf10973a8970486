/*
 * Abstract binding base for a layout with two NumberPicker views; its constructor passes the
 * component, root and local field count up to ViewDataBinding.
 */
package app.ui.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class NumberPickerBinding extends ViewDataBinding {
    public NumberPickerBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.NumberPicker first
        , android.widget.NumberPicker second
        ) {
        super(_bindingComponent, _root, _localFieldCount
        );
    }
}
