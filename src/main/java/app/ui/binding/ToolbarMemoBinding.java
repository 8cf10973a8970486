/*
 * Holds the three views of the memo toolbar for data binding: a Button, a TextView and the
 * Toolbar. There is no included binding and no logic.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;

/**
 * Base for the memo toolbar (toolbar_memo): the back button, the title and the toolbar itself.
 */
public abstract class ToolbarMemoBinding extends ViewDataBinding {

    @NonNull
    public final Button drawerLayout;
    @NonNull
    public final TextView slideMenu;
    @NonNull
    public final Toolbar toolbar;

    /**
     * Stores the views in the order given; with no included binding, there is nothing to link as a
     * contained binding.
     */
    public ToolbarMemoBinding(Object _bindingComponent, View _root, int _localFieldCount
        , Button drawerLayout
        , TextView slideMenu
        , Toolbar toolbar
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.drawerLayout = drawerLayout;
        this.slideMenu = slideMenu;
        this.toolbar = toolbar;
    }

}
