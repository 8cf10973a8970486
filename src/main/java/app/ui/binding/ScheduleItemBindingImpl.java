/*
 * Binds a Course to an info row with a colour bar and two TextViews. setItem observes the course
 * as field 0, marks bit 0 and requests a rebind. executeBindings() then paints the colour bar from
 * the course colour, puts the course title in subtitleText and the getCourseColorNumTeacher() text
 * in titleText. A change to course property 5 sets bit 1, which only refreshes titleText.
 */
package app.ui.binding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

public class ScheduleItemBindingImpl extends InfoItemBaseBinding {

    public static final androidx.databinding.ViewDataBinding.IncludedLayouts INCLUDES =
            null;
    /**
     * Both are null: there is no include and no id lookup, so all four views are found through
     * their binding tags.
     */
    public static final android.util.SparseIntArray SPARSE_INDICES =
            null;

    public final android.widget.ImageView colorBar;

    public ScheduleItemBindingImpl(DataBindingComponent bindingComponent, View root) {
        // 4 slots: the root LinearLayout at 0, the colour bar at 1 and two TextViews at 2 and 3.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, INCLUDES, SPARSE_INDICES));
    }

    private ScheduleItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The root layout itself goes to the superclass as bindings[0]; local field count 1
        // reserves slot 0 for the observed course.
        super(bindingComponent, root, 1
                , (android.widget.LinearLayout) bindings[0]
                , (android.widget.TextView) bindings[3]
                , (android.widget.TextView) bindings[2]
                );
        // this.root is the inherited field holding bindings[0], not the constructor's root
        // parameter, which setRootTag(root) below uses.
        this.root.setTag(null);
        this.colorBar = (android.widget.ImageView) bindings[1];
        this.colorBar.setTag(null);
        this.titleText.setTag(null);
        this.subtitleText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 2 sits in both masks of executeBindings(), so every view is rewritten.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void setItem(app.assignment.model.Course Item) {
        // updateRegistration(0, Item) registers the new item as observed field 0, so its changes reach
        // onFieldChange. Passing null just stops observing.
        updateRegistration(0, Item);
        this.item = Item;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Notifies listeners that property id 2, the item, changed. super.requestRebind() then schedules the
        // rebind.
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                app.assignment.model.Course changedItem = (app.assignment.model.Course) object;
                return onChangeItem(fieldId);
        }
        return false;
    }

    // field id 0: the whole item changed, field id 5: a single property of it
    public final boolean onChangeItem(int fieldId) {
        // Any id other than 0 or 5 is ignored and returns false.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 5) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        int itemColorToColor = 0;
        app.assignment.model.Course item = this.item;
        java.lang.String itemTitle = null;
        java.lang.String itemCourseColorNumTeacher = null;
        android.graphics.drawable.ColorDrawable StringFormatColorDrawableItemColorToColor = null;
        app.model.type.ThemeColor itemColor = null;

        synchronized(this) {
            // Taking and clearing the flags under one lock keeps notifications that come in while
            // views are written for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        if ((dirtyFlags & 0x7L) != 0) {
            // Bits 0 or 2 only. For example, after a property-5 change the flags are 0x2, and 0x2
            // & 0x5 is 0, so the title and colour keep their previous values.
            if ((dirtyFlags & 0x5L) != 0) {
                if (item != null) {
                    // read item.title
                    itemTitle = item.title;
                    // read item.color
                    itemColor = item.color;
                }
                if (itemColor != null) {
                    // read item.color.toColor(root.getContext())
                    itemColorToColor = itemColor.toColor(getRoot().getContext());
                }
            }
            if (item != null) {
                // Recomputed for any dirty bit, so property-5 changes still reach titleText.
                itemCourseColorNumTeacher = item.getCourseColorNumTeacher();
            }
        }
        if ((dirtyFlags & 0x5L) != 0) {
            // A new ColorDrawable is built on each such pass; with a null item or colour it wraps
            // 0, a transparent bar.
            StringFormatColorDrawableItemColorToColor = new android.graphics.drawable.ColorDrawable(itemColorToColor);
            int sdkVersion = android.os.Build.VERSION.SDK_INT;
            this.colorBar.setBackground(StringFormatColorDrawableItemColorToColor);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.subtitleText, itemTitle);
        }
        if ((dirtyFlags & 0x7L) != 0) {
            // titleText gets the combined course text, while subtitleText above gets item.title.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, itemCourseColorNumTeacher);
        }
    }

    // bit 0: item changed, bit 1: item property 5 changed, bit 2: everything invalidated
    public long mDirtyFlags = 0xffffffffffffffffL;
}
