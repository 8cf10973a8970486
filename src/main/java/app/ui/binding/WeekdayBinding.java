/*
 * Shows the weekday of a Course in one text view: setItem stores the course and registers it for
 * change events, and executeBindings turns its weekday into text using the root view's context.
 * Dirty bit 0x1 marks an item change and 0x2 a full rebind; onChangeItem sets the item bit only
 * for field id 0.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.assignment.model.Course;
import app.model.type.Weekday;

public class WeekdayBinding extends CourseItemBinding {
  public final FrameLayout rootLayout;
  public long mDirtyFlags = -1L;
  public static final ViewDataBinding.IncludedLayouts sIncludes = null;
  /**
   * With no id table, both slots come from tags: the root frame in slot 0 and the text view in
   * slot 1.
   */
  public static final SparseIntArray sViewsWithIds = null;
  public WeekdayBinding(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
  }
  private WeekdayBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 1, (TextView) bindings[1]);
    this.rootLayout = (FrameLayout) bindings[0];
    this.rootLayout.setTag(null);
    this.titleView.setTag(null);
    root.setTag(androidx.databinding.library.R.id.dataBinding, this);
    invalidateAll();
  }

  @Override
  public void setItem(Course item) {
    // Moves the change listener to the new item, so its later changes reach onFieldChange as local
    // field 0.
    updateRegistration(0, item);
    this.item = item;
    synchronized (this) {
      mDirtyFlags |= 0x1L;
    }
    // Tells observers of this binding that its item property changed.
    notifyPropertyChanged(2);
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
    // Setting the full-rebind bit means the first pass after construction sets the text even
    // before any item is set, leaving it null.
    synchronized (this) { mDirtyFlags = 2L; }
      requestRebind();
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 : {
        Course changedItem = (Course) object;
        return onChangeItem(fieldId);
      }
    }
    return false;
  }
  public final boolean onChangeItem(int fieldId) {
    // Any other field id returns false and requests no rebind.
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
    long dirtyFlags = 0;
    synchronized (this) {
      // Read and cleared under the lock so that a change arriving mid-pass is kept for the next
      // one.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    Course item = this.item;

    java.lang.String weekdayText = null;
    // Either bit refreshes the text. Example: setItem sets 0x1, and 0x1 & 0x3 is nonzero, so the
    // weekday is read again.
    if ((dirtyFlags & 0x3L) != 0) {
      Weekday weekday = null;
      if (item != null) {
        weekday = item.weekday;
      }
      // A null item or a course without a weekday gives null text instead of an exception.
      if (weekday != null) {
        weekdayText = weekday.toStringMax(getRoot().getContext());
      }
      TextViewBindingAdapter.setText(this.titleView, weekdayText);
    }
  }
}
