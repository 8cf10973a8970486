/*
 * Binds one attendance record to a row: the date goes into the title text and the attendance
 * status into the icon. setItem stores the record and sets bit 0, invalidateAll sets bit 1, and
 * both request a rebind. executeBindings then takes and clears the flags under the lock and, if
 * either bit was set, reads the record's fields and pushes them to the two views. No observable
 * fields are tracked, so onFieldChange never reports a change.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.util.StringUtils;
import app.ui.model.ImageBindingAdapters;
import app.model.response.AttendanceResponse;
import app.model.type.AttendanceStatus;

import androidx.databinding.adapters.TextViewBindingAdapter;

import java.util.Date;

public class AttendanceItemBinding extends AbstractItemBinding {

    @Nullable
    public static final SparseIntArray sViewsWithIds = null;
    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    // bit 0: item changed, bit 1: full rebind requested
    public long mDirtyFlags = -1L;
    @NonNull
    public final LinearLayout mboundView0;
    @NonNull
    public final ImageView icon;

    public AttendanceItemBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // With no id map and no includes, all three views (root 0, icon 1, title 2) are found by
        // their binding tags.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private AttendanceItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (TextView) bindings[2]);
        this.titleText.setTag(null);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.icon = (ImageView) bindings[1];
        this.icon.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void setItem(@Nullable AttendanceResponse.AttendanceRecord Item) {
        this.mItem = Item;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        AttendanceResponse.AttendanceRecord item = mItem;
        // These are the defaults when the record or its status is null: resource 0 is passed to
        // the icon adapter, and the date stays null before formatting.
        int res = 0;
        Date date = null;
        String formattedDate = null;

        // Mask 0x3 covers both bits, so a new item or a full invalidation recomputes everything.
        // For example, flags 0x2 from invalidateAll pass this check, while flags 0 skip both
        // blocks.
        if ((dirtyFlags & 0x3L) != 0) {
            AttendanceStatus attendance = null;
            if (item != null) {
                date = item.date;
                attendance = item.attendance;
            }
            formattedDate = StringUtils.formatDate(date, "yyyy-MM-dd");
            if (attendance != null) {
                res = attendance.toRes(getRoot().getContext());
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            TextViewBindingAdapter.setText(this.titleText, formattedDate);
            ImageBindingAdapters.setImageResource(this.icon, res);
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
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
