/*
 * Concrete binding for one weekly timetable row with no bound variables. It maps the root, a row
 * number text, a time block with start and end texts, and seven day cells from Monday to Sunday,
 * and passes them to WeeklyTimetableRowBinding. The row writes nothing during a pass, and a single
 * flag only records that the first pass after construction is pending.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.caldaza.R;
import com.caldaza.ui.widget.timetable.WeeklyCellView;

public class WeeklyTimetableBinding extends WeeklyTimetableRowBinding {
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slots follow the ids in order, 1 for weekly_num through 11 for weekly_cell_sun, with 0
        // left for the root, so twelve slots are requested.
        sViewsWithIds.put(R.id.weekly_num, 1);
        sViewsWithIds.put(R.id.weekly_time_layout, 2);
        sViewsWithIds.put(R.id.weekly_start_time, 3);
        sViewsWithIds.put(R.id.weekly_end_time, 4);
        sViewsWithIds.put(R.id.weekly_cell_mon, 5);
        sViewsWithIds.put(R.id.weekly_cell_tue, 6);
        sViewsWithIds.put(R.id.weekly_cell_wed, 7);
        sViewsWithIds.put(R.id.weekly_cell_thurs, 8);
        sViewsWithIds.put(R.id.weekly_cell_fri, 9);
        sViewsWithIds.put(R.id.weekly_cell_sat, 10);
        sViewsWithIds.put(R.id.weekly_cell_sun, 11);
    }
    public final LinearLayout mRootLayout;

    public WeeklyTimetableBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }

    private WeeklyTimetableBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The cells are passed in the order fri, mon, sat, sun, thurs, tue, wed (slots 9, 5, 10,
        // 11, 8, 6, 7), followed by the end time, number, start time and time layout; any change
        // to the superclass parameters must keep this pairing.
        super(bindingComponent, root, 0, (WeeklyCellView) bindings[9], (WeeklyCellView) bindings[5],
                (WeeklyCellView) bindings[10], (WeeklyCellView) bindings[11], (WeeklyCellView) bindings[8],
                (WeeklyCellView) bindings[6], (WeeklyCellView) bindings[7], (TextView) bindings[4],
                (TextView) bindings[1], (TextView) bindings[3], (LinearLayout) bindings[2]);
        this.mRootLayout = (LinearLayout) bindings[0];
        this.mRootLayout.setTag(null);
        setRootTag(root);
        // Sets bit 0 and requests a rebind, so hasPendingBindings is true until the first, empty,
        // pass clears it.
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0L;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    public long mDirtyFlags = -1L;
}
