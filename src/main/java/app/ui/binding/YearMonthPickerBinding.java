/*
 * Binds a layout of a year picker and a month picker inside a root LinearLayout to the picker
 * fields its superclass declares. No variables are bound, so the only state is one full-rebind
 * bit: invalidateAll sets it and requests a rebind, hasPendingBindings reports it, and
 * executeBindings clears it.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.caldaza.R;

public class YearMonthPickerBinding extends NumberPickerBinding {
  public final LinearLayout rootLayout;
  public long mDirtyFlags = -1L;
  public static final ViewDataBinding.IncludedLayouts sIncludes = null;
  public static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    // year_picker fills slot 1 and month_picker slot 2; slot 0 is the root layout, so three slots
    // are mapped.
    sViewsWithIds.put(R.id.year_picker, 1);
    sViewsWithIds.put(R.id.month_picker, 2);
  }
  public YearMonthPickerBinding(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }
  private YearMonthPickerBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Slot 2, the month picker, is passed before slot 1, the year picker, to match the superclass
    // parameters.
    super(bindingComponent, root, 0, (NumberPicker) bindings[2], (NumberPicker) bindings[1]);
    this.rootLayout = (LinearLayout) bindings[0];
    this.rootLayout.setTag(null);
    // Lets the data binding library find this binding again from the root view.
    root.setTag(androidx.databinding.library.R.id.dataBinding, this);
    invalidateAll();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      if (mDirtyFlags != 0) return true;
    }
    return false;
  }

  @Override
  public void invalidateAll() {
    synchronized (this) { mDirtyFlags = 1L; }
      requestRebind();
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public void executeBindings() {
    // Nothing is bound from data, so the pass only marks the binding clean.
    synchronized (this) {
      mDirtyFlags = 0;
    }
  }
}
