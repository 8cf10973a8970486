/*
 * Binds a profile settings screen under an included default toolbar: an icon area, a name field, a
 * university text with a change button, a graduation year-month title and button, two permission
 * switches, a link, a progress bar and a save button. The constructor maps fourteen slots, stores
 * the FrameLayout root and calls invalidateAll, which sets bit 1 and invalidates the toolbar. A
 * toolbar change (local field 0, BR._all) sets bit 0. hasPendingBindings checks these flags and
 * then the toolbar, and executeBindings clears them and runs the toolbar's pending bindings; no
 * other view receives data.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.caldaza.BR;
import com.caldaza.R;

public class SettingProfileBinding extends AbstractSettingsBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = new ViewDataBinding.IncludedLayouts(14);
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    @NonNull
    public final FrameLayout mboundView0;
    // bit 0: included toolbar changed, bit 1: full rebind requested
    public long mDirtyFlags = -1L;

    static {
        // Slot 1 is the include inside the root at slot 0, and slots 2 to 13 are views found by
        // id, so the array size of 14 must grow with any new id.
        sIncludes.setIncludes(0, new String[]{"toolbar_default"}, new int[]{1}, new int[]{R.layout.toolbar_default});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.setting_profile_icon_layout, 2);
        sViewsWithIds.put(R.id.setting_profile_icon, 3);
        sViewsWithIds.put(R.id.setting_profile_name_edit, 4);
        sViewsWithIds.put(R.id.setting_profile_univ, 5);
        sViewsWithIds.put(R.id.setting_profile_univ_change, 6);
        sViewsWithIds.put(R.id.setting_profile_expected_grad_year_month_title, 7);
        sViewsWithIds.put(R.id.setting_profile_expected_grad_year_month_edit, 8);
        sViewsWithIds.put(R.id.permission1_switch, 9);
        sViewsWithIds.put(R.id.permission2_switch, 10);
        sViewsWithIds.put(R.id.setting_profile_link, 11);
        sViewsWithIds.put(R.id.setting_profile_progress, 12);
        sViewsWithIds.put(R.id.setting_profile_save_btn, 13);
    }

    public SettingProfileBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }

    private SettingProfileBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Views go in the superclass parameter order, not slot order: switches 9 and 10 come first
        // and the toolbar binding 1 comes last. The 1 is the local field count for that toolbar.
        super(bindingComponent, root, 1, (SwitchCompat) bindings[9], (SwitchCompat) bindings[10], (Button) bindings[8], (TextView) bindings[7], (ImageView) bindings[3], (RelativeLayout) bindings[2], (TextView) bindings[11], (EditText) bindings[4], (ProgressBar) bindings[12], (Button) bindings[13], (TextView) bindings[5], (ImageButton) bindings[6], (ToolbarDefaultBinding) bindings[1]);
        this.mboundView0 = (FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x2L;
        }
        // Invalidating the child as well makes the toolbar rebind on the next pass, not only this
        // binding.
        toolbarInclude.invalidateAll();
        requestRebind();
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
    public void executeBindings() {
        // The flags are cleared under the lock before delegating, so a change flagged during the
        // toolbar's pass stays pending for the next one.
        synchronized (this) {
            mDirtyFlags = 0;
        }
        executeBindingsOn(toolbarInclude);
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
            case BR._all: {
                synchronized (this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
}
