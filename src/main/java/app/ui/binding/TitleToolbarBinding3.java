/*
 * Abstract binding for a toolbar layout with a title TextView. The constructor only stores the
 * title and Toolbar views it is given, with no included bindings or variables to register.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;

public abstract class TitleToolbarBinding3 extends ViewDataBinding {
    public final TextView title;
    public final Toolbar toolbar;

    public TitleToolbarBinding3(Object _bindingComponent, View _root, int _localFieldCount, TextView title, Toolbar toolbar) {
        super(_bindingComponent, _root, _localFieldCount);
        this.title = title;
        this.toolbar = toolbar;
    }

}
