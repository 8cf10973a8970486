/*
 * Binds the registration layout, which has no variables or expressions of its own. Static tables
 * let mapBindings fill a 24-slot array, and the constructor casts the slots into the base fields.
 * The only observed item is the included toolbar binding, as local field 0. Dirty bit 0x1 marks a
 * toolbar change and 0x2 a full invalidation; executeBindings just clears them and runs the
 * toolbar's bindings.
 */
package app.ui.binding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.caldaza.R;
import com.caldaza.ui.widget.ObservableScrollView;

public class RegisterFragmentBinding extends RegisterBaseBinding {

    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        // 24 slots: 0 is the top LinearLayout, 1 the toolbar_default include placed under slot 0,
        // and 2 to 23 the 22 views listed by id below.
        sIncludes = new ViewDataBinding.IncludedLayouts(24);
        sIncludes.setIncludes(0, new String[]{"toolbar_default"}, new int[]{1}, new int[]{R.layout.toolbar_default});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.panel_regist, 2);
        sViewsWithIds.put(R.id.edit_email, 3);
        sViewsWithIds.put(R.id.edit_email_hint, 4);
        sViewsWithIds.put(R.id.edit_password, 5);
        sViewsWithIds.put(R.id.checkBox_layout, 6);
        sViewsWithIds.put(R.id.checkBox, 7);
        sViewsWithIds.put(R.id.textView2, 8);
        sViewsWithIds.put(R.id.edit_nick_name, 9);
        sViewsWithIds.put(R.id.btn_university, 10);
        sViewsWithIds.put(R.id.rdo_sex, 11);
        sViewsWithIds.put(R.id.rdb_male, 12);
        sViewsWithIds.put(R.id.text_male, 13);
        sViewsWithIds.put(R.id.rdb_female, 14);
        sViewsWithIds.put(R.id.text_female, 15);
        sViewsWithIds.put(R.id.btn_icon_frame, 16);
        sViewsWithIds.put(R.id.icon, 17);
        sViewsWithIds.put(R.id.chk_policy, 18);
        sViewsWithIds.put(R.id.txt_policy, 19);
        sViewsWithIds.put(R.id.txt_policy2, 20);
        sViewsWithIds.put(R.id.txt_policy3, 21);
        sViewsWithIds.put(R.id.btn_save, 22);
        sViewsWithIds.put(R.id.loading_spinner, 23);
    }

    public RegisterFragmentBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 24, sIncludes, sViewsWithIds));
    }
    private RegisterFragmentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 1, for the toolbar. Slot order is not constructor order: for example,
        // slot 16 (the icon frame) comes first because the base constructor's first parameter is
        // iconFrame.
        super(bindingComponent, root, 1
            , (android.widget.LinearLayout) bindings[16]
            , (android.widget.Button) bindings[22]
            , (android.widget.Button) bindings[10]
            , (android.widget.CheckBox) bindings[7]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.CheckBox) bindings[18]
            , (android.widget.EditText) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.EditText) bindings[9]
            , (android.widget.EditText) bindings[5]
            , (android.widget.ImageView) bindings[17]
            , (android.widget.ProgressBar) bindings[23]
            , (android.widget.LinearLayout) bindings[0]
            , (ObservableScrollView) bindings[2]
            , (android.widget.RadioButton) bindings[14]
            , (android.widget.RadioButton) bindings[12]
            , (android.widget.RadioGroup) bindings[11]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[8]
            , (app.ui.binding.ToolbarDefaultBinding) bindings[1]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[20]
            , (android.widget.TextView) bindings[21]
            );
        // this.root is the LinearLayout field taken from slot 0. The plain root on the next line
        // is the constructor parameter, which gets tagged with this binding.
        this.root.setTag(null);
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigned rather than ORed, so any pending 0x1 is folded into the full refresh.
                mDirtyFlags = 0x2L;
        }
        toolbar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included toolbar also counts, even when this binding's own flags are
        // zero.
        if (toolbar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // This layout declares no variables, so none is set.
        return false;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                app.ui.binding.ToolbarDefaultBinding toolbarObject = (app.ui.binding.ToolbarDefaultBinding) object;
                return toolbar(fieldId);
        }
        return false;
    }
    public final boolean toolbar(int fieldId) {
        // Only toolbar field id 0 matters. Example: a change with id 0 sets 0x1,
        // hasPendingBindings then returns true, and the next executeBindings clears it. Other ids
        // return false.
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    public void executeBindings() {
        // The flags are zeroed without being read, because no view here depends on which bit was
        // set.
        synchronized(this) {
            mDirtyFlags = 0;
        }
        executeBindingsOn(toolbar);
    }

    public long mDirtyFlags = 0xffffffffffffffffL;
}
