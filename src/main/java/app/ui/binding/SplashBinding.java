/*
 * Concrete binding for the splash layout, which has no bound variables. It maps the root frame,
 * the icon image and three buttons, hands them to DebugMenuBinding, and keeps the root as
 * mContainer. A single flag records the initial pass, which writes nothing.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.caldaza.R;

public class SplashBinding extends DebugMenuBinding {
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slot 0 is the root and these ids fill slots 1 to 4, so mapBindings is asked for five
        // slots.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.caldaza_icon_image, 1);
        sViewsWithIds.put(R.id.btn_rid, 2);
        sViewsWithIds.put(R.id.btn_miss, 3);
        sViewsWithIds.put(R.id.btn_debug_menu, 4);
    }
    public final FrameLayout mContainer;

    public SplashBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private SplashBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // btn_debug_menu and btn_miss are cast to TextView and btn_rid to Button, so those views
        // must be of those types; a Button also passes as a TextView.
        super(bindingComponent, root, 0, (TextView) bindings[4], (TextView) bindings[3], (Button) bindings[2],
                (ImageView) bindings[1]);
        this.mContainer = (FrameLayout) bindings[0];
        this.mContainer.setTag(null);
        setRootTag(root);
        // Sets bit 0 and requests a rebind, so the binding reports pending work until its first
        // pass.
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0L;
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
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    public long mDirtyFlags = -1L;
}
