/*
 * Abstract binding for the timetable screen: a drawer layout holding a background image, view
 * pager, flash notice and slide menu, with an included share toolbar registered as a contained
 * binding. The constructor receives a body FrameLayout but keeps no field for it, so only the
 * listed views are reachable through the binding.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewpager.widget.ViewPager;

import com.caldaza.ui.widget.drawer.DrawerMenuView;
import com.caldaza.ui.widget.timetable.FlashNoticeView;

public abstract class TimetableBinding extends ViewDataBinding {
    public final ImageView backImage;
    public final DrawerLayout drawerLayout;
    public final FlashNoticeView flashNotice;
    public final DrawerMenuView slideMenu;
    public final ViewPager timetablePager;
    public final ToolbarShareBinding toolbarInclude;

    /**
     * Parameter order must match the casts in TimetableBindingImpl, where body is the second
     * argument.
     */
    public TimetableBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView backImage, FrameLayout body, DrawerLayout drawerLayout, FlashNoticeView flashNotice, DrawerMenuView slideMenu, ViewPager timetablePager, ToolbarShareBinding toolbarInclude) {
        super(_bindingComponent, _root, _localFieldCount);
        this.backImage = backImage;
        this.drawerLayout = drawerLayout;
        this.flashNotice = flashNotice;
        this.slideMenu = slideMenu;
        this.timetablePager = timetablePager;
        this.toolbarInclude = toolbarInclude;
        ViewDataBinding binding = this.toolbarInclude;
        // A null toolbar include skips the containment step.
        if (binding != null) {
            setContainedBinding(binding);
        }
    }

}
