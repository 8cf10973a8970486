/*
 * Declares the view fields of a course time widget, two buttons and a time text, for the binding
 * class that the library picks for that layout.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.caldaza.R;

public abstract class CourseTimeViewBinding extends ViewDataBinding{
    public final Button firstButton;
    public final Button secondButton;
    public final TextView timeText;
  public CourseTimeViewBinding(Object bindingComponent, View root, int localFieldCount
          , Button firstButton, Button secondButton, TextView timeLabel
      ) {
    super(bindingComponent, root, localFieldCount);
      this.firstButton = firstButton;
      this.secondButton = secondButton;
      // The timeLabel argument is stored as timeText.
      this.timeText = timeLabel;
  }
  /**
   * Inflates widget_course_time_view into viewGroup with the default binding component, attaching
   * it there only when root is true; the cast holds only because that layout yields a binding of
   * this type.
   */
  public static CourseTimeViewBinding inflate(LayoutInflater inflater, ViewGroup viewGroup, boolean root) {
    return (CourseTimeViewBinding) ViewDataBinding.inflateInternal(inflater, R.layout.widget_course_time_view,
        viewGroup, root, DataBindingUtil.getDefaultComponent());
  }
}
