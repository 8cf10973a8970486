/*
 * Holds one row of the weekly timetable cell layout, a linear layout and two text views, and
 * inflates listrow_weekly_timetable_cell through the data binding framework with the default
 * component, so the matching concrete class is built.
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

public abstract class WeeklyCellRowBinding extends ViewDataBinding {

    public final LinearLayout mLayout;
    public final TextView mFirstText;
    public final TextView mSecondText;

    public WeeklyCellRowBinding(Object bindingComponent, View root, int localFieldCount
        , LinearLayout layout
        , TextView firstText
        , TextView secondText
        ) {
        super(bindingComponent, root, localFieldCount);
        this.mLayout = layout;
        this.mFirstText = firstText;
        this.mSecondText = secondText;
    }

    /**
     * attachToRoot is passed through to the inflation; the returned fields refer to views in the
     * newly inflated tree.
     */
    public static WeeklyCellRowBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return (WeeklyCellRowBinding) ViewDataBinding.inflateInternal(inflater, R.layout.listrow_weekly_timetable_cell,
                root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
}
