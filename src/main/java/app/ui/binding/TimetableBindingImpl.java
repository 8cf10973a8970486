/*
 * Concrete binding for the timetable screen. mapBindings fills eight slots: 0 is the DrawerLayout
 * at the top, 1 the FrameLayout kept as root, 2 the included share toolbar, and 3 to 7 the views
 * with ids. Here the include sits under slot 1 rather than the top view. The toolbar is the only
 * observed field: its changes set bit 0x1, invalidateAll() sets 0x2, and executeBindings() only
 * clears them and runs the toolbar binding.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewpager.widget.ViewPager;

import com.caldaza.R;
import com.caldaza.ui.widget.drawer.DrawerMenuView;
import com.caldaza.ui.widget.timetable.FlashNoticeView;

public class TimetableBindingImpl extends TimetableBinding {

    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;

    public final FrameLayout root;

    public long mDirtyFlags;

    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(8);
        // toolbar_drawer_timetable is included inside slot 1, the FrameLayout, and its binding
        // takes slot 2; the constructor expects a ToolbarShareBinding there.
        sIncludes.setIncludes(1, new String[]{"toolbar_drawer_timetable"},
                new int[]{2}, new int[]{R.layout.toolbar_drawer_timetable});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.body, 3);
        sViewsWithIds.put(R.id.back_img_timetable_skin, 4);
        sViewsWithIds.put(R.id.timetable_pager, 5);
        sViewsWithIds.put(R.id.flash_notice, 6);
        sViewsWithIds.put(R.id.slide_menu, 7);
    }

    public TimetableBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 8, sIncludes, sViewsWithIds));
    }

    private TimetableBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // Local field count 1 is the toolbar; slot 3, the body, goes to the superclass, which does
        // not keep it.
        super(bindingComponent, view, 1, (ImageView) bindings[4], (FrameLayout) bindings[3],
                (DrawerLayout) bindings[0], (FlashNoticeView) bindings[6], (DrawerMenuView) bindings[7],
                (ViewPager) bindings[5], (ToolbarShareBinding) bindings[2]);
        mDirtyFlags = -1L;
        // Both the drawer (slot 0) and the root frame (slot 1) have their tags cleared before the
        // binding is stored on the view.
        this.drawerLayout.setTag(null);
        this.root = (FrameLayout) bindings[1];
        this.root.setTag(null);
        view.setTag(androidx.databinding.library.R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 : {
                // Changes from the toolbar binding arrive as local field 0.
                ToolbarShareBinding toolbarBinding = (ToolbarShareBinding) object;
                return onToolbarChanged(fieldId);
            }
        }
        return false;
    }
    public final boolean onToolbarChanged(int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
        executeBindingsOn(this.toolbarInclude);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included toolbar counts as pending here too.
        if (toolbarInclude.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Every variable id is accepted without storing anything.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
                mDirtyFlags = 0x2L;
        }
        // The included toolbar is invalidated alongside this binding, so the next pass rebinds
        // both.
        toolbarInclude.invalidateAll();
        requestRebind();
    }

}
