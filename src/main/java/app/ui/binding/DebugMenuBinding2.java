/*
 * Binds the debug menu layout. mapBindings fills four slots: the root frame in slot 0 and three
 * views matched by id in slots 1 to 3, which become the base class's titleText, actionButton and
 * descriptionText. Nothing is observed or bound, so a pass only clears the single dirty bit.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;
import androidx.databinding.ViewDataBinding;
import com.caldaza.R;
import androidx.databinding.DataBindingComponent;

public class DebugMenuBinding2 extends DebugMenuBindingBase {

    public static final ViewDataBinding.IncludedLayouts INCLUDES = null;
    public static final SparseIntArray VIEWS_WITH_IDS;
    public long dirtyFlags = -1L;
    public final
    FrameLayout rootFrame;


    static {
        VIEWS_WITH_IDS = new SparseIntArray();
        VIEWS_WITH_IDS.put(R.id.btn_link, 1);
        VIEWS_WITH_IDS.put(R.id.btn_miss, 2);
        VIEWS_WITH_IDS.put(R.id.btn_debug_menu, 3);
    }


    public DebugMenuBinding2(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, INCLUDES, VIEWS_WITH_IDS));
    }

    private DebugMenuBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The argument order follows the base constructor: slot 3 (btn_debug_menu) becomes
        // titleText, slot 1 (btn_link) becomes actionButton and slot 2 (btn_miss) becomes
        // descriptionText. A view of another class throws ClassCastException.
        super(bindingComponent, root, 0,
                (TextView) bindings[3], (Button) bindings[1],
                (TextView) bindings[2]);
        this.rootFrame = (FrameLayout) bindings[0];
        this.rootFrame.setTag(null);
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        // Sets bit 0 and schedules the first pass, which does nothing but clear that bit.
        invalidateAll();
    }

    @Override
    public boolean onFieldChange(int localFieldID, Object obj, int fieldID) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0L;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0L) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 1L;
        }
        requestRebind();
    }

}
