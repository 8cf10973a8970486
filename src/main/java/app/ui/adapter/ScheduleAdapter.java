/*
 * Shows Assignment rows by binding each one to listrow_schedule, inflating only when no recycled
 * view is offered and otherwise reusing its binding. Rows get no click handling here.
 */
package app.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import androidx.annotation.NonNull;

import androidx.databinding.DataBindingUtil;

import app.ui.binding.ListrowScheduleBinding;
import app.assignment.model.Assignment;

import com.caldaza.R;

import java.util.List;

/**
 * スケジュールを表示
 */
public class ScheduleAdapter extends ArrayAdapter<Assignment> {

    public LayoutInflater inflater;

    public ScheduleAdapter(Context context, List<Assignment> objects) {
        super(context, 0, objects);

        inflater = LayoutInflater.from(context);
    }

    @Override
    public View getView(int position, View convertView, @NonNull ViewGroup parent) {
        final View view;
        final ListrowScheduleBinding binding;

        if (convertView == null) {
            binding = DataBindingUtil.inflate(inflater, R.layout.listrow_schedule, parent, false);
            view    = binding.getRoot();
        } else {
            view    = convertView;
            binding = DataBindingUtil.getBinding(view);
        }

        final Assignment info = getItem(position);
        // All display comes from the layout's binding expressions; nothing else is set per row.
        binding.setItem(info);

        return view;
    }

}
