/*
 * Lists user profiles with a row tap and two buttons, each routed to its own ItemCallback. getView
 * binds the UserProfile to cell_friend_activate and sets three listeners. All three callbacks
 * receive the row's profile through onSelect, so the meaning of a tap comes only from which
 * callback was passed for it.
 */
package app.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import androidx.annotation.NonNull;

import androidx.databinding.DataBindingUtil;

import app.ui.binding.FriendDetailBinding;
import app.assignment.model.UserProfile;

import com.caldaza.R;

import java.util.List;

public class FriendActivateAdapter extends ArrayAdapter<UserProfile> {

    public LayoutInflater inflater;
    public ItemCallback<UserProfile> onSelect;
    public ItemCallback<UserProfile> onRemove;
    public ItemCallback<UserProfile> onAction;

    /**
     * The callbacks serve, in order, the row tap, the first button and the second button.
     */
    public FriendActivateAdapter(Context context, List<UserProfile> objects,
                                 final ItemCallback<UserProfile> onSelect,
                                 final ItemCallback<UserProfile> onRemove,
                                 final ItemCallback<UserProfile> onAction) {

        super(context, 0, objects);

        inflater = LayoutInflater.from(context);
        this.onSelect = onSelect;
        this.onRemove = onRemove;
        this.onAction = onAction;
    }

    @NonNull
    @Override
    public View getView(final int position, final View convertView, @NonNull final ViewGroup parent) {

        final View view;
        final FriendDetailBinding binding;

        if (convertView == null) {
            binding = DataBindingUtil.inflate(inflater, R.layout.cell_friend_activate, parent, false);
            view = binding.getRoot();
        } else {
            view   = convertView;
            binding = DataBindingUtil.getBinding(view);
        }

        final UserProfile profile = getItem(position);
        binding.setUser(profile);

        // A tap on the row outside the buttons selects the profile.
        view.setOnClickListener(v -> {
            onSelect.onSelect(profile);
        });
        // The first button passes the profile to onRemove.
        binding.mFirstButton.setOnClickListener(v -> {
            onRemove.onSelect(profile);
        });
        // The second button passes the profile to onAction.
        binding.mSecondButton.setOnClickListener(v -> {
            onAction.onSelect(profile);
        });

        return view;
    }

}
