/*
 * Holds the views of the weekdays, periods and times settings screen and keeps the included
 * toolbar's bindings in step with its own. The constructor maps the inflated tree into a
 * seven-slot array: the root, the toolbar binding, then five views located by id. Only the toolbar
 * is observed; invalidation or a toolbar change sets bits in mDirtyFlags, and executeBindings
 * clears them and runs the toolbar's pending bindings, while the spinners, container and button
 * are left for the screen's code to fill.
 */
package databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.ui.binding.ToolbarDefaultBinding;

import com.caldaza.BR;
import com.caldaza.R;

/**
 * Binding for activity_setting_course_weeklyday_num_time: the included default toolbar, the
 * first-time header, the spinners for the number of periods and the extra week, the container of
 * the period time rows and the save button. Slot 0 is the root, slot 1 the toolbar, the other
 * slots are found by id.
 */
public class ActivitySettingCourseWeeklydayNumTimeBinding extends ViewDataBinding {

    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;
    static {
        // The size 7 must match the slot count given to mapBindings; setIncludes(0, ...) puts the
        // toolbar_default include under the root in slot 0 and its binding in slot 1.
        sIncludes = new ViewDataBinding.IncludedLayouts(7);
        sIncludes.setIncludes(0, new String[] {"toolbar_default"}, new int[] {1}, new int[] {R.layout.toolbar_default});
        // Each entry maps a view id to its slot, 2 to 6, which the constructor casts in the same
        // order; a changed slot number here must change there too.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.first_time_header, 2);
        sViewsWithIds.put(R.id.num_spinner, 3);
        sViewsWithIds.put(R.id.extra_week_spinner, 4);
        sViewsWithIds.put(R.id.num_time_container, 5);
        sViewsWithIds.put(R.id.save_button, 6);
    }
    // views
    @NonNull
    public final android.widget.LinearLayout rootLayout;
    @Nullable
    public final ToolbarDefaultBinding toolbar;
    @NonNull
    public final android.widget.TextView firstTimeHeader;
    @NonNull
    public final androidx.appcompat.widget.AppCompatSpinner numSpinner;
    @NonNull
    public final androidx.appcompat.widget.AppCompatSpinner extraWeekSpinner;
    @NonNull
    public final android.widget.LinearLayout numTimeContainer;
    @NonNull
    public final com.caldaza.ui.customview.ButtonConner saveButton;

    public ActivitySettingCourseWeeklydayNumTimeBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private ActivitySettingCourseWeeklydayNumTimeBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 reserves one observed local field, id 0, which onFieldChange maps to the toolbar.
        super(bindingComponent, root, 1);
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        // Clears the binding tag the root carried from inflation once it has been mapped.
        this.rootLayout.setTag(null);
        this.toolbar = (ToolbarDefaultBinding) bindings[1];
        // Registering the toolbar as contained ties its rebinds to this binding's lifecycle.
        setContainedBinding(this.toolbar);
        this.firstTimeHeader = (android.widget.TextView) bindings[2];
        this.numSpinner = (androidx.appcompat.widget.AppCompatSpinner) bindings[3];
        this.extraWeekSpinner = (androidx.appcompat.widget.AppCompatSpinner) bindings[4];
        this.numTimeContainer = (android.widget.LinearLayout) bindings[5];
        this.saveButton = (com.caldaza.ui.customview.ButtonConner) bindings[6];
        // Stores this binding on the root view's tag so it can be looked up from the view later.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Bit 0x2 means a full rebind; it overwrites the flags, so the constructor's call
            // turns the all-ones initial value into 0x2.
            mDirtyFlags = 0x2L;
        }
        this.toolbar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Own flags are checked under the lock, the toolbar's after it; either pending means
            // the views are out of date.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (this.toolbar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeToolbar((ToolbarDefaultBinding) object, fieldId);
        }
        return false;
    }

    private boolean onChangeToolbar(ToolbarDefaultBinding toolbar, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                // Bit 0x1 marks a toolbar change; returning true makes the base class schedule a
                // rebind.
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Flags are zeroed before the toolbar binds, so a change arriving meanwhile sets a
            // fresh bit instead of being wiped.
            mDirtyFlags = 0;
        }
        // Nothing of its own is bound; the toolbar runs its pending bindings.
        executeBindingsOn(this.toolbar);
    }

    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
}
