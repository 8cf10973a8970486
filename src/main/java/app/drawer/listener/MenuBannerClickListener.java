package app.drawer.listener;

import android.view.View;

import com.caldaza.ui.widget.drawer.MenuBannerView;

/**
 * On a tap, asks the banner's data source for a banner and hands the result to that same banner
 * view.
 */
public final class MenuBannerClickListener implements View.OnClickListener {
    private final MenuBannerView banner;

    @Override
    public final void onClick(final View view) {
        final MenuBannerView target = this.banner;
        target.dataSource.loadCampaign(u -> target.showBanner(u));
    }

    public MenuBannerClickListener(final MenuBannerView subscriber) {
        super();
        this.banner = subscriber;
    }
}
