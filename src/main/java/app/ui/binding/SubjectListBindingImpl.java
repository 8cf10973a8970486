/*
 * Binds the subject list screen. Slot 0 is the container LinearLayout root, slot 1 the included
 * toolbar_skip binding, and slots 2 and 3 the ListView and the ProgressBar. The toolbar is
 * observed as local field 0 and flagged by bit 0. invalidateAll(), hasPendingBindings() and
 * executeBindings() forward to it after handling this binding's own flags.
 */
package app.ui.binding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

import com.caldaza.R;

public class SubjectListBindingImpl extends SubjectListBinding {

    public static final androidx.databinding.ViewDataBinding.IncludedLayouts INCLUDES;
    public static final android.util.SparseIntArray SPARSE_INDICES;
    static {
        // 4 slots; the toolbar_skip include is registered under the root and stored in slot 1 as a
        // TitleBarBinding.
        INCLUDES = new androidx.databinding.ViewDataBinding.IncludedLayouts(4);
        INCLUDES.setIncludes(0, new String[] {"toolbar_skip"}, new int[] {1}, new int[] {R.layout.toolbar_skip});
        SPARSE_INDICES = new android.util.SparseIntArray();
        SPARSE_INDICES.put(R.id.subject_list, 2);
        SPARSE_INDICES.put(R.id.loading_spinner, 3);
    }

    public SubjectListBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, INCLUDES, SPARSE_INDICES));
    }

    private SubjectListBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The ProgressBar from slot 3 is the first argument, and the root from slot 0 also becomes
        // the container field.
        super(bindingComponent, root, 1
                , (android.widget.ProgressBar) bindings[3]
                , (android.widget.LinearLayout) bindings[0]
                , (android.widget.ListView) bindings[2]
                , (app.ui.binding.TitleBarBinding) bindings[1]
                );
        // container is the root view, so its tag is cleared before setRootTag(root).
        this.container.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        // The toolbar is invalidated too, so hasPendingBindings() stays true until it has rebound.
        toolbarSkip.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (toolbarSkip.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                app.ui.binding.TitleBarBinding changedToolbar = (app.ui.binding.TitleBarBinding) object;
                return onChangeToolbarSkip(fieldId);
        }
        return false;
    }

    // field id 0 means any property of the included toolbar changed
    public final boolean onChangeToolbarSkip(int fieldId) {
        // Any other field id is ignored and returns false.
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
        // The toolbar is bound after this binding's flags are already reset, so a toolbar change
        // during that pass sets bit 0 for the next one.
        executeBindingsOn(toolbarSkip);
    }

    // bit 0: included toolbar changed, bit 1: everything invalidated
    public long mDirtyFlags = 0xffffffffffffffffL;
}
