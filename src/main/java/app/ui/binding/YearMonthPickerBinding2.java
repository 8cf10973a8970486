/*
 * Concrete binding for a year and month picker layout: a LinearLayout root with two NumberPickers
 * found by id, and no includes or observed fields. The constructor maps three slots, passes the
 * month and year pickers to the base class, keeps the root, clears its layout tag, registers
 * itself on the root view and invalidates. With nothing to bind, dirtyFlags only tracks a pending
 * full rebind as 0x1, and executeBindings resets it to 0.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import androidx.databinding.ViewDataBinding;

import com.caldaza.R;

public class YearMonthPickerBinding2 extends PickerBaseBinding  {

    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;
    public final LinearLayout rootLayout;

    public long dirtyFlags = -1;
    static {
        sIncludes = null;
        // Slots: 0 root, 1 year_picker, 2 month_picker; the base constructor receives the month
        // picker first.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.year_picker, 1);
        sViewsWithIds.put(R.id.month_picker, 2);
    }
    public YearMonthPickerBinding2(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private YearMonthPickerBinding2(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (NumberPicker) bindings[2]
            , (NumberPicker) bindings[1]
            );
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            this.dirtyFlags = 0;
        }
    }
}
