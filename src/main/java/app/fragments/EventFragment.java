package app.fragments;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import app.common.base.util.StringUtils;
import app.analytics.UserProperties;
import app.ui.binding.EventFragmentBinding;
import app.model.WebPage;
import app.ads.CampaignResponse;
import app.ui.helper.ErrorCallback;
import app.ui.helper.ValueCallback;
import app.ui.helper.presenter.DrawerPresenter;
import app.ui.base.BaseFragment;
import app.ui.adapter.EventAdapter;

import com.caldaza.R;
import com.caldaza.ui.EventActivity;
import com.caldaza.ui.WebViewActivity;

import java.util.ArrayList;

/**
 * Lists the campaigns loaded for the current user and opens a tapped campaign's link in a web
 * view.
 */
public class EventFragment extends BaseFragment {
    public EventFragmentBinding binding;
    public DrawerPresenter presenter;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The presenter is taken from the host activity only when that host is an EventActivity;
        // any other host leaves it null until m0 retries.
        if (g() instanceof EventActivity) {
            presenter = ((EventActivity) g()).getController();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_event, container, false);
    }

    @Override
    public void h0() {
        super.h0();
        // Clears the subscriptions held by both repositories, so results still in flight are not
        // delivered to a view that is going away.
        presenter.localDb.disposables.b();
        presenter.userApi.disposables.b();
    }

    @Override
    public void m0() {
        super.m0();
        // Retries the lookup in case the presenter was still null after onAttach.
        if (presenter == null && g() != null && g() instanceof EventActivity) {
            presenter = ((EventActivity) g()).getController();
        }

        DrawerPresenter drawerPresenter = presenter;
        ValueCallback<ArrayList<CampaignResponse.Campaign>> onCampaigns =
                (ArrayList<CampaignResponse.Campaign> campaigns) -> {
                    // An empty list shows the placeholder image instead of the list.
                    if (campaigns.size() > 0) {
                        binding.eventNoImage.setVisibility(View.INVISIBLE);
                        ListView eventList = binding.eventList;
                        final EventAdapter adapter = new EventAdapter(n(), campaigns);
                        eventList.setAdapter(adapter);
                        eventList.setOnItemClickListener((AdapterView<?> adapterView, View view, int i, long l) -> {
                                    CampaignResponse.Campaign campaign = adapter.getItem(i);
                                    // The presenter decides whether the campaign is passed on to
                                    // openAd.
                                    presenter.emitCampaign(campaign, this::openAd);
                                }
                        );
                    } else {
                        binding.eventNoImage.setVisibility(View.VISIBLE);
                    }
                };
        ErrorCallback onError = (error) -> {
            binding.eventNoImage.setVisibility(View.VISIBLE);
        };
        // Campaigns are loaded using the user's expected graduation year and month, and go through
        // deliverCampaigns before they reach onCampaigns.
        drawerPresenter.localDb.loadCampaigns(drawerPresenter.activity.getApplicationContext(),
                drawerPresenter.user.expected_grad_year_month,
                campaigns -> drawerPresenter.deliverCampaigns(onCampaigns, campaigns), onError);
    }

    public final void openAd(final CampaignResponse.Campaign campaign) {
        String adUrl = campaign.url;

        // A null or empty campaign URL does nothing, so no click is reported and no page is
        // opened.
        if (adUrl != null && adUrl.length() > 0) {
            UserProperties.UserPropertiesBuilder builder =
                    (UserProperties.UserPropertiesBuilder) UserProperties.newBuilder();
            builder.category = "Ad";
            builder.action = "CampaignClick";
            builder.setId(campaign.id);

            StringUtils.report(builder.build());

            Intent intent = new Intent(g(), WebViewActivity.class);
            intent.putExtra("intent_web_data", new WebPage(campaign.url));
            startActivity(intent, null);
        }
    }

    @Override
    public void n0() {
        super.n0();
    }

    @Override
    public void a(Bundle savedInstanceState) {
        super.a(savedInstanceState);
        // The binding is made from the already inflated view H, so it depends on onCreateView
        // having run first.
        binding = EventFragmentBinding.bind(H);
    }
}
