/*
 * Binds the login options layout. mapBindings fills five slots: the root in slot 0 and four views
 * found by id in slots 1 to 4, all four of which go to the base class. No fields are observed and
 * no values are bound, so a pass only clears the single dirty bit that invalidateAll sets.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.databinding.ViewDataBinding;
import com.caldaza.R;
import androidx.databinding.DataBindingComponent;

public class LoginOptionsBinding extends LoginOptionsBindingBase {

    public static final ViewDataBinding.IncludedLayouts INCLUDES = null;
    public static final SparseIntArray VIEWS_WITH_IDS;
    public long dirtyFlags = -1L;
    public final
    LinearLayout rootLayout;


    static {
        VIEWS_WITH_IDS = new SparseIntArray();
        VIEWS_WITH_IDS.put(R.id.btn_email, 1);
        VIEWS_WITH_IDS.put(R.id.btn_rid, 2);
        VIEWS_WITH_IDS.put(R.id.btn_login, 3);
        VIEWS_WITH_IDS.put(R.id.btn_miss, 4);
    }


    public LoginOptionsBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, INCLUDES, VIEWS_WITH_IDS));
    }

    private LoginOptionsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The order follows the base constructor: btn_email (slot 1) becomes primaryButton,
        // btn_login (slot 3) fills the headerText argument, btn_miss (slot 4) becomes messageText
        // and btn_rid (slot 2) becomes secondaryButton. The casts throw if a view's class differs.
        super(bindingComponent, root, 0,
                (Button) bindings[1], (TextView) bindings[3],
                (TextView) bindings[4], (Button) bindings[2]);
        this.rootLayout = (LinearLayout) bindings[0];
        // Frees the tag that mapBindings used to find the root.
        this.rootLayout.setTag(null);
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public boolean onFieldChange(int localFieldID, Object obj, int fieldID) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0L;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0L) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 1L;
        }
        requestRebind();
    }

}
