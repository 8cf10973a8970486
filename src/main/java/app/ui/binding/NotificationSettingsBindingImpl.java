/*
 * Binds a notification settings screen that holds a toolbar include, a save button and seven
 * FrameLayout and CheckBox pairs. These cover push and mail for the friend, course and notice
 * groups, and push only for year_term. Slots 1 to 16 are filled from INCLUDES and SPARSE_INDICES
 * and then cast into the CheckboxGroupBinding constructor. No data expressions exist, so the dirty
 * flags only record that the included toolbar or the whole binding needs a pass.
 */
package app.ui.binding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

import com.caldaza.R;

public class NotificationSettingsBindingImpl extends CheckboxGroupBinding {

    public static final androidx.databinding.ViewDataBinding.IncludedLayouts INCLUDES;
    public static final android.util.SparseIntArray SPARSE_INDICES;
    static {
        // 17 slots: 0 is the root LinearLayout, 1 the toolbar include, and 2 to 16 the ids below.
        INCLUDES = new androidx.databinding.ViewDataBinding.IncludedLayouts(17);
        INCLUDES.setIncludes(0, new String[] {"toolbar_default"}, new int[] {1}, new int[] {R.layout.toolbar_default});
        SPARSE_INDICES = new android.util.SparseIntArray();
        // Each button id is followed by its checkbox at the next index, e.g. friend_push_btn at 2
        // and friend_push_cb at 3; the casts in the constructor rely on this FrameLayout then
        // CheckBox pattern.
        SPARSE_INDICES.put(R.id.friend_push_btn, 2);
        SPARSE_INDICES.put(R.id.friend_push_cb, 3);
        SPARSE_INDICES.put(R.id.friend_mail_btn, 4);
        SPARSE_INDICES.put(R.id.friend_mail_cb, 5);
        SPARSE_INDICES.put(R.id.course_push_btn, 6);
        SPARSE_INDICES.put(R.id.course_push_cb, 7);
        SPARSE_INDICES.put(R.id.course_mail_btn, 8);
        SPARSE_INDICES.put(R.id.course_mail_cb, 9);
        SPARSE_INDICES.put(R.id.notice_push_btn, 10);
        SPARSE_INDICES.put(R.id.notice_push_cb, 11);
        SPARSE_INDICES.put(R.id.notice_mail_btn, 12);
        SPARSE_INDICES.put(R.id.notice_mail_cb, 13);
        SPARSE_INDICES.put(R.id.year_term_push_btn, 14);
        SPARSE_INDICES.put(R.id.year_term_push_cb, 15);
        SPARSE_INDICES.put(R.id.btn_save, 16);
    }

    public final android.widget.LinearLayout rootLayout;

    public NotificationSettingsBindingImpl(DataBindingComponent bindingComponent, View root) {
        // 17 leaves room for index 16, the save button, the highest slot in SPARSE_INDICES.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, INCLUDES, SPARSE_INDICES));
    }

    private NotificationSettingsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments go in the superclass parameter order, not index order. bindings[16], the save
        // button, comes first, then the course mail pair 8 and 9 before the course push pair 6 and
        // 7. Changing an index without matching these casts would hand a view to the wrong field
        // or throw ClassCastException.
        super(bindingComponent, root, 1
                , (android.widget.Button) bindings[16]
                , (android.widget.FrameLayout) bindings[8]
                , (android.widget.CheckBox) bindings[9]
                , (android.widget.FrameLayout) bindings[6]
                , (android.widget.CheckBox) bindings[7]
                , (android.widget.FrameLayout) bindings[4]
                , (android.widget.CheckBox) bindings[5]
                , (android.widget.FrameLayout) bindings[2]
                , (android.widget.CheckBox) bindings[3]
                , (android.widget.FrameLayout) bindings[12]
                , (android.widget.CheckBox) bindings[13]
                , (android.widget.FrameLayout) bindings[10]
                , (android.widget.CheckBox) bindings[11]
                , (app.ui.binding.ToolbarDefaultBinding) bindings[1]
                , (android.widget.FrameLayout) bindings[14]
                , (android.widget.CheckBox) bindings[15]
                );
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // This runs last, after every field is assigned, because invalidateAll() touches toolbarInclude and
        // schedules a rebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 1 replaces any earlier bits, then the toolbar is invalidated and a rebind
                // requested.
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
        // A toolbar that still has pending bindings keeps this binding pending too.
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
        // Other field ids leave the flags alone and report no change.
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
        // No expression here reads the flags, so clearing them is enough. The toolbar rebinds
        // through executeBindingsOn().
        synchronized(this) {
            mDirtyFlags = 0;
        }
        executeBindingsOn(toolbarInclude);
    }

    // bit 0: included toolbar changed, bit 1: everything invalidated
    public long mDirtyFlags = 0xffffffffffffffffL;
}
