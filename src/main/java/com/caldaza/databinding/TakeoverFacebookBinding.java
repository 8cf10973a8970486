/*
 * Maps the takeover confirmation layout into typed view fields and keeps the included toolbar as a
 * child binding. Nothing is bound from variables: the dirty flags record only a full rebind (0x2)
 * and whole-object toolbar changes (0x1), and executeBindings forwards to the toolbar. Views are
 * looked up once by mapBindings into an eight-slot array that the constructor reads by index, so
 * the indices here and the casts there must match.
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
 * Binding for activity_takeover_facebook_confirmation: the included default toolbar, the notices,
 * the handle name and university name fields, the current university name and the confirm button.
 * Slot 0 is the root, slot 1 the toolbar, the other slots are found by id. The mail takeover's
 * confirmation (activity_takeover_mail_address_confirmation) has the same views and binds through
 * this class too.
 */
public class TakeoverFacebookBinding extends ViewDataBinding {

    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;
    static {
        // Eight slots: the root, the toolbar at slot 1 included from slot 0, and six views found
        // by id.
        sIncludes = new ViewDataBinding.IncludedLayouts(8);
        sIncludes.setIncludes(0, new String[] {"toolbar_default"}, new int[] {1}, new int[] {R.layout.toolbar_default});
        sViewsWithIds = new SparseIntArray();
        // These are slots 2 to 7, in the order the constructor casts them.
        sViewsWithIds.put(R.id.first_time_notice, 2);
        sViewsWithIds.put(R.id.univ_change_notice, 3);
        sViewsWithIds.put(R.id.handle_name_edit, 4);
        sViewsWithIds.put(R.id.univ_name_edit, 5);
        sViewsWithIds.put(R.id.current_univ_name_text, 6);
        sViewsWithIds.put(R.id.confirm_button, 7);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @Nullable
    public final ToolbarDefaultBinding toolbar;
    @NonNull
    public final android.widget.TextView firstTimeNotice;
    @NonNull
    public final android.widget.TextView univChangeNotice;
    @NonNull
    public final android.widget.EditText handleNameEdit;
    @NonNull
    public final android.widget.EditText univNameEdit;
    @NonNull
    public final android.widget.TextView currentUnivNameText;
    @NonNull
    public final android.widget.Button confirmButton;

    public TakeoverFacebookBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    private TakeoverFacebookBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observed field: the toolbar, which onFieldChange sees as local field id 0.
        super(bindingComponent, root, 1);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // The toolbar is assigned before invalidateAll at the end of the constructor, because that
        // call reaches toolbar.invalidateAll().
        this.toolbar = (ToolbarDefaultBinding) bindings[1];
        setContainedBinding(this.toolbar);
        this.firstTimeNotice = (android.widget.TextView) bindings[2];
        this.univChangeNotice = (android.widget.TextView) bindings[3];
        this.handleNameEdit = (android.widget.EditText) bindings[4];
        this.univNameEdit = (android.widget.EditText) bindings[5];
        this.currentUnivNameText = (android.widget.TextView) bindings[6];
        this.confirmButton = (android.widget.Button) bindings[7];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x2L;
        }
        // Invalidating the toolbar too makes a full rebind rerun its bindings as well.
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
        // Pending work in the toolbar counts as pending here even when this binding's own flags
        // are 0.
        if (this.toolbar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Local field id 0 is the toolbar; any other id returns false and no rebind is
                // requested.
                return onChangeToolbar((ToolbarDefaultBinding) object, fieldId);
        }
        return false;
    }

    private boolean onChangeToolbar(ToolbarDefaultBinding toolbar, int fieldId) {
        // Only BR._all marks the toolbar dirty. For example, flags of 0x2 after construction
        // become 0x3 on such a change, and executeBindings resets them to 0.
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
