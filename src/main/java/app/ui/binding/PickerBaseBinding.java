/*
 * Abstract binding base for a layout with month and year NumberPickers; the constructor passes the
 * binding component, root view and observed-field count to ViewDataBinding.
 */
package app.ui.binding;

import android.view.View;
import android.widget.NumberPicker;

import androidx.databinding.ViewDataBinding;

public abstract class PickerBaseBinding extends ViewDataBinding {

    public PickerBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                NumberPicker monthPicker,
                                NumberPicker yearPicker
                                ) {
        super(_bindingComponent, _root, _localFieldCount);
    }

}
