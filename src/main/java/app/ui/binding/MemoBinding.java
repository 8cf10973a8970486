/*
 * Binds the memo editor layout. mapBindings fills six slots: the root in slot 0, the included
 * toolbar_memo binding in slot 1 and four views matched by id in slots 2 to 5. The toolbar is
 * observed as local field 0: a change to it sets bit 0, invalidateAll sets bit 1, and each pass
 * clears the flags and then runs the toolbar's pending bindings.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import androidx.databinding.ViewDataBinding;
import com.caldaza.R;
import androidx.databinding.DataBindingComponent;

public class MemoBinding extends MemoBindingBase {

    public static final ViewDataBinding.IncludedLayouts INCLUDES;
    public static final SparseIntArray VIEWS_WITH_IDS;
    public final
    LinearLayout rootLayout;
    public long dirtyFlags = -1L;


    static {
        INCLUDES = new ViewDataBinding.IncludedLayouts(6);
        INCLUDES.setIncludes(0, new String[] {"toolbar_memo"}, new int[] {1}, new int[] {R.layout.toolbar_memo});
        VIEWS_WITH_IDS = new SparseIntArray();
        VIEWS_WITH_IDS.put(R.id.memo_edit, 2);
        VIEWS_WITH_IDS.put(R.id.memo_image_layout, 3);
        VIEWS_WITH_IDS.put(R.id.memo_image_delete, 4);
        VIEWS_WITH_IDS.put(R.id.memo_image, 5);
    }


    public MemoBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, INCLUDES, VIEWS_WITH_IDS));
    }

    private MemoBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Maps the slots into the base: memo_edit (2) becomes editText, memo_image (5) becomes
        // imageView, memo_image_delete (4) becomes button, memo_image_layout (3) becomes
        // frameLayout, and the include in slot 1 becomes toolbarMemo.
        super(bindingComponent, root, 1,
                (EditText) bindings[2], (ImageView) bindings[5],
                (Button) bindings[4], (FrameLayout) bindings[3],
                (ToolbarMemoBinding) bindings[1]);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public boolean onFieldChange(int localFieldID, Object obj, int fieldID) {
        switch (localFieldID) {
            case 0:
                ToolbarMemoBinding toolbar = (ToolbarMemoBinding) obj;
                return onChangeToolbarMemo(fieldID);
        }
        return false;
    }

    /**
     * Field id 0 sets bit 0 and returns true, so a rebind is requested. Other ids return false.
     */
    public final boolean onChangeToolbarMemo(int fieldID) {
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
        // The flags are cleared first, so a toolbar change during the pass sets a bit again and
        // schedules another pass.
        synchronized (this) {
            dirtyFlags = 0L;
        }
        executeBindingsOn(toolbarMemo);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0L) {
                return true;
            }
        }
        // Pending toolbar changes count as pending here even when this object's own flags are
        // clear.
        if (toolbarMemo.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 2L;
        }
        toolbarMemo.invalidateAll();
        requestRebind();
    }

}
