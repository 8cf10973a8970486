/*
 * Concrete binding for the friend screen: a RelativeLayout root containing a LinearLayout that
 * includes toolbar_menu, plus a background image, a friend list and two buttons found by id.
 * Construction maps seven slots, clears the layout tags on the two tagged containers, registers
 * itself on the root view and requests a full first bind. The single observed field, slot 0, is
 * the included toolbar; its all-properties changes set bit 0x1, while invalidateAll sets 0x2. Each
 * bind clears the flags and then runs the toolbar's pending bindings.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;

import androidx.databinding.ViewDataBinding;

import com.caldaza.R;

public class FriendListBinding extends FragmentFriendBinding  {

    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;
    public final RelativeLayout rootLayout;
    public final LinearLayout containerLayout;

    public long dirtyFlags = -1;
    static {
        // Slots: 0 root, 1 container, 2 the included toolbar inside slot 1, and 3 to 6 the
        // id-mapped views; the include is declared on slot 1, not on the root.
        sIncludes = new ViewDataBinding.IncludedLayouts(7);
        sIncludes.setIncludes(1, 
            new String[] {"toolbar_menu"},
            new int[] {2},
            new int[] {R.layout.toolbar_menu});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.img_friend_list_bg, 3);
        sViewsWithIds.put(R.id.friend_list, 4);
        sViewsWithIds.put(R.id.btn_search, 5);
        sViewsWithIds.put(R.id.btn_request_push, 6);
    }
    public FriendListBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private FriendListBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (Button) bindings[6]
            , (Button) bindings[5]
            , (ListView) bindings[4]
            , (ImageView) bindings[3]
            , (AbstractTitleToolbarBinding) bindings[2]
            );
        this.rootLayout = (RelativeLayout) bindings[0];
        // The tag strings were needed only to locate views during mapBindings; clearing them
        // leaves the tag free for other use.
        this.rootLayout.setTag(null);
        this.containerLayout = (LinearLayout) bindings[1];
        this.containerLayout.setTag(null);
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                dirtyFlags = 0x2L;
        }
        toolbarMenu.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        // A toolbar with pending work also counts as pending here, because its bind is run from
        // this binding's executeBindings.
        if (toolbarMenu.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                AbstractTitleToolbarBinding includedBinding = (AbstractTitleToolbarBinding) object;
                return onChangeToolbarMenu(fieldId);
        }
        return false;
    }
    public final boolean onChangeToolbarMenu(int fieldId) {
        // field id 0 stands for a change of all properties
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            this.dirtyFlags = 0;
        }
        executeBindingsOn(toolbarMenu);
    }
}
