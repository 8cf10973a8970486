/*
 * Declares the view fields of a drawer screen and holds the binding of its included title toolbar,
 * registering it so that the toolbar's rebinds go through this binding.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.ViewDataBinding;
import androidx.drawerlayout.widget.DrawerLayout;

import com.caldaza.ui.widget.drawer.DrawerMenuView;

public abstract class DrawerBinding extends ViewDataBinding{
    public final DrawerLayout drawerLayout;
    public final DrawerMenuView drawerMenu;
  public final TitleToolbarBinding3 navToolbarBinding;
  public DrawerBinding(Object bindingComponent, View root, int localFieldCount
          , FrameLayout container, DrawerLayout drawer, DrawerMenuView menu
          , TitleToolbarBinding3 navToolbarBinding
       ) {
    super(bindingComponent, root, localFieldCount);
      this.drawerLayout = drawer;
      this.drawerMenu = menu;
      this.navToolbarBinding = navToolbarBinding;
      ViewDataBinding included = this.navToolbarBinding;
      if (included != null) {
        // Makes the toolbar binding pass its rebind requests to this binding; the step is skipped
        // when no toolbar binding is passed in.
        setContainedBinding(included);
      }
  }
}
