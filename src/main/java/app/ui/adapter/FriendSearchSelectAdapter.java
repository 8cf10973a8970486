/*
 * Shows the FriendSearchType options for a friend search. Each row binds one type to
 * cell_friend_search_select, and a tap hands that type to clickListener.onSelect. Recycled views
 * reuse their existing binding.
 */
package app.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import androidx.annotation.NonNull;

import androidx.databinding.DataBindingUtil;

import app.ui.binding.DialogBaseBinding;
import app.model.type.FriendSearchType;

import com.caldaza.R;

import java.util.List;

/**
 * 友達を検索するときに、検索内容の選択に使う
 */
public class FriendSearchSelectAdapter extends ArrayAdapter<FriendSearchType> {

    public LayoutInflater inflater;
    public ItemCallback<FriendSearchType> clickListener;

    public FriendSearchSelectAdapter(Context context, List<FriendSearchType> objects, final ItemCallback<FriendSearchType> clickListener) {
        super(context, 0, objects);

        inflater = LayoutInflater.from(context);
        this.clickListener = clickListener;
    }

    @NonNull
    @Override
    public View getView(int position, View convertView, @NonNull ViewGroup parent) {

        final View view;
        final DialogBaseBinding binding;

        if (convertView == null) {
            // Inflates only when no recycled view is passed in.
            binding = DataBindingUtil.inflate(inflater, R.layout.cell_friend_search_select, parent, false);
            view = binding.getRoot();
        } else {
            view   = convertView;
            binding = DataBindingUtil.getBinding(view);
        }

        final FriendSearchType item = getItem(position);
        binding.setItem(item);

        // Set again on each bind, so the callback gets the option currently shown in a reused row.
        view.setOnClickListener(v -> clickListener.onSelect(item));

        return view;
    }

}
