/*
 * Binds the contact form layout. Seven views are collected into a bindings array, the included
 * toolbar's binding sits in slot 1, and the rest go to the EditFormBinding superclass. The
 * included toolbar is observed as local field 0, so its changes set a dirty bit here.
 * invalidateAll() and hasPendingBindings() forward to it, and executeBindings() clears this
 * binding's flags before rebinding the toolbar.
 */
package app.ui.binding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

import com.caldaza.R;

public class ContactFormBindingImpl extends EditFormBinding {

    public static final androidx.databinding.ViewDataBinding.IncludedLayouts INCLUDES;
    public static final android.util.SparseIntArray SPARSE_INDICES;
    static {
        // IncludedLayouts is sized to the 7 binding slots; setIncludes registers the
        // toolbar_default include under the root, slot 0, and stores its binding in slot 1.
        INCLUDES = new androidx.databinding.ViewDataBinding.IncludedLayouts(7);
        INCLUDES.setIncludes(0, new String[] {"toolbar_default"}, new int[] {1}, new int[] {R.layout.toolbar_default});
        SPARSE_INDICES = new android.util.SparseIntArray();
        SPARSE_INDICES.put(R.id.spn_contact_category, 2);
        SPARSE_INDICES.put(R.id.contact_message, 3);
        SPARSE_INDICES.put(R.id.contact_privacy_link, 4);
        SPARSE_INDICES.put(R.id.contact_privacy_update_link, 5);
        SPARSE_INDICES.put(R.id.contact_send, 6);
    }

    public final android.widget.LinearLayout rootLayout;

    public ContactFormBindingImpl(DataBindingComponent bindingComponent, View root) {
        // 7 matches the slots 0 to 6 used by INCLUDES and SPARSE_INDICES.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, INCLUDES, SPARSE_INDICES));
    }

    private ContactFormBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 1 reserves observable slot 0, which onFieldChange maps to the toolbar.
        // bindings[1] holds the included toolbar's binding rather than a View, hence the cast to
        // ToolbarDefaultBinding.
        super(bindingComponent, root, 1
                , (android.widget.EditText) bindings[3]
                , (android.widget.TextView) bindings[4]
                , (android.widget.TextView) bindings[5]
                , (android.widget.Button) bindings[6]
                , (android.widget.Spinner) bindings[2]
                , (app.ui.binding.ToolbarDefaultBinding) bindings[1]
                );
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets only bit 1, the all-invalidated bit, then invalidates the inherited
                // toolbarInclude too, so the toolbar's views are refreshed as well.
                mDirtyFlags = 0x2L;
        }
        toolbarInclude.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included toolbar counts as pending here, even when this binding's
        // own flags are zero.
        if (toolbarInclude.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                app.ui.binding.ToolbarDefaultBinding changedToolbar = (app.ui.binding.ToolbarDefaultBinding) object;
                return onChangeToolbarInclude(fieldId);
        }
        return false;
    }

    // field id 0 means any property of the included toolbar changed
    public final boolean onChangeToolbarInclude(int fieldId) {
        // Any other field id leaves the flags unchanged and returns false.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
        // Runs after the flags are cleared, so a toolbar change raised during its rebind marks
        // this binding dirty again instead of being wiped.
        executeBindingsOn(toolbarInclude);
    }

    // bit 0: included toolbar changed, bit 1: everything invalidated
    public long mDirtyFlags = 0xffffffffffffffffL;
}
