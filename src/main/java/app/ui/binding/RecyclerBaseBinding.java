/*
 * Abstract binding for a screen with a RecyclerView and an included default toolbar, both exposed
 * as final fields.
 */
package app.ui.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class RecyclerBaseBinding extends ViewDataBinding {
    public final RecyclerView recyclerView;

    public final ToolbarDefaultBinding toolbar;

    public RecyclerBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                RecyclerView recyclerView,
                                ToolbarDefaultBinding toolbar
                                ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.recyclerView = recyclerView;
        this.toolbar = toolbar;
        // register this binding as the container of the included toolbar
        ViewDataBinding containedBinding = this.toolbar;
        // Skips a null toolbar; otherwise adopts it as a contained binding, so its rebind requests
        // and binds go through this binding.
        if (containedBinding != null) {
            setContainedBinding(containedBinding);
        }

    }

}
