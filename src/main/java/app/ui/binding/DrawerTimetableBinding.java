/*
 * Exposes the timetable screen's views as final fields: a background image, the drawer layout, a
 * flash notice view, the course list, a weekly header, the slide menu and an included
 * share-toolbar binding. The implementing class maps these from the inflated layout and passes
 * them in. The constructor only stores them and links the toolbar binding as contained.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * 時間割画面
 */
public abstract class DrawerTimetableBinding extends ViewDataBinding {
    public DrawerTimetableBinding(Object bindingComponent, View root, int localFieldCount
        , android.widget.ImageView backImage
        , androidx.drawerlayout.widget.DrawerLayout drawerLayout
        , com.caldaza.ui.widget.timetable.FlashNoticeView flashNotice
        , android.widget.ListView coursesList
        , com.caldaza.ui.widget.timetable.WeeklyHeaderView weeklyHeader
        , com.caldaza.ui.widget.drawer.DrawerMenuView slideMenu
        , app.ui.binding.ToolbarShareBinding toolbarDrawer
    ) {
        super(bindingComponent, root, localFieldCount);
        this.backImage = backImage;
        this.drawerLayout = drawerLayout;
        this.flashNotice = flashNotice;
        this.coursesList = coursesList;
        this.weeklyHeader = weeklyHeader;
        this.slideMenu = slideMenu;
        this.toolbarDrawer = toolbarDrawer;
        // Registers the share toolbar as contained, so a rebind it requests is forwarded to this
        // binding.
        setContainedBinding(this.toolbarDrawer);
    }
    @NonNull
    public final android.widget.ImageView backImage;
    @NonNull
    public final androidx.drawerlayout.widget.DrawerLayout drawerLayout;
    @NonNull
    public final com.caldaza.ui.widget.timetable.FlashNoticeView flashNotice;
    @NonNull
    public final android.widget.ListView coursesList;
    @NonNull
    public final com.caldaza.ui.widget.timetable.WeeklyHeaderView weeklyHeader;
    @NonNull
    public final com.caldaza.ui.widget.drawer.DrawerMenuView slideMenu;
    @NonNull
    public final app.ui.binding.ToolbarShareBinding toolbarDrawer;
}
