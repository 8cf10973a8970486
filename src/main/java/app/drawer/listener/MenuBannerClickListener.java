package app.drawer.listener;

import android.view.View;

import com.caldaza.ui.widget.drawer.MenuBannerView;

/**
 * On a tap, asks the banner's data source for the campaign and hands it to that same banner
 * view's click logic.
 */
public final class MenuBannerClickListener implements View.OnClickListener {
    private final MenuBannerView banner;

    @Override
    public final void onClick(final View view) {
        final MenuBannerView target = this.banner;
        target.dataSource.loadCampaign(u -> target.onBannerClick(u));
    }

    public MenuBannerClickListener(final MenuBannerView subscriber) {
        super();
        this.banner = subscriber;
    }
}
