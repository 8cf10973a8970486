/*
 * Holds the weekly timetable header views for data binding: the row layout and seven weekday
 * labels. The static inflate method builds it from listrow_weekly_timetable_header through the
 * default binding component.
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

/**
 * Holds the views of the weekly timetable header: one weekday label per day in a row.
 */
public abstract class BaseTimetableHeaderBinding extends ViewDataBinding {

    public final LinearLayout itemBox;
    public final TextView fridayText;
    public final TextView mondayText;
    public final TextView saturdayText;
    public final TextView sundayText;
    public final TextView thursdayText;
    public final TextView tuesdayText;
    public final TextView wednesdayText;

    /**
     * The weekday labels are taken in alphabetical order, Friday first, not in calendar order. All
     * seven share the TextView type, so a caller passing them Monday first would still compile but
     * put labels on the wrong days.
     */
    public BaseTimetableHeaderBinding(Object bindingComponent, View root, int localFieldCount
        , LinearLayout itemBox
        , TextView fridayText
        , TextView mondayText
        , TextView saturdayText
        , TextView sundayText
        , TextView thursdayText
        , TextView tuesdayText
        , TextView wednesdayText
        ) {
        super(bindingComponent, root, localFieldCount);
        this.itemBox = itemBox;
        this.fridayText = fridayText;
        this.mondayText = mondayText;
        this.saturdayText = saturdayText;
        this.sundayText = sundayText;
        this.thursdayText = thursdayText;
        this.tuesdayText = tuesdayText;
        this.wednesdayText = wednesdayText;
    }

    /**
     * Inflates listrow_weekly_timetable_header using the default binding component; attachToRoot
     * behaves as in LayoutInflater.
     */
    public static BaseTimetableHeaderBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // The cast holds only if the layout's generated binding extends this class; root and
        // attachToRoot are passed through unchanged.
        return (BaseTimetableHeaderBinding) ViewDataBinding.inflateInternal(inflater, R.layout.listrow_weekly_timetable_header,
                root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
}
