/*
 * Fills the navigation drawer with MenuItem2 rows, forwards taps, and can flag friend entries as
 * having requests. friends refers to the same list handed to the superclass, so setFriendRequests
 * changes the items the adapter shows. The change appears once rows are bound again.
 */
package app.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import androidx.databinding.DataBindingUtil;

import app.ui.binding.ProfileItemBaseBinding;
import app.model.MenuItem2;
import app.ui.base.BaseDrawerActivity.BannerNavigatorHandler;

import com.caldaza.R;
import com.caldaza.ui.widget.drawer.DrawerMenuView;

import java.util.List;

public class DrawerAdapter extends ArrayAdapter<MenuItem2> {

    public LayoutInflater inflater;
    public DrawerMenuView.MenuActionListener listener;
    public List<MenuItem2> friends;

    public DrawerAdapter(Context context, List<MenuItem2> objects, final DrawerMenuView.MenuActionListener listener) {
        super(context, 0, objects);

        inflater = LayoutInflater.from(context);
        // Keeps the list reference so setFriendRequests can reach the displayed items.
        friends = objects;
        this.listener = listener;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        final View view;
        final ProfileItemBaseBinding binding;

        if (convertView == null) {
            binding = DataBindingUtil.inflate(inflater, R.layout.listrow_drawer, parent, false);
            view = binding.getRoot();
        } else {
            view   = convertView;
            binding = DataBindingUtil.getBinding(view);
        }

        final MenuItem2 item = getItem(position);
        binding.setProfile(item);
        // The stored listener is cast to BannerNavigatorHandler at click time, so the object
        // passed in must also implement it, or the tap throws ClassCastException.
        view.setOnClickListener(v -> {
            ((BannerNavigatorHandler) listener).onItemSelected(item);
        });

        return view;
    }

    /**
     * Only true has an effect: items of type FRIEND get setRequest(true). false leaves existing
     * flags unchanged, and the list is not notified either way.
     */
    public void setFriendRequests(boolean show) {
        if (show) {
            for (MenuItem2 item : friends) {
                if (MenuItem2.MenuType.FRIEND == item.type) {
                    item.setRequest(true);
                }
            }
        }
    }

}
