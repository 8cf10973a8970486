/*
 * Concrete binding for a form with a save button: a RelativeLayout root that includes
 * toolbar_default, plus a save Button and a LinearLayout panel found by id. The constructor maps
 * four slots, hands the button, panel and toolbar to the base class, keeps the root itself, clears
 * its layout tag and registers on the root view before a full invalidation. dirtyFlags is locked
 * on this; 0x2 marks a full rebind and 0x1 an all-properties change from the included toolbar, and
 * executeBindings clears both and then binds the toolbar.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.databinding.ViewDataBinding;

import com.caldaza.R;

public class SaveButtonBindingImpl extends SaveButtonBinding  {

    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;
    public final RelativeLayout rootLayout;

    public long dirtyFlags = -1;
    static {
        // Slots: 0 root, 1 included toolbar, 2 btn_save, 3 panel_scroll.
        sIncludes = new ViewDataBinding.IncludedLayouts(4);
        sIncludes.setIncludes(0, 
            new String[] {"toolbar_default"},
            new int[] {1},
            new int[] {R.layout.toolbar_default});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.btn_save, 2);
        sViewsWithIds.put(R.id.panel_scroll, 3);
    }
    public SaveButtonBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private SaveButtonBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (Button) bindings[2]
            , (LinearLayout) bindings[3]
            , (ToolbarDefaultBinding) bindings[1]
            );
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        // Runs last, so the first pass sees every view in place: it sets 0x2, invalidates the
        // toolbar and schedules a rebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                dirtyFlags = 0x2L;
        }
        toolbarDefault.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        if (toolbarDefault.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                ToolbarDefaultBinding includedBinding = (ToolbarDefaultBinding) object;
                return onChangeToolbarDefault(fieldId);
        }
        return false;
    }
    public final boolean onChangeToolbarDefault(int fieldId) {
        // field id 0 stands for a change of all properties
        if (fieldId == 0) {
            // Example: flags of 0x0 become 0x1 here, so hasPendingBindings returns true until the
            // next executeBindings resets them to 0.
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
        executeBindingsOn(toolbarDefault);
    }
}
