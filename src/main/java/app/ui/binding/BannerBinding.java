/*
 * Binds a banner layout, a root container holding a text and an image, to the view fields its
 * superclass declares. No variables are bound, so the only state is one full-rebind bit:
 * invalidateAll sets it and requests a rebind, and executeBindings clears it.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.caldaza.R;

public class BannerBinding extends WidgetBannerBinding {
  public long mDirtyFlags = -1L;
  public static final ViewDataBinding.IncludedLayouts sIncludes = null;
  public static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    // Slot 0 is the root container, which is found by its tag rather than an id, so three slots
    // are mapped.
    sViewsWithIds.put(R.id.banner_text, 1);
    sViewsWithIds.put(R.id.banner_image, 2);
  }
  public BannerBinding(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }
  private BannerBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Slot 2, the image, is passed before slot 1, the text, to match the superclass parameters.
    super(bindingComponent, root, 0, (ImageView) bindings[2], (LinearLayout) bindings[0], (TextView) bindings[1]);
    // Clears the tag that mapBindings read to find the root container.
    this.container.setTag(null);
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
    synchronized (this) {
      mDirtyFlags = 0;
    }
  }
}
