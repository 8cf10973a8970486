/*
 * Abstract binding for a list screen with an included default toolbar. When the toolbar is
 * present, the constructor registers it as a contained binding, so its binding gets this one as
 * its parent.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ListView;

import androidx.databinding.ViewDataBinding;

public abstract class ListFragmentBinding extends ViewDataBinding {
    public final ListView list;
    public final ToolbarDefaultBinding toolbar;

    public ListFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount, ListView list, ToolbarDefaultBinding toolbar) {
        super(_bindingComponent, _root, _localFieldCount);
        this.list = list;
        this.toolbar = toolbar;
        ViewDataBinding binding = this.toolbar;
        // A null toolbar skips the registration.
        if (binding != null) {
            setContainedBinding(binding);
        }
    }

}
