/*
 * Declares the text views of a course schedule entry, its title, subtitle, start and end, and the
 * CourseInfo they show, which a concrete binding stores through setItem.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import app.model.response.CourseResponse;

public abstract class ScheduleInfoBinding extends ViewDataBinding{
    /**
     * Starts as null and holds the item last given to setItem.
     */
    public CourseResponse.CourseInfo mItem;
    public final TextView titleText;
    public final TextView subtitleText;
    public final TextView startText;
    public final TextView endText;
  public ScheduleInfoBinding(Object bindingComponent, View root, int localFieldCount
          , TextView title, ImageView icon, TextView subtitle, TextView start, TextView end
       ) {
    super(bindingComponent, root, localFieldCount);
      this.titleText = title;
      this.subtitleText = subtitle;
      this.startText = start;
      this.endText = end;
  }
  public abstract void setItem(CourseResponse.CourseInfo item);
}
