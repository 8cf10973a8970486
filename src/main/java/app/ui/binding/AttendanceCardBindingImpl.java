/*
 * Binds an attendance card layout that has no data expressions. mapBindings collects the card's
 * eleven views into an array, the private constructor casts ten of them into the CourseListBinding
 * superclass and keeps the CardView root itself. The dirty-flag methods only track whether a
 * rebind pass is still pending.
 */
package app.ui.binding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

import com.caldaza.R;

public class AttendanceCardBindingImpl extends CourseListBinding {

    public static final androidx.databinding.ViewDataBinding.IncludedLayouts INCLUDES;
    /**
     * Maps each view id to its slot in the bindings array, slots 1 to 10 here; slot 0 is taken by
     * the root CardView cast below.
     */
    public static final android.util.SparseIntArray SPARSE_INDICES;
    static {
        INCLUDES = null;
        SPARSE_INDICES = new android.util.SparseIntArray();
        SPARSE_INDICES.put(R.id.attendance_title, 1);
        SPARSE_INDICES.put(R.id.attendance_date, 2);
        SPARSE_INDICES.put(R.id.attendance_attend, 3);
        SPARSE_INDICES.put(R.id.attendance_attend_num, 4);
        SPARSE_INDICES.put(R.id.attendance_absent, 5);
        SPARSE_INDICES.put(R.id.attendance_absent_num, 6);
        SPARSE_INDICES.put(R.id.attendance_late, 7);
        SPARSE_INDICES.put(R.id.attendance_late_num, 8);
        SPARSE_INDICES.put(R.id.attendance_list, 9);
        SPARSE_INDICES.put(R.id.attendance_progress, 10);
    }

    public final androidx.cardview.widget.CardView cardRoot;

    public AttendanceCardBindingImpl(DataBindingComponent bindingComponent, View root) {
        // The count 11 sizes the array to slots 0 to 10, so it has to stay above the highest index
        // in SPARSE_INDICES or that view has no slot.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, INCLUDES, SPARSE_INDICES));
    }

    private AttendanceCardBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes 0 as the local field count because nothing is observed. The casts follow the
        // superclass parameter order, not index order: the first view argument is bindings[5], the
        // attendance_absent layout, so each cast must match the type at its slot.
        super(bindingComponent, root, 0
                , (android.widget.LinearLayout) bindings[5]
                , (android.widget.TextView) bindings[6]
                , (android.widget.LinearLayout) bindings[3]
                , (android.widget.TextView) bindings[4]
                , (android.widget.TextView) bindings[2]
                , (android.widget.LinearLayout) bindings[7]
                , (android.widget.TextView) bindings[8]
                , (android.widget.ListView) bindings[9]
                , (android.widget.ProgressBar) bindings[10]
                , (android.widget.TextView) bindings[1]
                );
        this.cardRoot = (androidx.cardview.widget.CardView) bindings[0];
        // The root's tag is cleared before setRootTag(root) attaches this binding to the root
        // view.
        this.cardRoot.setTag(null);
        setRootTag(root);
        // This sets bit 0 to trigger one initial pass, but executeBindings() has no expressions, so that pass
        // only clears the flags.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // The lock guards mDirtyFlags, which executeBindings() resets under the same monitor; bit
        // 0 is the only flag, and requestRebind() schedules the pass that clears it.
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Reads the flags under the lock, so this stays true from construction until the first
        // executeBindings() has run.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so every change notification returns false and
        // nothing is marked dirty.
        switch (localFieldId) {
        }
        return false;
    }


    @Override
    public void executeBindings() {
        // Resetting the flags is all this pass does, and it turns hasPendingBindings() false.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }

    // bit 0: everything invalidated
    public long mDirtyFlags = 0xffffffffffffffffL;
}
