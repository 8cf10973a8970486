/*
 * Binds a searchable list layout with a search view, a list, a progress bar and an included
 * default toolbar inside a content layout. Dirty bit 0x1 marks a toolbar change and 0x2 a full
 * rebind. invalidateAll sets the full bit and also invalidates the toolbar, hasPendingBindings
 * asks the toolbar as well, and executeBindings clears this binding's bits and then runs the
 * toolbar's pending work. The toolbar is watched as local field 0.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;

import androidx.appcompat.widget.SearchView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.caldaza.R;

public class SearchListFragmentBinding extends SearchListBinding {
  public final FrameLayout rootFrame;
  public final LinearLayout contentLayout;
  public long mDirtyFlags = -1L;
  public static final ViewDataBinding.IncludedLayouts sIncludes = new ViewDataBinding.IncludedLayouts(6);
  public static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    sViewsWithIds.put(R.id.search, 3);
    sViewsWithIds.put(R.id.list, 4);
    sViewsWithIds.put(R.id.register_university_progress, 5);
    // The include is a child of slot 1, the content layout, and its binding goes to slot 2; slot 0
    // is the root frame and slots 3 to 5 hold the ids above, six in all.
    sIncludes.setIncludes(1,
      new String[] { "toolbar_default" },
      new int[] { 2 },
      new int[] { R.layout.toolbar_default });
  }
  public SearchListFragmentBinding(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
  }
  private SearchListFragmentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The progress bar in slot 5 is passed to the superclass, which keeps only the list and search
    // views as fields.
    super(bindingComponent, root, 1, (ListView) bindings[4], (ProgressBar) bindings[5], (SearchView) bindings[3],
        (ToolbarDefaultBinding) bindings[2]);
    this.rootFrame = (FrameLayout) bindings[0];
    this.rootFrame.setTag(null);
    this.contentLayout = (LinearLayout) bindings[1];
    this.contentLayout.setTag(null);
    root.setTag(androidx.databinding.library.R.id.dataBinding, this);
    invalidateAll();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      if (mDirtyFlags != 0) return true;
    }
    // A pending toolbar rebind counts as pending here too.
    if (toolbarBinding.hasPendingBindings()) return true;
    return false;
  }

  @Override
  public void invalidateAll() {
    synchronized (this) { mDirtyFlags = 2L; }
    // Keeps the toolbar's views from going stale after a full refresh of this binding.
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
    // Only field id 0 marks the toolbar bit; other ids return false and request no rebind.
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
    // Called after this binding's flags are cleared, so the toolbar's own pending bindings run in
    // the same pass.
    executeBindingsOn(toolbarBinding);
  }
}
