/*
 * Shows friends' UserProfile rows through the cell_friend layout and passes a tapped row's user to
 * clickListener.onSelect; recycled views reuse their binding, and the click listener is set again
 * on each bind, so it always carries the user currently shown.
 */
package app.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import androidx.annotation.NonNull;

import androidx.databinding.DataBindingUtil;

import app.ui.binding.UserProfileBindingBase;
import app.assignment.model.UserProfile;

import com.caldaza.R;

import java.util.List;

/**
 * 友達をlistviewに表示する
 */
public class FriendAdapter extends ArrayAdapter<UserProfile> {

    public LayoutInflater inflater;
    public ItemCallback<UserProfile> clickListener;

    public FriendAdapter(Context context, List<UserProfile> objects, final ItemCallback<UserProfile> clickListener) {
        super(context, 0, objects);

        inflater = LayoutInflater.from(context);
        this.clickListener = clickListener;
    }

    @NonNull
    @Override
    public View getView(int position, View convertView, @NonNull ViewGroup parent) {

        final View view;
        final UserProfileBindingBase binding;

        if (convertView == null) {
            // A new row is inflated only when ListView has no recycled view to reuse.
            binding = DataBindingUtil.inflate(inflater, R.layout.cell_friend, parent, false);
            view = binding.getRoot();
        } else {
            view   = convertView;
            binding = DataBindingUtil.getBinding(view);
        }

        final UserProfile user = getItem(position);
        binding.setUserInfo(user);
        // Replacing the listener on each bind keeps a recycled row from reporting the user it
        // showed before.
        view.setOnClickListener(v -> clickListener.onSelect(user));

        return view;
    }

}
