/*
 * Binds the schedule layout. mapBindings fills three slots: the root frame in slot 0,
 * no_schedule_image in slot 1 and schedule_list in slot 2, with the last two going to the
 * superclass. No fields are observed and nothing is bound, so each pass only clears the dirty bit.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import androidx.databinding.ViewDataBinding;
import com.caldaza.R;
import androidx.databinding.DataBindingComponent;

public class ScheduleFragmentBindingImpl extends ScheduleFragmentBinding {

    public static final ViewDataBinding.IncludedLayouts INCLUDES = null;
    public static final SparseIntArray VIEWS_WITH_IDS;
    public long dirtyFlags = -1L;
    public final
    FrameLayout frameLayout;


    static {
        VIEWS_WITH_IDS = new SparseIntArray();
        VIEWS_WITH_IDS.put(R.id.no_schedule_image, 1);
        VIEWS_WITH_IDS.put(R.id.schedule_list, 2);
    }


    public ScheduleFragmentBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, INCLUDES, VIEWS_WITH_IDS));
    }

    private ScheduleFragmentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 1 is cast to LinearLayout and slot 2 to ListView; a view of another class throws
        // ClassCastException.
        super(bindingComponent, root, 0,
                (LinearLayout) bindings[1], (ListView) bindings[2]);
        this.frameLayout = (FrameLayout) bindings[0];
        this.frameLayout.setTag(null);
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        // Sets bit 0 and requests a pass, so hasPendingBindings returns true until that pass runs.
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
