/*
 * Shows a list of SkinLink entries through listrow_skin, reusing the binding of recycled views.
 * Only the row's icon reacts to taps, passing the entry to listener.onResult; the rest of the row
 * sets no listener.
 */
package app.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import androidx.annotation.NonNull;

import androidx.databinding.DataBindingUtil;

import app.ui.binding.ProfileBinding;
import app.model.SkinListResponse;
import app.ui.helper.ValueCallback;

import com.caldaza.R;

import java.util.ArrayList;

/**
 * スキンを選択するリスト
 */
public class SkinAdapter extends ArrayAdapter<SkinListResponse.SkinLink> {

    public LayoutInflater inflater;
    public ValueCallback<SkinListResponse.SkinLink> listener;

    public SkinAdapter(Context context, ArrayList<SkinListResponse.SkinLink> objects, ValueCallback<SkinListResponse.SkinLink> listener) {
        super(context, 0, objects);

        inflater = LayoutInflater.from(context);
        this.listener = listener;
    }

    @NonNull
    @Override
    public View getView(int position, View convertView, @NonNull ViewGroup parent) {

        final View view;
        final ProfileBinding binding;

        if (convertView == null) {
            // Inflated only when no recycled view is available.
            binding = DataBindingUtil.inflate(inflater, R.layout.listrow_skin, parent, false);
            view = binding.getRoot();
        } else {
            view   = convertView;
            binding = DataBindingUtil.getBinding(view);
        }

        final SkinListResponse.SkinLink item = getItem(position);
        binding.setItem(item);
        // The listener is set on the icon, not the row, and replaced on each bind so a reused row
        // reports its current skin.
        binding.icon.setOnClickListener(v -> listener.onResult(item));

        return view;
    }

}
