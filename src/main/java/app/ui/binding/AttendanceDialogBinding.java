/*
 * Connects an inflated dialog layout to the view fields its superclass declares. The constructor
 * scans the view tree once, passes the found views to the superclass and attaches this binding to
 * the root view. No layout variables are bound, so the only state is a single full-rebind bit:
 * invalidateAll sets it and schedules a rebind, hasPendingBindings reports it, and executeBindings
 * clears it without touching any view.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.caldaza.R;

public class AttendanceDialogBinding extends SettingsMenuBinding {
  public final CardView rootCard;
  /**
   * Starts with every bit set; the invalidateAll call at the end of the constructor narrows it to
   * the single full-rebind bit 0x1.
   */
  public long mDirtyFlags = -1L;
  public static final ViewDataBinding.IncludedLayouts sIncludes = null;
  public static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    // Maps each view id to its slot in the array that mapBindings fills; slot 0 is kept for the
    // root card, so ten slots are needed.
    sViewsWithIds.put(R.id.title, 1);
    sViewsWithIds.put(R.id.btn_cancel, 2);
    sViewsWithIds.put(R.id.btn_date, 3);
    sViewsWithIds.put(R.id.attendance_date, 4);
    sViewsWithIds.put(R.id.panel_attendance, 5);
    sViewsWithIds.put(R.id.btn_present, 6);
    sViewsWithIds.put(R.id.btn_absent, 7);
    sViewsWithIds.put(R.id.btn_tardy, 8);
    sViewsWithIds.put(R.id.btn_delete, 9);
  }
  public AttendanceDialogBinding(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
  }
  private AttendanceDialogBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Arguments follow the superclass parameter order, not slot order, so each cast must match the
    // id registered for that slot; slot 4, attendance_date, comes first.
    super(bindingComponent, root, 0, (TextView) bindings[4], (Button) bindings[7], (FrameLayout) bindings[2],
        (FrameLayout) bindings[3], (Button) bindings[9], (Button) bindings[6], (Button) bindings[8],
        (LinearLayout) bindings[5], (TextView) bindings[1]);
    this.rootCard = (CardView) bindings[0];
    this.rootCard.setTag(null);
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
    // Nothing is bound from data, so running the bindings only marks this binding clean and makes
    // hasPendingBindings return false.
    synchronized (this) {
      mDirtyFlags = 0;
    }
  }
}
