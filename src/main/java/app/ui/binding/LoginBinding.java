/*
 * Binds the login screen. mapBindings fills eight slots: the root layout in slot 0, the included
 * toolbar_default binding in slot 1 and six views matched by id in slots 2 to 7. Everything except
 * the root goes to the superclass. The toolbar is the only observed field: a change to it sets bit
 * 0, invalidateAll sets bit 1, and a pass clears both and then runs the toolbar's pending
 * bindings.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import androidx.databinding.ViewDataBinding;
import com.caldaza.R;
import androidx.databinding.DataBindingComponent;

public class LoginBinding extends InputFormBinding {

    public static final ViewDataBinding.IncludedLayouts INCLUDES;
    public static final SparseIntArray VIEWS_WITH_IDS;
    public final
    RelativeLayout rootLayout;
    public long dirtyFlags = -1L;


    static {
        INCLUDES = new ViewDataBinding.IncludedLayouts(8);
        // The root view (slot 0) hosts the toolbar_default include, and that include's binding
        // lands in slot 1.
        INCLUDES.setIncludes(0, new String[] {"toolbar_default"}, new int[] {1}, new int[] {R.layout.toolbar_default});
        VIEWS_WITH_IDS = new SparseIntArray();
        VIEWS_WITH_IDS.put(R.id.panel_login, 2);
        VIEWS_WITH_IDS.put(R.id.email_edit, 3);
        VIEWS_WITH_IDS.put(R.id.password_edit, 4);
        VIEWS_WITH_IDS.put(R.id.checkBox, 5);
        VIEWS_WITH_IDS.put(R.id.btn_signin, 6);
        VIEWS_WITH_IDS.put(R.id.btn_password_reminder, 7);
    }

    public LoginBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, INCLUDES, VIEWS_WITH_IDS));
    }

    private LoginBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1,
                (ImageButton) bindings[7], (Button) bindings[6],
                (CheckBox) bindings[5], (EditText) bindings[3],
                (RelativeLayout) bindings[2], (EditText) bindings[4],
                (ToolbarDefaultBinding) bindings[1]);
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        // Lets DataBindingUtil.getBinding(root) find this object.
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public boolean onFieldChange(int localFieldID, Object obj, int fieldID) {
        switch (localFieldID) {
            case 0:
                ToolbarDefaultBinding toolbar = (ToolbarDefaultBinding) obj;
                return onChangeToolbar(fieldID);
        }
        return false;
    }

    /**
     * Field id 0 sets bit 0 and returns true, so a rebind is requested. Other ids return false and
     * leave the flags unchanged.
     */
    public final boolean onChangeToolbar(int fieldID) {
        switch (fieldID) {
            case 0:
                synchronized (this) {
                    dirtyFlags |= 1;
                }
                return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            // The flags are cleared before the toolbar runs, so a change during its pass sets a
            // bit again for the next pass.
            dirtyFlags = 0L;
        }
        executeBindingsOn(mToolbar);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0L) {
                return true;
            }
        }
        // Even when this object's own flags are clear, it still reports pending work while the
        // toolbar has unbound changes.
        if (mToolbar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 2L;
        }
        // Invalidates the toolbar as well, so a full rebind also refreshes the included layout.
        mToolbar.invalidateAll();
        requestRebind();
    }

}
