/*
 * Shows settings rows of two kinds, headers and items, each with its own layout. getItemViewType
 * gives headers 0 and other rows 1, and getViewTypeCount declares two types. ListView therefore
 * hands getView only recycled views of the same kind, so the binding found on a reused view
 * matches the branch. Only non-header rows get a click listener, which passes the row to the
 * ValueCallback.
 */
package app.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import androidx.annotation.NonNull;

import androidx.databinding.DataBindingUtil;

import app.ui.binding.SettingItemBinding;
import app.ui.binding.SettingTextBinding;
import app.assignment.model.SettingListRow;
import app.ui.helper.ValueCallback;

import com.caldaza.R;

import java.util.ArrayList;

/**
 * 設定で使う
 */
public class SettingAdapter extends ArrayAdapter<SettingListRow> {

    public LayoutInflater inflater;
    public ValueCallback<SettingListRow> listener;

    public SettingAdapter(Context context, ArrayList<SettingListRow> objects, ValueCallback<SettingListRow> listener) {
        super(context, 0, objects);

        inflater = LayoutInflater.from(context);
        this.listener = listener;
    }

    @Override
    public int getItemViewType(int position) {
        // Example: a row with isHeader true returns 0, and a normal setting row returns 1.
        return !getItem(position).isHeader ? 1 : 0;
    }

    @Override
    public int getViewTypeCount() {
        // Must cover both values returned by getItemViewType so that header and item views are
        // recycled separately.
        return 2;
    }

    @NonNull
    @Override
    public View getView(int position, View convertView, @NonNull ViewGroup parent) {

        final View view;

        // The branch uses the same isHeader flag as getItemViewType, so convertView here is always
        // of the matching layout.
        if (!getItem(position).isHeader) {
            final SettingItemBinding binding;

            if (convertView == null) {
                binding = DataBindingUtil.inflate(inflater, R.layout.cell_setting, parent, false);
                view = binding.getRoot();
            } else {
                view   = convertView;
                binding = DataBindingUtil.getBinding(view);
            }

            final SettingListRow item = getItem(position);
            binding.setViewModel(item);
            // Set on each bind so a reused item row reports its current SettingListRow.
            view.setOnClickListener(v -> listener.onResult(item));
        } else {
            final SettingTextBinding binding;

            if (convertView == null) {
                binding = DataBindingUtil.inflate(inflater, R.layout.cell_setting_header, parent, false);
                view = binding.getRoot();
            } else {
                view   = convertView;
                binding = DataBindingUtil.getBinding(view);
            }

            // Header rows are bound only and are not clickable.
            binding.setViewModel(getItem(position));
        }

        return view;
    }

}
