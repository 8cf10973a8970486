/*
 * Builds the timetable screen binding from an inflated DrawerLayout. mapBindings fills eight slots
 * from the static tables, and the include sits one level down, inside a FrameLayout, rather than
 * on the root. The constructor passes seven views up to the parent and keeps the FrameLayout here.
 * There are no variables, so rebinding only forwards to the included toolbar binding. Dirty bits
 * are guarded by synchronizing on this: invalidateAll resets them to 0x2, toolbar field changes
 * add 0x1, and executeBindings clears them before running the toolbar's bindings.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.caldaza.R;

public class DrawerTimetableBindingImpl extends DrawerTimetableBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        // The include belongs to slot 1, the FrameLayout, not to the root. Its
        // toolbar_drawer_timetable binding lands in slot 2 of an eight-slot array.
        sIncludes = new ViewDataBinding.IncludedLayouts(8);
        sIncludes.setIncludes(1, 
            new String[] {"toolbar_drawer_timetable"},
            new int[] {2},
            new int[] {R.layout.toolbar_drawer_timetable});
        // Slots 3 to 7 are filled by id in this order: background image, weekly header, course
        // list, flash notice, slide menu. This matches the casts below.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.back_img_skin, 3);
        sViewsWithIds.put(R.id.list_weekly_time_header, 4);
        sViewsWithIds.put(R.id.list_weekly_time_courses, 5);
        sViewsWithIds.put(R.id.flash_notice, 6);
        sViewsWithIds.put(R.id.slide_menu, 7);
    }
    // views
    @NonNull
    public final android.widget.FrameLayout mboundView1;

    public DrawerTimetableBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private DrawerTimetableBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 0 is the root and is cast to DrawerLayout, so this layout's root must be a
        // DrawerLayout or construction throws.
        super(bindingComponent, root, 1
            , (android.widget.ImageView) bindings[3]
            , (androidx.drawerlayout.widget.DrawerLayout) bindings[0]
            , (com.caldaza.ui.widget.timetable.FlashNoticeView) bindings[6]
            , (android.widget.ListView) bindings[5]
            , (com.caldaza.ui.widget.timetable.WeeklyHeaderView) bindings[4]
            , (com.caldaza.ui.widget.drawer.DrawerMenuView) bindings[7]
            , (app.ui.binding.ToolbarShareBinding) bindings[2]
            );
        this.drawerLayout.setTag(null);
        this.mboundView1 = (android.widget.FrameLayout) bindings[1];
        this.mboundView1.setTag(null);
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        // Replaces the all-ones dirty value set by the field initializer with 0x2 and schedules
        // the first rebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        toolbarDrawer.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (toolbarDrawer.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeToolbarDrawer((app.ui.binding.ToolbarShareBinding) object, fieldId);
        }
        return false;
    }
    /**
     * Field id 0 sets the toolbar bit 0x1 and returns true so a rebind is scheduled; other field
     * ids return false.
     */
    public final boolean onChangeToolbarDrawer(app.ui.binding.ToolbarShareBinding ToolbarDrawer, int fieldId) {
        switch (fieldId) {
            case 0 :
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // batch finished
        executeBindingsOn(toolbarDrawer);
    }

    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): toolbarDrawer
        flag 1 (0x2L): null
    flag mapping end*/
}
