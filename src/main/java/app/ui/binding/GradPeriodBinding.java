/*
 * Concrete binding for the grad-period layout, whose LinearLayout root includes
 * toolbar_grad_period, bound as a HelpToolbarBaseBinding. Construction maps seven slots, passes
 * them to the base in its parameter order, clears the root's layout tag, registers itself on the
 * root view and invalidates everything. dirtyFlags, guarded by this, uses 0x2 for a full rebind
 * and 0x1 for an all-properties change reported by the toolbar, which is observed field 0. The
 * binding has no expressions of its own, so a pass clears the flags and executes the toolbar's
 * pending bindings.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Spinner;

import androidx.databinding.ViewDataBinding;

import com.caldaza.R;

public class GradPeriodBinding extends GradPeriodBaseBinding  {

    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;

    public long dirtyFlags = -1;
    static {
        // Slot layout: 0 root, 1 included toolbar, 2 progress image, 3 year, 4 month, 5 next
        // button, 6 loading spinner. The base constructor receives them in the order button,
        // spinner, root, month, image, toolbar, year.
        sIncludes = new ViewDataBinding.IncludedLayouts(7);
        sIncludes.setIncludes(0, 
            new String[] {"toolbar_grad_period"},
            new int[] {1},
            new int[] {R.layout.toolbar_grad_period});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.progress_image, 2);
        sViewsWithIds.put(R.id.year_spinner, 3);
        sViewsWithIds.put(R.id.month_spinner, 4);
        sViewsWithIds.put(R.id.btn_next, 5);
        sViewsWithIds.put(R.id.loading_spinner, 6);
    }
    public GradPeriodBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private GradPeriodBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (Button) bindings[5]
            , (ProgressBar) bindings[6]
            , (LinearLayout) bindings[0]
            , (Spinner) bindings[4]
            , (ImageView) bindings[2]
            , (HelpToolbarBaseBinding) bindings[1]
            , (Spinner) bindings[3]
            );
        this.rootLayout.setTag(null);
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                dirtyFlags = 0x2L;
        }
        toolbar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        if (toolbar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                HelpToolbarBaseBinding includedBinding = (HelpToolbarBaseBinding) object;
                return onChangeToolbar(fieldId);
        }
        return false;
    }
    public final boolean onChangeToolbar(int fieldId) {
        // field id 0 stands for a change of all properties
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            this.dirtyFlags = 0;
        }
        executeBindingsOn(toolbar);
    }
}
