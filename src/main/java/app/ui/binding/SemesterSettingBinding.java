/*
 * Binds a settings layout of two spinners, a save button and an included default toolbar inside a
 * root RelativeLayout. Dirty bit 0x1 marks a toolbar change and 0x2 a full rebind. invalidateAll
 * sets the full bit and invalidates the toolbar too, hasPendingBindings asks the toolbar as well,
 * and executeBindings clears its own bits and then runs the toolbar's pending work. The toolbar is
 * watched as local field 0, so its changes arrive through onFieldChange.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.Spinner;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.caldaza.R;

public class SemesterSettingBinding extends SettingsBinding {
  public final RelativeLayout rootLayout;
  public long mDirtyFlags = -1L;
  public static final ViewDataBinding.IncludedLayouts sIncludes = new ViewDataBinding.IncludedLayouts(5);
  public static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    sViewsWithIds.put(R.id.spn_year, 2);
    sViewsWithIds.put(R.id.spn_term, 3);
    sViewsWithIds.put(R.id.btn_save, 4);
    // The include lies inside slot 0, the root, and its binding is stored in slot 1, inflated from
    // toolbar_default; five slots in all.
    sIncludes.setIncludes(0,
      new String[] { "toolbar_default" },
      new int[] { 1 },
      new int[] { R.layout.toolbar_default });
  }
  public SemesterSettingBinding(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }
  private SemesterSettingBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Slot 3, spn_term, becomes firstSpinner and slot 2, spn_year, becomes secondSpinner; slot 4
    // is the save button.
    super(bindingComponent, root, 1, (Button) bindings[4], (Spinner) bindings[3], (Spinner) bindings[2],
        (ToolbarDefaultBinding) bindings[1]);
    this.rootLayout = (RelativeLayout) bindings[0];
    this.rootLayout.setTag(null);
    root.setTag(androidx.databinding.library.R.id.dataBinding, this);
    invalidateAll();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      if (mDirtyFlags != 0) return true;
    }
    // A pending toolbar rebind also counts as pending here.
    if (toolbarBinding.hasPendingBindings()) return true;
    return false;
  }

  @Override
  public void invalidateAll() {
    synchronized (this) { mDirtyFlags = 2L; }
    // Without this a full refresh would leave the toolbar's views stale.
    toolbarBinding.invalidateAll();
      requestRebind();
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 : {
        ToolbarDefaultBinding toolbar = (ToolbarDefaultBinding) object;
        return onChangeToolbarDefault(fieldId);
      }
    }
    return false;
  }
  public final boolean onChangeToolbarDefault(int fieldId) {
    // Only field id 0 sets the toolbar bit; any other id returns false, so no rebind follows.
    if (fieldId == 0) {
      synchronized(this) {
        mDirtyFlags |= 0x1L;
        return true;
      }
    }
    return false;
  }

  @Override
  public void executeBindings() {
    synchronized (this) {
      mDirtyFlags = 0;
    }
    // Runs after the flags are cleared, so the toolbar's pending bindings finish in the same pass.
    executeBindingsOn(toolbarBinding);
  }
}
