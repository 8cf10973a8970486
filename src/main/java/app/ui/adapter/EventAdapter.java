/*
 * Shows campaign rows by binding each Campaign to listrow_event and loading its image_url into the
 * row image with Picasso; rows get no click handling here.
 */
package app.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import androidx.annotation.NonNull;

import androidx.databinding.DataBindingUtil;

import com.squareup.picasso.Picasso;
import app.ui.binding.ListrowEventBinding;
import app.ads.CampaignResponse;

import com.caldaza.R;

import java.util.List;

public class EventAdapter extends ArrayAdapter<CampaignResponse.Campaign> {
    public LayoutInflater inflater;

    public EventAdapter(Context context, List<CampaignResponse.Campaign> objects) {
        super(context, 0, objects);

        inflater = LayoutInflater.from(context);
    }

    @Override
    public View getView(int position, View convertView, @NonNull ViewGroup parent) {
        final View view;
        final ListrowEventBinding binding;

        if (convertView == null) {
            binding = DataBindingUtil.inflate(inflater, R.layout.listrow_event, parent, false);
            view = binding.getRoot();
        } else {
            view   = convertView;
            binding = DataBindingUtil.getBinding(view);
        }

        final CampaignResponse.Campaign item = getItem(position);
        binding.setEvent(item);

        // The load runs on every bind, recycled views included, so the ImageView receives the
        // current item's image. The null callback means success and failure are not reported.
        Picasso.with(getContext())
                .load(item.image_url)
                .into(binding.image, null);

        return view;
    }

}
