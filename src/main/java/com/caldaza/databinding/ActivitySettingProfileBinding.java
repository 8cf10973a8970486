/*
 * Maps the profile setting layout into typed view fields and keeps the included toolbar as a child
 * binding named header. The binding has no variables of its own, so its dirty flags track only a
 * full rebind (0x2) and whole-object changes of the header (0x1). executeBindings just forwards to
 * the header. Views are looked up once by mapBindings into a five-slot array that the constructor
 * reads by index.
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
 * Binding for activity_setting_profile: the included default toolbar (header), the icon, the
 * nickname field and the update button. Slot 0 is the root, slot 1 the toolbar, the other slots
 * are found by id.
 */
public class ActivitySettingProfileBinding extends ViewDataBinding {

    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;
    static {
        // Sized for all five slots; slot 0, the root, includes toolbar_default at slot 1.
        sIncludes = new ViewDataBinding.IncludedLayouts(5);
        sIncludes.setIncludes(0, new String[] {"toolbar_default"}, new int[] {1}, new int[] {R.layout.toolbar_default});
        sViewsWithIds = new SparseIntArray();
        // Each value is the array slot the constructor casts, so an index changed here must be
        // changed there too.
        sViewsWithIds.put(R.id.img_icon, 2);
        sViewsWithIds.put(R.id.edit_nickname, 3);
        sViewsWithIds.put(R.id.btn_update, 4);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @Nullable
    public final ToolbarDefaultBinding header;
    @NonNull
    public final android.widget.ImageView imgIcon;
    @NonNull
    public final android.widget.EditText editNickname;
    @NonNull
    public final android.widget.Button btnUpdate;

    public ActivitySettingProfileBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private ActivitySettingProfileBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observed field: the header, which onFieldChange sees as local field id 0.
        super(bindingComponent, root, 1);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // The header must be assigned before invalidateAll at the end, because invalidateAll calls
        // into it.
        this.header = (ToolbarDefaultBinding) bindings[1];
        setContainedBinding(this.header);
        this.imgIcon = (android.widget.ImageView) bindings[2];
        this.editNickname = (android.widget.EditText) bindings[3];
        this.btnUpdate = (android.widget.Button) bindings[4];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 0x2 marks a full rebind; 0x1 marks header changes.
            mDirtyFlags = 0x2L;
        }
        // Without this, the header's own bindings would not rerun on a full rebind.
        this.header.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (this.header.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Any other local field id returns false, so no rebind is requested.
                return onChangeHeader((ToolbarDefaultBinding) object, fieldId);
        }
        return false;
    }

    private boolean onChangeHeader(ToolbarDefaultBinding header, int fieldId) {
        // Only a whole-object notification (BR._all) counts. For example, flags of 0x2 after
        // construction become 0x3 on such a change, and executeBindings resets them to 0.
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
            // The flags are cleared under the lock before the header binds, so a change that
            // arrives during binding sets them again.
            mDirtyFlags = 0;
        }
        // Nothing of its own is bound; the header toolbar runs its pending bindings.
        executeBindingsOn(this.header);
    }

    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
}
