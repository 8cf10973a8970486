/*
 * Binds a privacy settings screen with a root LinearLayout that contains a default toolbar
 * include, two privacy check boxes, a mail title, three mail check boxes and a save button. The
 * static tables let mapBindings place each view at a known index in a nine-slot array. The private
 * constructor passes those slots to the parent in the parent's parameter order. No data is bound
 * to the check boxes or buttons. invalidateAll and executeBindings only manage the dirty flags and
 * pass the work on to the toolbar binding. Any toolbar change reported for field 0 marks this
 * binding dirty.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.caldaza.R;

public class PrivacySettingsBinding extends AbstractPrivacySettingsBinding {

    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;
    static {
        // Nine slots: index 0 is the root, index 1 is the toolbar include inside it, and indexes 2
        // to 8 are the ids listed below.
        sIncludes = new ViewDataBinding.IncludedLayouts(9);
        sIncludes.setIncludes(0, new String[] {"toolbar_default"}, new int[] {1}, new int[] {R.layout.toolbar_default});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.privacy_all_cb, 2);
        sViewsWithIds.put(R.id.privacy_friend_cb, 3);
        sViewsWithIds.put(R.id.mail_title, 4);
        sViewsWithIds.put(R.id.mail_all_cb, 5);
        sViewsWithIds.put(R.id.mail_friend_cb, 6);
        sViewsWithIds.put(R.id.mail_private_cb, 7);
        sViewsWithIds.put(R.id.btn_save, 8);
    }
    // views
    @NonNull
    public final LinearLayout mRoot;

    public PrivacySettingsBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The size 9 here must match the IncludedLayouts size and the highest index the
        // constructor reads.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }

    private PrivacySettingsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The order follows the parent's parameters: index 8 is the save button, 5 to 7 are the
        // mail all, friend and private boxes, 4 is the mail title, 2 and 3 are the privacy all and
        // friend boxes, and 1 is the toolbar.
        super(bindingComponent, root, 1
                , (Button) bindings[8]
                , (CheckBox) bindings[5]
                , (CheckBox) bindings[6]
                , (CheckBox) bindings[7]
                , (TextView) bindings[4]
                , (CheckBox) bindings[2]
                , (CheckBox) bindings[3]
                , (ToolbarDefaultBinding) bindings[1]
        );
        this.mRoot = (LinearLayout) bindings[0];
        // Clears the root's tag once mapBindings has placed it at index 0.
        this.mRoot.setTag(null);
        // Tags the root with this binding so that later lookups on the same view return it instead
        // of building a new one.
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Bit 0x2 marks a full invalidation, as distinct from 0x1, which records a toolbar
            // change.
            mDirtyFlags = 0x2L;
        }
        this.toolbarInclude.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Both the parent's and the child's pending state are reported together, so callers see
        // the whole screen.
        if (this.toolbarInclude.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // the changed object must be the included toolbar binding
                ToolbarDefaultBinding toolbar = (ToolbarDefaultBinding) object;
                return onChangeToolbarInclude(fieldId);
        }
        return false;
    }

    public final boolean onChangeToolbarInclude(int fieldId) {
        // Only field id 0 sets bit 0x1; other ids are not handled and return false.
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
        // With no bound data on this screen, the only work is running the toolbar's pending
        // bindings.
        executeBindingsOn(this.toolbarInclude);
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
}
