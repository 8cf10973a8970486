/*
 * Binds one timetable cell to a CourseListItem. setItem stores the item, sets dirty bit 0x1 and
 * requests a rebind, and executeBindings later copies the item's title, teacher and room into
 * three text views. The title, teacher and room views have no id entry and sit in slots 1 to 3 of
 * the eight mapped slots. invalidateAll writes 2, so both paths pass the 0x3 mask in
 * executeBindings. The flag word is only read or written under this object's lock.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.caldaza.R;

/**
 * Class to bind each grid view Time Table Cell
 */
public class TimeSlotBinding extends BaseTimeSlotBinding {
    @Nullable
    public static final ViewDataBinding.IncludedLayouts includes = null;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.time_panel, 4);
        sViewsWithIds.put(R.id.txt_week, 5);
        sViewsWithIds.put(R.id.txt_num, 6);
        sViewsWithIds.put(R.id.btn_add, 7);
    }
    public long mDirtyFlags = -1L;
    // views
    @NonNull
    public final android.widget.RelativeLayout rootLayout;
    @NonNull
    public final android.widget.TextView teacherText;
    @NonNull
    public final android.widget.TextView roomText;

    public TimeSlotBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // Eight slots: 0 is the root, 1 to 3 are the bound texts, and 4 to 7 are the views with
        // ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, includes, sViewsWithIds));
    }

    private TimeSlotBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A field count of 0 means the item is not observed, so later changes inside it show only
        // after another setItem or invalidateAll.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[7]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[5]
            );
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        // Teacher and room are kept in this class rather than the base class, and only
        // executeBindings writes them.
        this.teacherText = (android.widget.TextView) bindings[2];
        this.teacherText.setTag(null);
        this.roomText = (android.widget.TextView) bindings[3];
        this.roomText.setTag(null);
        // The title view from slot 1 also receives bound text, so its binding tag is cleared like
        // the other two.
        this.titleText.setTag(null);
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void setItem(@Nullable app.assignment.model.CourseListItem Item) {
        // The item is stored before the flag is set, so the rebind it triggers reads the new item.
        this.item = Item;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        // binding id of the item variable
        notifyPropertyChanged(2);
        // Schedules executeBindings instead of updating the views right away.
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Taking and clearing the flags together keeps a setItem made during this pass pending
            // for the next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String itemRoom = null;
        java.lang.String itemTeacher = null;
        java.lang.String itemTitle = null;
        // Reads the field once, so one pass uses one item even if setItem runs in the meantime.
        app.assignment.model.CourseListItem item2 = item;

        // Example: after setItem alone the flags are 0x1, and 0x1 & 0x3 = 1, so the texts are
        // refreshed. After a pass with nothing new the flags are 0 and nothing is touched.
        if ((dirtyFlags & 0x3L) != 0) {
            // A null item leaves all three strings null, which clears the texts.
            if (item2 != null) {
                // read item.room
                itemRoom = item2.room;
                // read item.teacher
                itemTeacher = item2.teacher;
                // read item.title
                itemTitle = item2.title;
            }
        }
        // batch finished
        if ((dirtyFlags & 0x3L) != 0) {
            // All three are written under the same mask, so the three views always change
            // together.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.teacherText, itemTeacher);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.roomText, itemRoom);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, itemTitle);
        }
    }
}
