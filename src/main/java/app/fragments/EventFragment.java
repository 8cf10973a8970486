/*
 * Lists campaigns for the user and opens a chosen one in a web view. The presenter comes from the
 * hosting EventActivity. Each resume asks its localDb for campaigns matching the user's
 * expected_grad_year_month and hands the result to presenter.onCampaignsLoaded, together with a
 * callback that fills the list or shows a placeholder. A row click goes through
 * presenter.emitCampaign, which is given openAd to call back. onDestroy clears the localDb and
 * userApi disposables.
 */
package app.fragments;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import app.util.StringUtils;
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

public class EventFragment extends BaseFragment {
    public EventFragmentBinding binding;
    public DrawerPresenter presenter;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (getActivity() instanceof EventActivity) {
            presenter = ((EventActivity) getActivity()).getController();
        }
    }

    @Override
    public View createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_event, container, false);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        presenter.localDb.disposables.clear();
        presenter.userApi.disposables.clear();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Looks up the presenter again only when onAttach left it null.
        if (presenter == null && getActivity() != null && getActivity() instanceof EventActivity) {
            presenter = ((EventActivity) getActivity()).getController();
        }

        // Each resume fetches anew and replaces the adapter, so returning to the screen shows a
        // fresh list.
        DrawerPresenter drawerPresenter = presenter;
        ValueCallback<ArrayList<CampaignResponse.Campaign>> onCampaigns =
                (ArrayList<CampaignResponse.Campaign> campaigns) -> {
                    // A non-empty list hides the placeholder and builds the adapter. An empty one,
                    // like an error, leaves only the placeholder visible. The adapter is final so
                    // the click lambda can read it.
                    if (campaigns.size() > 0) {
                        binding.eventNoImage.setVisibility(View.INVISIBLE);
                        ListView eventList = binding.eventList;
                        final EventAdapter adapter = new EventAdapter(getContext(), campaigns);
                        eventList.setAdapter(adapter);
                        eventList.setOnItemClickListener((AdapterView<?> adapterView, View view, int i, long l) -> {
                                    CampaignResponse.Campaign campaign = adapter.getItem(i);
                                    // presenter.emitCampaign gets openAd as its callback instead
                                    // of the fragment opening the page itself.
                                    presenter.emitCampaign(campaign, this::openAd);
                                }
                        );
                    } else {
                        binding.eventNoImage.setVisibility(View.VISIBLE);
                    }
                };
        // Any load error shows the same placeholder as an empty result, with no retry.
        ErrorCallback onError = (error) -> {
            binding.eventNoImage.setVisibility(View.VISIBLE);
        };
        drawerPresenter.localDb.fetchCampaigns(drawerPresenter.activity.getApplicationContext(),
                drawerPresenter.user.expected_grad_year_month,
                campaigns -> drawerPresenter.onCampaignsLoaded(onCampaigns, campaigns), onError);
    }

    /**
     * Does nothing, not even tracking, when the URL is null or empty. Otherwise it records an
     * "Ad"/"CampaignClick" event with the campaign id and opens the URL in WebViewActivity.
     */
    public final void openAd(final CampaignResponse.Campaign campaign) {
        String adUrl = campaign.url;

        if (adUrl != null && adUrl.length() > 0) {
            UserProperties.UserPropertiesBuilder builder =
                    (UserProperties.UserPropertiesBuilder) UserProperties.newBuilder();
            builder.eventName = "Ad";
            builder.eventValue = "CampaignClick";
            builder.setId(campaign.id);

            StringUtils.trackEvent(builder.build());

            Intent intent = new Intent(getActivity(), WebViewActivity.class);
            intent.putExtra("intent_web_data", new WebPage(campaign.url));
            startActivity(intent, null);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Created here so the binding exists before onResume's callbacks use it.
        binding = EventFragmentBinding.bind(getView());
    }
}
