/*
 * Concrete binding for the drawer layout, which includes toolbar_drawer inside its content frame.
 * It maps five slots, hands the drawer layout, content frame, slide menu and included toolbar
 * binding to DrawerBinding, and keeps the frame in slot 1 itself as mContainer. Toolbar events set
 * bit 0; invalidateAll sets bit 1 and invalidates the toolbar too; executeBindings clears the
 * flags before running the toolbar's bindings.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.drawerlayout.widget.DrawerLayout;

import com.caldaza.R;
import com.caldaza.ui.widget.drawer.DrawerMenuView;

public class DrawerBindingImpl extends DrawerBinding {
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;
    static {
        // The include sits inside slot 1 and its binding lands in slot 2; content and slide_menu
        // take slots 3 and 4.
        sIncludes = new ViewDataBinding.IncludedLayouts(5);
        sIncludes.setIncludes(1,
            new String[] {"toolbar_drawer"},
            new int[] {2},
            new int[] {R.layout.toolbar_drawer});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.content, 3);
        sViewsWithIds.put(R.id.slide_menu, 4);
    }
    public final FrameLayout mContainer;

    public DrawerBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private DrawerBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1, (FrameLayout) bindings[3], (DrawerLayout) bindings[0],
                (DrawerMenuView) bindings[4], (TitleToolbarBinding3) bindings[2]);
        // The tags of the drawer root and slot 1 are cleared after mapping, and the root is then
        // tagged with this binding, so a later bind on the root finds this instance.
        this.drawerLayout.setTag(null);
        this.mContainer = (FrameLayout) bindings[1];
        this.mContainer.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        if (localFieldId != 0) {
            return false;
        }
        TitleToolbarBinding3 toolbar = (TitleToolbarBinding3) object;
        return onNavToolbarChanged(fieldId);
    }

    public final boolean onNavToolbarChanged(int fieldId) {
        // Any field id other than 0 is ignored and reported as not handled.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object value) {
        // This layout declares no variables, so none is accepted.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0L;
        }
        executeBindingsOn(navToolbarBinding);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // A change that is pending only in the included toolbar still counts, so callers see this
        // binding as needing a pass.
        if (navToolbarBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x2L;
        }
        navToolbarBinding.invalidateAll();
        requestRebind();
    }

    // bit 0: included toolbar changed, bit 1: full rebind requested
    public long mDirtyFlags = -1L;
}
