/*
 * Concrete binding for a drawer screen whose root is the DrawerLayout itself. Inside it are a
 * frame that includes the drawer toolbar layout and a slide menu view. The five mapped slots are
 * split between the base class fields and the local contentFrame field. Toolbar changes and
 * invalidateAll set a dirty-flag word under this object's lock, and executeBindings clears it and
 * rebinds the toolbar binding.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.caldaza.R;

/** 
 * Layout with ToolbarDrawerBinding 
 */
public class DrawerBinding3 extends BaseDrawerBinding {
    @Nullable
    public static final ViewDataBinding.IncludedLayouts includes;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        includes = new ViewDataBinding.IncludedLayouts(5);
        // The toolbar_drawer include sits inside the view in slot 1, and its binding goes into
        // slot 2.
        includes.setIncludes(1,
            new String[] {"toolbar_drawer"},
            new int[] {2},
            new int[] {
                R.layout.toolbar_drawer});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.content, 3);
        sViewsWithIds.put(R.id.slide_menu, 4);
    }
    public long mDirtyFlags = -1L;
    // views
    @NonNull
    public final android.widget.FrameLayout contentFrame;

    public DrawerBinding3(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, includes, sViewsWithIds));
    }

    private DrawerBinding3(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 0, the root, is the DrawerLayout, so the base class receives it as drawerLayout
        // instead of a separate root field.
        super(bindingComponent, root, 1
            , (android.widget.FrameLayout) bindings[3]
            , (androidx.drawerlayout.widget.DrawerLayout) bindings[0]
            , (com.caldaza.ui.widget.drawer.DrawerMenuView) bindings[4]
            , (TitleToolbarBinding3) bindings[2]
            );
        this.drawerLayout.setTag(null);
        // Slot 1 holds the frame that wraps the toolbar include, while slot 3, the view with id
        // content, goes to the base constructor instead.
        this.contentFrame = (android.widget.FrameLayout) bindings[1];
        this.contentFrame.setTag(null);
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
        // Pending work in the toolbar binding also counts as pending for this drawer.
        if (toolbar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Writes 2 rather than OR-ing, which replaces a pending 0x1 toolbar bit.
            mDirtyFlags = 2;
        }
        toolbar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // rejects an object that is not the toolbar binding
                TitleToolbarBinding3 changedToolbar = (TitleToolbarBinding3) object;
                return onChangeToolbar(fieldId);
        }
        return false;
    }
    public final boolean onChangeToolbar(int fieldId) {
        // field id 0 means the whole included binding changed
        if (fieldId == 0) {
            synchronized (this) {
                    // A whole-toolbar change (field id 0) sets bit 0x1, and the next
                    // executeBindings clears it.
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
        // Executes the toolbar binding's pending work within this pass.
        executeBindingsOn(toolbar);
    }
}
