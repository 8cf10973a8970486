/*
 * Lists CourseInfo search results through data binding and reports taps to an ItemCallback.
 * getView inflates cell_course_search or reuses the recycled view's binding, sets the item, and
 * attaches a click that passes the row's own item to clickListener.onSelect.
 */
package app.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import androidx.annotation.NonNull;

import androidx.databinding.DataBindingUtil;

import app.ui.binding.ScheduleInfoBinding;
import app.model.response.CourseResponse;

import com.caldaza.R;

import java.util.List;

public class CourseSearchAdapter extends ArrayAdapter<CourseResponse.CourseInfo> {

    public LayoutInflater inflater;
    public ItemCallback<CourseResponse.CourseInfo> clickListener;

    public CourseSearchAdapter(Context context, List<CourseResponse.CourseInfo> objects, final ItemCallback<CourseResponse.CourseInfo> clickListener) {
        super(context, 0, objects);

        inflater = LayoutInflater.from(context);
        this.clickListener = clickListener;
    }

    @NonNull
    @Override
    public View getView(int position, View convertView, @NonNull ViewGroup parent) {

        final View view;
        final ScheduleInfoBinding binding;

        // A row is inflated only when ListView offers no recycled view; otherwise the binding
        // attached to that view is reused.
        if (convertView == null) {
            binding = DataBindingUtil.inflate(inflater, R.layout.cell_course_search, parent, false);
            view = binding.getRoot();
        } else {
            view   = convertView;
            binding = DataBindingUtil.getBinding(view);
        }

        final CourseResponse.CourseInfo item = getItem(position);
        binding.setItem(item);
        // The listener is replaced on every bind, so a recycled view reports the item it currently
        // shows.
        view.setOnClickListener(v -> clickListener.onSelect(item));

        return view;
    }
}
