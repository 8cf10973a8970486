/*
 * Binds one CourseResponse.CourseInfo to a course summary row. setItem stores the item, sets bit 0
 * and requests a rebind; executeBindings then reads the title, the user count, the first time
 * slot's room name and the first teacher's full name, and writes them to four text views. Empty
 * lists are treated like null, and a missing or empty room name is replaced by the no_name string.
 * Bit 1, set by invalidateAll and therefore in the constructor, forces the same full write.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.caldaza.R;

import java.util.ArrayList;

import app.model.response.CourseResponse;

public class SummaryBinding extends ScheduleInfoBinding {
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Only search_icon needs an id entry; slots 1 to 4 are the text views that receive data,
        // and their tags are cleared after mapping.
        sViewsWithIds.put(R.id.search_icon, 5);
    }
    public final RelativeLayout mRootLayout;

    public SummaryBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private SummaryBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (TextView) bindings[4], (ImageView) bindings[5], (TextView) bindings[3],
                (TextView) bindings[2], (TextView) bindings[1]);
        this.mRootLayout = (RelativeLayout) bindings[0];
        this.mRootLayout.setTag(null);
        this.startText.setTag(null);
        this.subtitleText.setTag(null);
        this.titleText.setTag(null);
        this.endText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void setItem(CourseResponse.CourseInfo item) {
        this.mItem = item;
        synchronized (this) {
            // Setting the bit under the lock keeps it from being lost to a concurrent
            // executeBindings, which swaps the flags under the same lock.
            mDirtyFlags |= 0x1L;
        }
        // data binding id of the bound variable
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        CourseResponse.CourseInfo item = mItem;
        // Either bit 0 or bit 1 means every value depends on the item, so both lead to a full
        // read.
        long itemDirtyFlags = dirtyFlags & 0x3L;
        boolean hasRoomName = false;
        String subtitle = null;
        String itemTitle;
        String itemUserNum;
        String firstTimeRoomName;
        String firstTeacherFullname;

        if (itemDirtyFlags != 0) {
            ArrayList<CourseResponse.CourseTimeSlot> times;
            ArrayList<CourseResponse.CourseTeacher> teachers;
            int userNum;
            if (item != null) {
                // read item.times
                times = item.times;
                // read item.title
                itemTitle = item.title;
                // read item.teachers
                teachers = item.teachers;
                // read item.user_num
                userNum = item.user_num;
            } else {
                // A null item yields user count 0, so the start text shows "0" while the other
                // three texts are cleared; user_num 12 would show "12".
                times = null;
                itemTitle = null;
                teachers = null;
                userNum = 0;
            }
            // read item.times.get(0)
            CourseResponse.CourseTimeSlot firstTime;
            if (times != null && times.size() > 0) {
                // An empty list is taken like null, because get(0) on an empty list
                // throws.
                firstTime = times.get(0);
            } else {
                firstTime = null;
            }
            // read item.teachers.get(0)
            CourseResponse.CourseTeacher firstTeacher;
            if (teachers != null && teachers.size() > 0) {
                // A course may have no teachers; an empty list is taken like null (no name shown), as in CourseListItem.
                firstTeacher = teachers.get(0);
            } else {
                firstTeacher = null;
            }
            // read String.valueOf(item.user_num)
            itemUserNum = String.valueOf(userNum);
            if (firstTime != null) {
                // read item.times.get(0).room_name
                firstTimeRoomName = firstTime.room_name;
            } else {
                firstTimeRoomName = null;
            }
            // read item.teachers.get(0).fullname
            firstTeacherFullname = firstTeacher != null ? firstTeacher.fullname : null;
            // Worked case: room_name "A101" has length 4, so hasRoomName is true and the subtitle
            // is "A101"; room_name "", a null name or no first slot gives false and the no_name
            // string.
            if ((firstTimeRoomName != null ? firstTimeRoomName.length() : 0) > 0) {
                hasRoomName = true;
            }
            if (itemDirtyFlags != 0) {
                dirtyFlags |= hasRoomName ? 0x8L : 0x4L;
            }
        } else {
            // No relevant bit is set, so the values stay null and the guards below skip all
            // writes.
            itemUserNum = null;
            firstTimeRoomName = null;
            itemTitle = null;
            firstTeacherFullname = null;
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // fall back to a placeholder when the first time slot has no room name
            subtitle = hasRoomName ? firstTimeRoomName : subtitleText.getResources().getString(R.string.no_name);
        }
        // The four texts are written together: startText gets the user count, subtitleText the
        // room name, titleText the first teacher's name and endText the course title.
        if ((dirtyFlags & 0x3L) != 0) {
            TextViewBindingAdapter.setText(this.startText, itemUserNum);
            TextViewBindingAdapter.setText(this.subtitleText, subtitle);
            TextViewBindingAdapter.setText(this.titleText, firstTeacherFullname);
            TextViewBindingAdapter.setText(this.endText, itemTitle);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 1 passes the 0x3 mask just as bit 0 does, so invalidateAll redraws the whole row
            // from the current item.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    // bit 0: item changed, bit 1: full rebind requested
    public long mDirtyFlags = -1L;
}
