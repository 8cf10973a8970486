/*
 * Abstract binding base whose constructor hands the component, root view and local field count to
 * ViewDataBinding and keeps no view fields.
 */
package app.ui.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class FrameLayoutBinding extends ViewDataBinding {
    public FrameLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.FrameLayout rootLayout
        ) {
        super(_bindingComponent, _root, _localFieldCount
        );
    }
}
