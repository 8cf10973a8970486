/*
 * Exposes the schedule fragment's empty-state layout and its list view, and binds an existing view
 * tree of fragment_schedule_all to the concrete binding class.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.caldaza.R;

public abstract class ScheduleFragmentBinding extends ViewDataBinding {

    public final LinearLayout mEmptyView;
    public final ListView mList;

    public ScheduleFragmentBinding(Object bindingComponent, View root, int localFieldCount
        , LinearLayout noScheduleImage
        , ListView schedulelist
        ) {
        super(bindingComponent, root, localFieldCount);
        this.mEmptyView = noScheduleImage;
        this.mList = schedulelist;
    }

    /**
     * Use this on a view already inflated from fragment_schedule_all; the framework's result is
     * cast to this type.
     */
    public static ScheduleFragmentBinding bind(View view) {
        return (ScheduleFragmentBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view,
                R.layout.fragment_schedule_all);
    }
}
