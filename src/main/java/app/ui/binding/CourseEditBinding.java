/*
 * Binds the course registration and edit layout, whose root holds an included default toolbar and
 * nine views found by id. The public constructor maps the view tree into an 11-slot array, and the
 * private one hands those slots to the base class. All state is one dirty-flag word guarded by
 * this object's lock: invalidateAll and toolbar changes set bits, and executeBindings clears them
 * and rebinds the toolbar. The layout binds no variables of its own.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.caldaza.R;

/**
 * 講義の登録・編集に用いられるLayout
 */
public class CourseEditBinding extends CourseEditBindingBase  {
    @Nullable
    public static final ViewDataBinding.IncludedLayouts includes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        // Eleven slots: index 0 is the root layout, 1 is the toolbar include, and 2 to 10 are the
        // views listed below.
        includes = new ViewDataBinding.IncludedLayouts(11);
        // The include inside the root (slot 0) is the toolbar_default layout, and its binding goes
        // into slot 1.
        includes.setIncludes(0,
            new String[] {"toolbar_default"},
            new int[] {1},
            new int[] {
                R.layout.toolbar_default});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.course_edit_notice, 2);
        sViewsWithIds.put(R.id.course_title_edit, 3);
        sViewsWithIds.put(R.id.course_teacher_edit, 4);
        sViewsWithIds.put(R.id.course_teacher_extra_selector, 5);
        sViewsWithIds.put(R.id.textView, 6);
        sViewsWithIds.put(R.id.course_teacher_extra_name, 7);
        sViewsWithIds.put(R.id.course_room_edit, 8);
        sViewsWithIds.put(R.id.btn_delete, 9);
        sViewsWithIds.put(R.id.btn_save, 10);
    }
    /**
     * Starts with every bit set, so hasPendingBindings is true until the first executeBindings;
     * bit 0x1 marks a toolbar change, and 2 is the value invalidateAll writes.
     */
    public long mDirtyFlags = -1L;
    // views
    @NonNull
    public final android.widget.LinearLayout rootLayout;

    public CourseEditBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, includes, sViewsWithIds));
    }

    private CourseEditBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 1 gives one observed slot, index 0, which onFieldChange treats as
        // the toolbar.
        super(bindingComponent, root, 1
            , (android.widget.TextView) bindings[9]
            , (android.widget.Button) bindings[10]
            , (android.widget.TextView) bindings[2]
            , (android.widget.EditText) bindings[8]
            , (android.widget.EditText) bindings[4]
            , (android.widget.TextView) bindings[7]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.EditText) bindings[3]
            , (android.widget.TextView) bindings[6]
            , (app.ui.binding.ToolbarDefaultBinding) bindings[1]
            );
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        // The root's binding tag is no longer needed once the tree has been mapped, so it is
        // cleared.
        this.rootLayout.setTag(null);
        // Stores this binding on the root view under the dataBinding id, where
        // DataBindingUtil.getBinding looks it up.
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        // Marks everything dirty and requests a rebind, so the first frame shows bound values.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included toolbar makes this binding pending even when its own flags
        // are 0.
        if (toolbarDefault.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Overwrites rather than OR-ing, so a toolbar bit that is already set is replaced by
            // 2.
            mDirtyFlags = 2;
        }
        toolbarDefault.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // This layout declares no variables, so every variable id is rejected.
        return false;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // rejects an object that is not the toolbar binding
                ToolbarDefaultBinding changedToolbar = (ToolbarDefaultBinding) object;
                return onChangeToolbar(fieldId);
        }
        return false;
    }
    public final boolean onChangeToolbar(int fieldId) {
        // field id 0 means the whole included binding changed
        if (fieldId == 0) {
            synchronized (this) {
                    // Toolbar change bit; executeBindings clears it together with the rest.
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            // Clears the flags before rebinding, so a toolbar change that arrives during the
            // rebind is kept as a new pending bit instead of being lost.
            mDirtyFlags = 0;
        }
        // Executes the toolbar binding's pending work as part of this pass.
        executeBindingsOn(toolbarDefault);
    }
}
