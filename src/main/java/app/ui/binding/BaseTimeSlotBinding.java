/*
 * Declares the views of one timetable cell (an add button and the number, title and week texts)
 * plus a nullable course item variable. Subclasses implement setItem to store the item and
 * schedule the text updates from it.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

/**
 * Base binding for a timetable cell
 */
public abstract class BaseTimeSlotBinding extends ViewDataBinding {

    // views
    @NonNull
    public final android.widget.ImageView addButton;
    @NonNull
    public final android.widget.TextView numText;
    @NonNull
    public final android.widget.TextView titleText;
    @NonNull
    public final android.widget.TextView weekText;
    // variables
    @Nullable 
    public app.assignment.model.CourseListItem item;

    /**
     * Sets up binding for this View
     */
    public BaseTimeSlotBinding(Object bindingComponent, View view, int localFieldCount, android.widget.ImageView _bindingAddButton, android.widget.LinearLayout _bindingTimePanel, android.widget.TextView _bindingTitleText, android.widget.TextView _bindingNumText, android.widget.TextView _bindingWeekText) {
        super(bindingComponent, view, localFieldCount);
        this.addButton = _bindingAddButton;
        this.titleText = _bindingTitleText;
        this.numText = _bindingNumText;
        this.weekText = _bindingWeekText;
    }

    /**
     * Accepts null; in TimeSlotBinding a null item makes the next pass set the title, teacher and
     * room texts to null.
     */
    public abstract void setItem(@Nullable app.assignment.model.CourseListItem Item);
}
