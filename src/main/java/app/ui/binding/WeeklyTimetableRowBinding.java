/*
 * Declares the views of one row of a weekly timetable: seven cell views, three text labels and the
 * row's root layout. inflate builds a row from listrow_weekly_timetable, and the binding class
 * picked for that layout fills these fields through the constructor.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.caldaza.R;
import com.caldaza.ui.widget.timetable.WeeklyCellView;

public abstract class WeeklyTimetableRowBinding extends ViewDataBinding{
    public final WeeklyCellView cell1;
    public final WeeklyCellView cell2;
    public final WeeklyCellView cell3;
    public final WeeklyCellView cell4;
    public final WeeklyCellView cell5;
    public final WeeklyCellView cell6;
    public final WeeklyCellView cell7;
    public final TextView label1;
    public final TextView label2;
    public final TextView label3;
    public final LinearLayout rootLayout;
  /**
   * Takes the cells in order 1 to 7, then the labels 1 to 3, then the root layout; the fields keep
   * that numbering.
   */
  public WeeklyTimetableRowBinding(Object bindingComponent, View root, int localFieldCount
          , WeeklyCellView cell1, WeeklyCellView cell2, WeeklyCellView cell3, WeeklyCellView cell4
          , WeeklyCellView cell5, WeeklyCellView cell6, WeeklyCellView cell7
          , TextView label_1, TextView label_2, TextView label_3, LinearLayout root_layout
      ) {
    super(bindingComponent, root, localFieldCount);
      this.cell1 = cell1;
      this.cell2 = cell2;
      this.cell3 = cell3;
      this.cell4 = cell4;
      this.cell5 = cell5;
      this.cell6 = cell6;
      this.cell7 = cell7;
      this.label1 = label_1;
      this.label2 = label_2;
      this.label3 = label_3;
      this.rootLayout = root_layout;
  }
  public static WeeklyTimetableRowBinding inflate(LayoutInflater inflater, ViewGroup viewGroup, boolean root) {
    // Inflates listrow_weekly_timetable into viewGroup with the default binding component,
    // attaching it only when root is true; the cast holds only because that layout yields a
    // binding of this type.
    return (WeeklyTimetableRowBinding) ViewDataBinding.inflateInternal(inflater, R.layout.listrow_weekly_timetable,
        viewGroup, root, DataBindingUtil.getDefaultComponent());
  }
}
