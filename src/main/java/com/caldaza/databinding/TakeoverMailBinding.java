/*
 * Maps the mail takeover layout into typed view fields and keeps the included toolbar as a child
 * binding. No variables are bound: the dirty flags note only a full rebind (0x2) and whole-object
 * toolbar changes (0x1), and executeBindings forwards to the toolbar. Views are looked up once by
 * mapBindings into a seven-slot array that the constructor reads by index, so the slots here must
 * match the casts there.
 */
package com.caldaza.databinding;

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
 * Binding for activity_takeover_mail_address: the included default toolbar, the mail address and
 * password fields, the show-password check box and the submit and close buttons. Slot 0 is the
 * root, slot 1 the toolbar, the other slots are found by id.
 */
public class TakeoverMailBinding extends ViewDataBinding {

    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;
    static {
        // Seven slots: the root, the toolbar at slot 1 included from slot 0, and five views found
        // by id.
        sIncludes = new ViewDataBinding.IncludedLayouts(7);
        sIncludes.setIncludes(0, new String[] {"toolbar_default"}, new int[] {1}, new int[] {R.layout.toolbar_default});
        sViewsWithIds = new SparseIntArray();
        // These are slots 2 to 6, in the order the constructor casts them.
        sViewsWithIds.put(R.id.mail_address_edit, 2);
        sViewsWithIds.put(R.id.password_edit, 3);
        sViewsWithIds.put(R.id.show_password_check, 4);
        sViewsWithIds.put(R.id.submit_button, 5);
        sViewsWithIds.put(R.id.close_button, 6);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @Nullable
    public final ToolbarDefaultBinding toolbar;
    @NonNull
    public final android.widget.EditText mailAddressEdit;
    @NonNull
    public final android.widget.EditText passwordEdit;
    @NonNull
    public final android.widget.CheckBox showPasswordCheck;
    @NonNull
    public final android.widget.Button submitButton;
    @NonNull
    public final android.widget.Button closeButton;

    public TakeoverMailBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private TakeoverMailBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observed field: the toolbar, which onFieldChange sees as local field id 0.
        super(bindingComponent, root, 1);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // The toolbar is assigned before invalidateAll runs at the end, because invalidateAll
        // calls into it.
        this.toolbar = (ToolbarDefaultBinding) bindings[1];
        setContainedBinding(this.toolbar);
        this.mailAddressEdit = (android.widget.EditText) bindings[2];
        this.passwordEdit = (android.widget.EditText) bindings[3];
        this.showPasswordCheck = (android.widget.CheckBox) bindings[4];
        this.submitButton = (android.widget.Button) bindings[5];
        this.closeButton = (android.widget.Button) bindings[6];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x2L;
        }
        // Without this, a full rebind would leave the toolbar's own bindings stale.
        this.toolbar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending toolbar work makes this binding report pending even when its own flags are 0.
        if (this.toolbar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Local field id 0 is the toolbar; other ids return false and request no rebind.
                return onChangeToolbar((ToolbarDefaultBinding) object, fieldId);
        }
        return false;
    }

    private boolean onChangeToolbar(ToolbarDefaultBinding toolbar, int fieldId) {
        // Only BR._all marks the toolbar dirty. For example, flags of 0x2 after construction
        // become 0x3 on such a change, and executeBindings then resets them to 0.
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // The flags are cleared under the lock before the toolbar binds, so a change during
            // binding raises them again.
            mDirtyFlags = 0;
        }
        // Nothing of its own is bound; the toolbar runs its pending bindings.
        executeBindingsOn(this.toolbar);
    }

    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
}
