/*
 * Shows other users' profiles through cell_user_friend, with a badge for existing friends and
 * formatted counts of friends and taken courses. getView binds the profile, sets the badge and
 * texts, and sends taps to clickListener.onSelect with the row's user. Recycled views reuse their
 * binding, so each field is set again on each bind.
 */
package app.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import androidx.annotation.NonNull;

import androidx.databinding.DataBindingUtil;

import app.ui.binding.AbstractUserBinding;
import app.model.type.FriendStatus;
import app.assignment.model.UserProfile;

import com.caldaza.R;

import java.util.List;

public class UserFriendAdapter extends ArrayAdapter<UserProfile> {

    public LayoutInflater inflater;
    public ItemCallback<UserProfile> clickListener;

    public UserFriendAdapter(Context context, List<UserProfile> objects, final ItemCallback<UserProfile> clickListener) {
        super(context, 0, objects);

        inflater = LayoutInflater.from(context);
        this.clickListener = clickListener;
    }

    @NonNull
    @Override
    public View getView(int position, View convertView, @NonNull ViewGroup parent) {

        final View view;
        final AbstractUserBinding binding;

        if (convertView == null) {
            binding = DataBindingUtil.inflate(inflater, R.layout.cell_user_friend, parent, false);
            view = binding.getRoot();
        } else {
            view   = convertView;
            binding = DataBindingUtil.getBinding(view);
        }

        final UserProfile user = getItem(position);
        binding.setViewModel(user);
        // The badge is VISIBLE only for FRIEND status and INVISIBLE otherwise, so it keeps its
        // space and a reused row loses a badge from an earlier friend.
        if (FriendStatus.FRIEND == user.status) {
            binding.imageBadge.setVisibility(View.VISIBLE);
        } else {
            binding.imageBadge.setVisibility(View.INVISIBLE);
        }
        // friend_num fills the friend_label_friend_num format string.
        binding.textCount.setText(getContext().getString(R.string.friend_label_friend_num, user.friend_num));
        // take_course_num fills the friend_label_course_num format string.
        binding.textDesc.setText(getContext().getString(R.string.friend_label_course_num, user.take_course_num));

        // Replaced on each bind so a reused row reports its current user.
        view.setOnClickListener(v -> clickListener.onSelect(user));

        return view;
    }

}
