/*
 * Shows CourseListItem rows with weekday and period labels, and decides for each row whether an
 * add button appears. getView looks up the course that already fills the row's slot in courseMaps,
 * found by period minus one and then by weekday. Rows whose ids match that course are bound
 * without the button. bindCourse sets the button's visibility and the row click. A click asks the
 * TakeListener to take the course, and its callback marks the item taken and binds the row again.
 * courseMaps is a public field set from outside and may be null, in which case only the item's own
 * flags decide.
 */
package app.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import androidx.annotation.NonNull;

import androidx.databinding.DataBindingUtil;

import app.ui.binding.BaseTimeSlotBinding;
import app.model.response.CourseCancelResponse;
import app.model.type.Weekday;
import app.assignment.model.Course;
import app.assignment.model.CourseListItem;
import app.ui.helper.ValueCallback;

import com.caldaza.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class CourseAdapter extends ArrayAdapter<CourseListItem> {

    /**
     * One map per period, with index 0 holding period 1; each map gives the course in that period
     * for each weekday.
     */
    public ArrayList<Map<Weekday, Course>> courseMaps;
    public LayoutInflater inflater;
    public TakeListener listener;

    public CourseAdapter(Context context, List<CourseListItem> objects, final TakeListener listener) {
        super(context, 0, objects);

        inflater = LayoutInflater.from(context);
        this.listener = listener;
    }

    /**
     * With isFirst true, the button shows and a row click calls listener.onTake. With false, the
     * button becomes INVISIBLE, so it keeps its space, and any click listener left on a recycled
     * view is cleared.
     */
    public final void bindCourse(final boolean isFirst, final CourseListItem item, final View view, final BaseTimeSlotBinding binding) {
        if (isFirst) {
            binding.addButton.setVisibility(View.VISIBLE);
            view.setOnClickListener(v -> {
                listener.onTake(item, result -> {
                    item.take = true;
                    // The course is now taken, so the row is bound again without the add button.
                    bindCourse(false, item, view, binding);
                });
            });
        } else {
            binding.addButton.setVisibility(View.INVISIBLE);
            view.setOnClickListener(null);
        }
    }

    @NonNull
    @Override
    public View getView(int position, View convertView, @NonNull ViewGroup parent) {

        final View view;
        final BaseTimeSlotBinding binding;

        // A new row is inflated only when there is no recycled view; a recycled view keeps its
        // binding, which getBinding returns.
        if (convertView == null) {
            binding = DataBindingUtil.inflate(inflater, R.layout.cell_friend_course, parent, false);
            view = binding.getRoot();
        } else {
            view   = convertView;
            binding = DataBindingUtil.getBinding(view);
        }

        final CourseListItem item = getItem(position);
        binding.setItem(item);
        binding.weekText.setText(item.week.toString(getContext()));
        // The period number gets the suffix, so num 3 shows as "3限".
        binding.numText.setText(item.num + "限");

        boolean isFirst = false;
        // Example: item.num 2 with three maps reads courseMaps.get(1), the second period; an item
        // with num 4 and three maps skips the lookup.
        if(courseMaps != null && item.num <= courseMaps.size()) {
            final Map<Weekday, Course> courses = courseMaps.get(item.num - 1);
            final Course course = courses.get(item.week);

            if(course != null && item.id == course.original_id) {
                // 自分の取っている授業
                bindCourse(false, item, view, binding);
                return view;
            } else if(course != null && item.original_id > 0 && (item.original_id == course.original_id || item.original_id == course.id)) {
                bindCourse(false, item, view, binding);
                return view;
            } else if(course == null) {
                // 全く違う授業
                if(!item.take && item.isMatchUniv) {
                    // The add button is offered only for an item not yet taken and matching the
                    // university, whether the slot is empty or holds another course.
                    isFirst = true;
                }
            } else {
                if(!item.take && item.isMatchUniv) {
                    isFirst = true;
                }
            }

        } else {
            // Without a map entry for this period, the same take and isMatchUniv check decides.
            if(!item.take && item.isMatchUniv) {
                isFirst = true;
            }
        }

        // isFirstがtrueなら、ADDボタンだすよ
        bindCourse(isFirst, item, view, binding);

        return view;
    }

    /**
     * Callback for the add action; the implementer receives the item and must invoke the result
     * callback for the row to switch to its taken state.
     */
    public interface TakeListener {
        void onTake(CourseListItem item, ValueCallback<CourseCancelResponse> result);
    }
}
