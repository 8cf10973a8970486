/*
 * Holds the drawer layout, its slide menu view and the included title toolbar binding as public
 * final fields for a drawer screen. Subclasses pass in the views they found in the layout through
 * the constructor.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.drawerlayout.widget.DrawerLayout;

import com.caldaza.ui.widget.drawer.DrawerMenuView;

/**
 * Base binding for a drawer layout with a slide menu and a toolbar
 */
public abstract class BaseDrawerBinding extends ViewDataBinding {
    // views
    @NonNull
    public final DrawerLayout drawerLayout;
    @NonNull
    public final DrawerMenuView slideMenu;
    @Nullable
    public final app.ui.binding.TitleToolbarBinding3 toolbar;

    public BaseDrawerBinding(Object bindingComponent, View view, int localFieldCount
        , FrameLayout _bindingContent
        , DrawerLayout _bindingDrawerLayout
        , DrawerMenuView _bindingSlideMenu
        , app.ui.binding.TitleToolbarBinding3 _bindingToolbar) {
        super(bindingComponent, view, localFieldCount);
        this.drawerLayout = _bindingDrawerLayout;
        this.slideMenu = _bindingSlideMenu;
        this.toolbar = _bindingToolbar;
        // Links the toolbar binding to this one as its container, so the toolbar is rebound along
        // with the drawer.
        setContainedBinding(this.toolbar);
    }
}
