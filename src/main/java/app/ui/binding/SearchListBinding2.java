/*
 * Exposes a list view, an AppCompat SearchView and an included default toolbar binding as final
 * fields. They are set once when the implementing class constructs it.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class SearchListBinding2 extends ViewDataBinding {
    public SearchListBinding2(Object bindingComponent, View root, int localFieldCount
        , android.widget.ListView searchList
        , androidx.appcompat.widget.SearchView searchView
        , app.ui.binding.ToolbarDefaultBinding toolbarDefault
    ) {
        super(bindingComponent, root, localFieldCount);
        this.searchList = searchList;
        this.searchView = searchView;
        this.toolbarDefault = toolbarDefault;
        // Makes the toolbar binding contained, so a rebind it requests is forwarded to this
        // binding instead of running on its own.
        setContainedBinding(this.toolbarDefault);
    }
    @NonNull
    public final android.widget.ListView searchList;
    @NonNull
    public final androidx.appcompat.widget.SearchView searchView;
    @NonNull
    public final app.ui.binding.ToolbarDefaultBinding toolbarDefault;
}
