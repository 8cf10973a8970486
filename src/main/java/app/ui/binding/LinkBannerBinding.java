/*
 * Shows a link's image and title: setItem stores a SkinLink and registers it for change events,
 * and executeBindings loads the image from its url and sets the label from its title. Change
 * events of the item arrive through onFieldChange as local field 0, and onChangeItem turns the
 * field id into one dirty bit, so only the affected view is refreshed.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.model.SkinListResponse.SkinLink;
import app.util.StringUtils;

public class LinkBannerBinding extends ProfileBinding {
  public final LinearLayout rootLayout;
  public long mDirtyFlags = -1L;
  public static final ViewDataBinding.IncludedLayouts sIncludes = null;
  /**
   * With no id table, all three slots come from the views' tags: the root layout in slot 0, the
   * icon in 1 and the label in 2.
   */
  public static final SparseIntArray sViewsWithIds = null;
  public LinkBannerBinding(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }
  private LinkBannerBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 1, (ImageView) bindings[1], (TextView) bindings[2]);
    this.icon.setTag(null);
    this.rootLayout = (LinearLayout) bindings[0];
    this.rootLayout.setTag(null);
    this.label.setTag(null);
    root.setTag(androidx.databinding.library.R.id.dataBinding, this);
    invalidateAll();
  }

  @Override
  public void setItem(SkinLink item) {
    // Moves the change listener from the previous item to this one, so later changes of the new
    // item reach onFieldChange.
    updateRegistration(0, item);
    this.item = item;
    synchronized (this) {
      mDirtyFlags |= 0x1L;
    }
    // Tells observers of this binding that its item property changed.
    notifyPropertyChanged(6);
    super.requestRebind();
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
    // 0x8 alone passes both masks in executeBindings, so the image and the label are both
    // refreshed.
    synchronized (this) { mDirtyFlags = 8L; }
      requestRebind();
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 : {
        SkinLink changedItem = (SkinLink) object;
        return onChangeItem(fieldId);
      }
    }
    return false;
  }
  public final boolean onChangeItem(int fieldId) {
    // Field id 0 dirties the whole item, 10 only the url and 8 only the title; any other id
    // returns false and requests no rebind.
    if (fieldId == 0) {
      synchronized(this) {
        mDirtyFlags |= 0x1L;
        return true;
      }
    }
    else if (fieldId == 10) {
      synchronized(this) {
        mDirtyFlags |= 0x2L;
        return true;
      }
    }
    else if (fieldId == 8) {
      synchronized(this) {
        mDirtyFlags |= 0x4L;
        return true;
      }
    }
    return false;
  }

  @Override
  public void executeBindings() {
    long dirtyFlags = 0;
    java.lang.String ItemUrl = null;
    java.lang.String ItemTitle = null;
    synchronized (this) {
      // Reading and clearing under the lock keeps a change that arrives during this pass for the
      // next one.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    SkinLink item = this.item;

    // flags: 0x1 item, 0x2 url, 0x4 title, 0x8 full rebind
    if ((dirtyFlags & 0xfL) != 0) {
      // 0xd is item, title or full rebind. Example: a title-only change leaves 0x4, which passes
      // 0xd but not 0xb, so the label is updated and the image is not reloaded.
      if ((dirtyFlags & 0xdL) != 0) {
        // With a null item ItemTitle stays null and the label is given null text.
        if (item != null) {
          // read item.title
          ItemTitle = item.getTitle();
        }
      }
      if ((dirtyFlags & 0xbL) != 0) {
        if (item != null) {
          // read item.url
          ItemUrl = item.getUrl();
        }
      }
    }
    // Uses the same mask as the url read, so the image is reloaded only when the url may have
    // changed.
    if ((dirtyFlags & 0xbL) != 0) {
      StringUtils.loadImage(this.icon, ItemUrl);
    }
    if ((dirtyFlags & 0xdL) != 0) {
      TextViewBindingAdapter.setText(this.label, ItemTitle);
    }
  }
}
