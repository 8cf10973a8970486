/*
 * Binds a weekly timetable cell. mapBindings fills three slots: the root in slot 0 and the
 * weekly_cell_title and weekly_cell_room views in slots 1 and 2. No fields are observed and no
 * values are bound, so a pass only clears the single dirty bit.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.databinding.ViewDataBinding;
import com.caldaza.R;
import androidx.databinding.DataBindingComponent;

/**
 * Weekly timetable cell with no bound values; the root layout in slot 0 is handed to the
 * superclass as mLayout.
 */
public class WeeklyCellBinding extends WeeklyCellRowBinding {

    public static final ViewDataBinding.IncludedLayouts INCLUDES = null;
    public static final SparseIntArray VIEWS_WITH_IDS;
    public long dirtyFlags = -1L;


    static {
        VIEWS_WITH_IDS = new SparseIntArray();
        VIEWS_WITH_IDS.put(R.id.weekly_cell_title, 1);
        VIEWS_WITH_IDS.put(R.id.weekly_cell_room, 2);
    }


    public WeeklyCellBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, INCLUDES, VIEWS_WITH_IDS));
    }

    private WeeklyCellBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The room view (slot 2) is passed before the title view (slot 1), matching the
        // superclass's parameter order.
        super(bindingComponent, root, 0,
                (LinearLayout) bindings[0], (TextView) bindings[2],
                (TextView) bindings[1]);
        this.mLayout.setTag(null);
        // Lets DataBindingUtil.getBinding(root) return this object.
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public boolean onFieldChange(int localFieldID, Object obj, int fieldID) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0L;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Apart from the initial -1, only invalidateAll sets a bit here.
            if (dirtyFlags != 0L) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 1L;
        }
        requestRebind();
    }

}
