/*
 * Draws one cell of the weekly timetable grid, either a course at a given day and hour or an empty
 * placeholder when there is no course. Taps pass the course (possibly null), day and hour to the
 * activity's LessonClickListener; long presses go through a WeeklyCellLongClickListener.
 */
package com.caldaza.ui.widget.timetable;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import app.ui.binding.WeeklyCellRowBinding;
import app.assignment.model.Course;
import app.ui.base.TimetableActivity;
import app.timetable.cell.WeeklyCellLongClickListener;

import com.caldaza.R;

public class WeeklyCellView extends FrameLayout {

    public WeeklyCellRowBinding binding;

    public WeeklyCellView(Context context) {
        this(context, null);
    }

    public WeeklyCellView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WeeklyCellView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        binding = WeeklyCellRowBinding.inflate(LayoutInflater.from(context), this, true);
    }

    public void bindCell(Course course, int day, int hour, TimetableActivity.LessonClickListener handler) {
        if (course != null) {
            binding.mLayout.setBackgroundResource(course.color.toRes());
            binding.mSecondText.setText(course.title);
            // In the empty case the room text is hidden with INVISIBLE rather than GONE, so the
            // cell keeps the same layout either way.
            binding.mFirstText.setVisibility(VISIBLE);
            binding.mFirstText.setText(course.getRoomName());
        } else {
            binding.mLayout.setBackgroundResource(R.drawable.xml_timetable_cell_dummy);
            binding.mSecondText.setText("");
            binding.mFirstText.setVisibility(INVISIBLE);
        }

        // The click is set on empty cells too, so the handler receives a null course for a free
        // slot.
        binding.mLayout.setOnClickListener(v -> handler.onLessonClick(course, day, hour));
        binding.mLayout.setOnLongClickListener(new WeeklyCellLongClickListener(handler, course));
    }

    /**
     * Always asks for course details with a null second argument and returns true, which marks the
     * long press as consumed so no click follows.
     */
    public static boolean onCellLongClick(TimetableActivity.LessonClickListener handler, Course course, View cellView) {
        handler.onCourseDetailRequest(course, null);
        return true;
    }
}
