/*
 * Binds an Assignment to a schedule row. setItem registers the item as observed field 0, sets a
 * dirty bit and requests a rebind. executeBindings() later reads the item and writes its title,
 * colour, category, limit_at_str, weekday and warning into the row's views. Only panel_date is
 * found by id, and the other views are located by their binding tags. A new item or full
 * invalidation refreshes every view, while a change to item property 9 only recomputes the detail
 * icon's visibility.
 */
package app.ui.binding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

import com.caldaza.R;

public class ScheduleDetailBindingImpl extends ListrowScheduleBinding {

    public static final androidx.databinding.ViewDataBinding.IncludedLayouts INCLUDES =
            null;
    public static final android.util.SparseIntArray SPARSE_INDICES;
    static {
        SPARSE_INDICES = new android.util.SparseIntArray();
        // Only index 7 is looked up by id; slots 1 to 6 come from view tags, and slot 0 is the
        // root FrameLayout.
        SPARSE_INDICES.put(R.id.panel_date, 7);
    }

    public final android.widget.FrameLayout rootLayout;

    public ScheduleDetailBindingImpl(DataBindingComponent bindingComponent, View root) {
        // 8 slots, 0 to 7.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, INCLUDES, SPARSE_INDICES));
    }

    private ScheduleDetailBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field, slot 0, observes the item. The casts follow the superclass order:
        // bindings[6] is the detail icon, bindings[7] the panel_date layout, then slots 1, 5, 2, 3
        // and 4 for the text views.
        super(bindingComponent, root, 1
                , (android.widget.ImageView) bindings[6]
                , (android.widget.LinearLayout) bindings[7]
                , (android.widget.TextView) bindings[1]
                , (android.widget.TextView) bindings[5]
                , (android.widget.TextView) bindings[2]
                , (android.widget.TextView) bindings[3]
                , (android.widget.TextView) bindings[4]
                );
        this.rootLayout = (android.widget.FrameLayout) bindings[0];
        this.rootLayout.setTag(null);
        // The tags of the views set by executeBindings() are cleared so these views are not mistaken for binding
        // roots.
        this.detailIcon.setTag(null);
        this.titleView.setTag(null);
        this.categoryView.setTag(null);
        this.limitView.setTag(null);
        this.weekView.setTag(null);
        this.warningView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 2 alone marks a full refresh; it falls under both masks in
                // executeBindings(), so every view is rewritten.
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
    public void setItem(app.assignment.model.Assignment Item) {
        // Moves the observation in slot 0 from the previous item to this one, so only the current
        // item's changes arrive in onFieldChange.
        updateRegistration(0, Item);
        this.item = Item;
        synchronized(this) {
            // Bit 0 makes the next pass rewrite every view, as a full invalidate does.
            mDirtyFlags |= 0x1L;
        }
        // Announces property id 2 to this binding's own listeners before the rebind is scheduled.
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                app.assignment.model.Assignment changedItem = (app.assignment.model.Assignment) object;
                return onChangeItem(fieldId);
        }
        return false;
    }

    // field id 0: the whole item changed, field id 9: a single property of it
    public final boolean onChangeItem(int fieldId) {
        // A whole-item change sets bit 0 and a property-9 change sets bit 1; any other id returns
        // false and marks nothing.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 9) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        // Locals start at null, 0 or false, so a null item leaves null texts, colour 0 and an
        // INVISIBLE icon.
        long dirtyFlags = 0;
        boolean itemDetailNonNull = false;
        app.model.type.AssignmentCategory itemCategory = null;
        int itemVisibility = 0;
        app.assignment.model.Assignment item = this.item;
        java.lang.String itemCategoryToString = null;
        java.lang.String itemTitle = null;
        app.model.type.ThemeColor itemColor = null;
        app.model.type.Weekday itemWeek = null;
        int itemColorToColor = 0;
        java.lang.String itemLimit_at_str = null;
        java.lang.String itemWeekToStringShort = null;
        java.lang.String itemWarning = null;

        synchronized(this) {
            // Flags are copied and reset under the lock, so a change arriving while views are
            // written sets fresh bits for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        if ((dirtyFlags & 0x7L) != 0) {
            // Mask 0x5 is bits 0 and 2, a new item or a full invalidation. For example, a
            // property-9 change leaves the flags at 0x2, so 0x2 & 0x5 is 0 and the texts and
            // colour are neither read nor written, while 0x2 & 0x7 is non-zero and the icon
            // visibility is still recomputed.
            if ((dirtyFlags & 0x5L) != 0) {
                if (item != null) {
                    // read item.warning
                    itemWarning = item.warning;
                    // read item.limit_at_str
                    itemLimit_at_str = item.limit_at_str;
                    // read item.title
                    itemTitle = item.title;
                    // read item.color
                    itemColor = item.color;
                    // read item.category
                    itemCategory = item.category;
                    // read item.week
                    itemWeek = item.week;
                }
                if (itemColor != null) {
                    // The ThemeColor resolves to a colour int through the root's context; without
                    // a colour the value stays 0, which setBackgroundColor shows as transparent.
                    itemColorToColor = itemColor.toColor(getRoot().getContext());
                }
                if (itemCategory != null) {
                    itemCategoryToString = itemCategory.toString(getRoot().getContext());
                }
                if (itemWeek != null) {
                    // read item.week.toStringShort(root.context)
                    itemWeekToStringShort = itemWeek.toStringShort(getRoot().getContext());
                }
            }
            if (item != null) {
                // Read on every pass with any dirty bit, so it catches property-9 changes that
                // skip the text block.
                itemDetailNonNull = item.isDetailNonNull();
            }
            if ((dirtyFlags & 0x7L) != 0) {
                    if (itemDetailNonNull) {
                            dirtyFlags |= 0x10L;
                    }
                    else {
                            dirtyFlags |= 0x8L;
                    }
            }
            // the detail icon is only shown when the item has a detail
            itemVisibility = ((itemDetailNonNull) ? (android.view.View.VISIBLE) : (android.view.View.INVISIBLE));
        }
        if ((dirtyFlags & 0x7L) != 0) {
            // Runs for any dirty bit, including a property-9 change alone.
            this.detailIcon.setVisibility(itemVisibility);
        }
        if ((dirtyFlags & 0x5L) != 0) {
            // Only for a new item or a full invalidation; with a null item every text is set to
            // null, which the TextView shows as empty.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleView, itemTitle);
            this.titleView.setBackgroundColor(itemColorToColor);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.categoryView, itemCategoryToString);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.limitView, itemLimit_at_str);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.weekView, itemWeekToStringShort);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.warningView, itemWarning);
        }
    }

    // bit 0: item changed, bit 1: item property 9 changed, bit 2: everything invalidated
    public long mDirtyFlags = 0xffffffffffffffffL;
}
