/*
 * Holds the views of a dialog layout that includes a close toolbar, and passes rebinds on to that
 * included toolbar binding. The constructor maps the view tree into a five-slot array, hands the
 * buttons, image and toolbar to the superclass, then calls invalidateAll so the first pass binds
 * everything. mDirtyFlags is the shared state: invalidateAll and the toolbar change callback set
 * bits, hasPendingBindings reads them, and executeBindings clears them before running the
 * toolbar's bindings.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.caldaza.BR;
import com.caldaza.R;

public class AnnouncementDialogBinding extends AbstractActionBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = new ViewDataBinding.IncludedLayouts(5);
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    // bit 0: included toolbar changed, bit 1: full rebind requested
    public long mDirtyFlags = -1L;
    @NonNull
    public final LinearLayout mboundView0;

    static {
        // Registers the toolbar_close include at slot 1, inside the root at slot 0; slots 2 to 4
        // go to the image and two buttons found by id, which makes the five slots passed to
        // mapBindings.
        sIncludes.setIncludes(0, new String[]{"toolbar_close"}, new int[]{1}, new int[]{R.layout.toolbar_close});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.img_announcement, 2);
        sViewsWithIds.put(R.id.btn_confirm, 3);
        sViewsWithIds.put(R.id.btn_close, 4);
    }

    public AnnouncementDialogBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private AnnouncementDialogBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are passed in the superclass parameter order (4, 3, 2, 1), not slot order; the 1
        // is the local field count, and the single observed field is the included toolbar.
        super(bindingComponent, root, 1, (Button) bindings[4], (Button) bindings[3], (ImageView) bindings[2], (BaseToolbarBinding) bindings[1]);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0: {
                return onChangeToolbarInclude(fieldId);
            }
        }
        return false;
    }

    public final boolean onChangeToolbarInclude(int fieldId) {
        switch (fieldId) {
            // Only a whole-binding change of the toolbar (BR._all) sets bit 0; any other field id
            // returns false, so the change is not counted.
            case BR._all: {
                synchronized (this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
        executeBindingsOn(toolbarInclude);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (toolbarInclude.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x2L;
        }
        toolbarInclude.invalidateAll();
        requestRebind();
    }
}
