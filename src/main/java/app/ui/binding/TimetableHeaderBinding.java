/*
 * Binding for the timetable header row: a root layout holding an item box and seven day-name text
 * views, mapped into nine slots with no includes. It binds no variables and observes nothing. Its
 * only state is a dirty-flag word that invalidateAll sets and executeBindings clears, so the day
 * texts are left as the layout sets them.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.caldaza.R;

/**
 * Class for viewing each TimeTable Header  
 */
public class TimetableHeaderBinding extends BaseTimetableHeaderBinding {
    @Nullable
    public static final ViewDataBinding.IncludedLayouts includes = null;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.item_box, 1);
        sViewsWithIds.put(R.id.text_header_monday, 2);
        sViewsWithIds.put(R.id.text_header_tuesday, 3);
        sViewsWithIds.put(R.id.text_header_wednesday, 4);
        sViewsWithIds.put(R.id.text_header_thurthday, 5);
        sViewsWithIds.put(R.id.text_header_friday, 6);
        sViewsWithIds.put(R.id.text_header_saturday, 7);
        sViewsWithIds.put(R.id.text_header_sunday, 8);
    }
    public long mDirtyFlags = -1L;
    // views
    @NonNull
    public final android.widget.LinearLayout rootLayout;

    public TimetableHeaderBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // Nine slots: 0 root, 1 item box, and 2 to 8 the day headers from Monday to Sunday.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, includes, sViewsWithIds));
    }

    private TimetableHeaderBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The day views are passed in the base constructor's order rather than slot order: slot 6
        // (friday) first, then 2, 7, 8, 5, 3 and 4.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            );
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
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
            // One bit is enough with nothing else to track, and hasPendingBindings reports true
            // until the next executeBindings.
            mDirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // A field count of 0 means no observed fields, so every call is ignored.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}
