/*
 * Binds a settings layout with two spinners, a save button and an included default toolbar, and
 * keeps the toolbar's binding in step with its own. Dirty bit 0x1 marks a toolbar change and 0x2 a
 * full rebind. invalidateAll sets the full bit and also invalidates the toolbar,
 * hasPendingBindings asks the toolbar too, and executeBindings clears this binding's bits before
 * running the toolbar's pending work. The toolbar is watched as local field 0, so its changes
 * arrive through onFieldChange.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Spinner;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.caldaza.R;

public class ExtraWeekSettingBinding extends SpinnerSelectBinding {
  public final LinearLayout rootLayout;
  public long mDirtyFlags = -1L;
  public static final ViewDataBinding.IncludedLayouts sIncludes = new ViewDataBinding.IncludedLayouts(5);
  public static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    sViewsWithIds.put(R.id.spn_num, 2);
    sViewsWithIds.put(R.id.spn_extra_week, 3);
    sViewsWithIds.put(R.id.btn_save, 4);
    // The include lies inside slot 0, the root, and its binding is stored in slot 1, inflated from
    // toolbar_default; with slots 2 to 4 for the ids above, five slots are needed.
    sIncludes.setIncludes(0,
      new String[] { "toolbar_default" },
      new int[] { 1 },
      new int[] { R.layout.toolbar_default });
  }
  public ExtraWeekSettingBinding(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }
  private ExtraWeekSettingBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Local field count 1 covers the toolbar; slot 4 is btn_save, slot 3 spn_extra_week and slot 2
    // spn_num.
    super(bindingComponent, root, 1, (Button) bindings[4], (Spinner) bindings[3], (Spinner) bindings[2],
        (ToolbarDefaultBinding) bindings[1]);
    this.rootLayout = (LinearLayout) bindings[0];
    this.rootLayout.setTag(null);
    root.setTag(androidx.databinding.library.R.id.dataBinding, this);
    invalidateAll();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      if (mDirtyFlags != 0) return true;
    }
    // A pending toolbar rebind also counts as pending here, so executePendingBindings on this
    // binding reaches the toolbar.
    if (toolbarDefault.hasPendingBindings()) return true;
    return false;
  }

  @Override
  public void invalidateAll() {
    synchronized (this) { mDirtyFlags = 2L; }
    // Without this the toolbar's views would stay stale after a full refresh of this binding.
    toolbarDefault.invalidateAll();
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
    // Only field id 0 sets the toolbar bit; any other id returns false, so no rebind is requested.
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
    // Runs the toolbar's pending bindings only after this binding's flags are cleared.
    executeBindingsOn(toolbarDefault);
  }
}
