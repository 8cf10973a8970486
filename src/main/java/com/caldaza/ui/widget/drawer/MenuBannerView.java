/*
 * Shows a single campaign image in the drawer and reports clicks on it. bind stores the data
 * source and listener, then asks the source for a campaign. showBanner makes the container
 * visible, loads the image and tags the view with the campaign id. onBannerClick sends an
 * analytics event and then opens the campaign url through the stored listener.
 */
package com.caldaza.ui.widget.drawer;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import app.analytics.UserProperties;
import app.ui.binding.WidgetBannerBinding;
import app.ads.CampaignResponse;
import app.util.StringUtils;
import app.drawer.listener.MenuBannerClickListener;

import com.squareup.picasso.Picasso;
import com.caldaza.R;

/**
 * 서버에서 온 광고 url 정보로 이미지 배너를 넣는 뷰 입니다.
 */
public class MenuBannerView extends LinearLayout {

    public WidgetBannerBinding binding;
    /**
     * Both fields are stored by bind. onBannerClick reads listener, so it must not run before
     * bind.
     */
    public DrawerMenuView.MenuDataSource dataSource;
    public DrawerMenuView.MenuActionListener listener;

    public MenuBannerView(Context context) {
        this(context, null);
    }

    public MenuBannerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MenuBannerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        binding = WidgetBannerBinding.inflate(LayoutInflater.from(context), this, true);
    }

    public void bind(DrawerMenuView.MenuDataSource dataSource,
                     DrawerMenuView.MenuActionListener listener) {
        this.dataSource = dataSource;
        this.listener = listener;
        dataSource.loadCampaign(this::showBanner);
    }

    /**
     * The container becomes visible only when a campaign arrives; nothing in this class hides it
     * again. The campaign id is kept as this view's tag.
     */
    public final void showBanner(CampaignResponse.Campaign campaign) {
        binding.container.setVisibility(VISIBLE);
        Picasso.with(getContext())
                .load(campaign.image_url)
                .placeholder(R.drawable.drawer_item_profile_default)
                .into(binding.icon, null);
        binding.icon.setOnClickListener(new MenuBannerClickListener(this));
        setTag(campaign.id);
    }

    /**
     * 서버 데이터 로드에 성공해서 받은 Drawer 광고 캠페인 이미지가 클릭되었을 때 수행하는 로직
     */
    public void onBannerClick(CampaignResponse.Campaign campaign) {
        // The event is named Ad, with value CampaignSampleClick and the campaign id as its label.
        // It is tracked before the web view opens.
        UserProperties.UserPropertiesBuilder event = (UserProperties.UserPropertiesBuilder) UserProperties.newBuilder();
        event.eventName = "Ad";
        event.eventValue = "CampaignSampleClick";
        event.properties.put("label", campaign.id);
        StringUtils.trackEvent(event.build());
        listener.openWebView(campaign.url);
    }
}
