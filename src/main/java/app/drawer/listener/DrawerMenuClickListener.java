/*
 * Opens the year and term settings when the drawer item is tapped, using the activity behind the
 * menu listener it was built with.
 */
package app.drawer.listener;

import android.view.View;

import app.ui.base.BaseDrawerActivity;
import app.ui.base.BaseDrawerActivity.BannerNavigatorHandler;

import com.caldaza.ui.widget.drawer.DrawerMenuView;

public final class DrawerMenuClickListener implements View.OnClickListener {
    private final DrawerMenuView.MenuActionListener owner;

    @Override
    public final void onClick(final View view) {
        // The stored listener must be a BannerNavigatorHandler; any other type makes this cast
        // throw ClassCastException.
        BaseDrawerActivity.openYearTermSettingsFor(((BannerNavigatorHandler)this.owner).outer);
    }

    public DrawerMenuClickListener(final DrawerMenuView.MenuActionListener subscriber) {
        super();
        this.owner = subscriber;
    }
}
