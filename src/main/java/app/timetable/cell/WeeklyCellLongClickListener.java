/*
 * Forwards a long press on a weekly timetable cell, together with the course and lesson listener
 * it was built with, to WeeklyCellView.onCellLongClick.
 */
package app.timetable.cell;

import android.view.View;

import app.assignment.model.Course;
import app.ui.base.TimetableActivity.LessonClickListener;

import com.caldaza.ui.widget.timetable.WeeklyCellView;

/**
 * 週間時間割のセルの長押しを、WeeklyCellView に委譲します。
 */
public final class WeeklyCellLongClickListener implements View.OnLongClickListener {

    private final LessonClickListener callback;

    private final Course item;

    @Override
    public final boolean onLongClick(final View view) {
        WeeklyCellView.onCellLongClick(this.callback, this.item, view);
        // Returning true consumes the long press, so no ordinary click fires when the finger
        // lifts.
        return true;
    }

    public WeeklyCellLongClickListener(final LessonClickListener listener, final Course item) {
        super();
        this.callback = listener;
        this.item = item;
    }
}
