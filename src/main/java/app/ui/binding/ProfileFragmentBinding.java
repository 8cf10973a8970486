/*
 * Binds a profile layout. mapBindings fills twelve slots: the root linear layout in slot 0 and
 * eleven views found by id in slots 1 to 11, all of which go to the superclass. Nothing is
 * observed and no expression is bound, so invalidateAll sets a single bit and executeBindings only
 * clears it.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.databinding.ViewDataBinding;
import com.google.android.flexbox.FlexboxLayout;
import com.caldaza.R;
import com.caldaza.ui.widget.MeasureListView;
import com.caldaza.ui.widget.drawer.MenuBannerView;
import androidx.databinding.DataBindingComponent;

public class ProfileFragmentBinding extends DrawerMenuViewBinding {

    public static final ViewDataBinding.IncludedLayouts INCLUDES = null;
    public static final SparseIntArray VIEWS_WITH_IDS;
    public final
    LinearLayout rootLayout;
    public long dirtyFlags = -1L;


    static {
        VIEWS_WITH_IDS = new SparseIntArray();
        VIEWS_WITH_IDS.put(R.id.profile_layout, 1);
        VIEWS_WITH_IDS.put(R.id.user_icon_layout, 2);
        VIEWS_WITH_IDS.put(R.id.user_icon, 3);
        VIEWS_WITH_IDS.put(R.id.user_name_layout, 4);
        VIEWS_WITH_IDS.put(R.id.user_name, 5);
        VIEWS_WITH_IDS.put(R.id.grad_period_text, 6);
        VIEWS_WITH_IDS.put(R.id.university_name, 7);
        VIEWS_WITH_IDS.put(R.id.dept_subj_name, 8);
        VIEWS_WITH_IDS.put(R.id.btn_year_term, 9);
        VIEWS_WITH_IDS.put(R.id.list, 10);
        VIEWS_WITH_IDS.put(R.id.banner, 11);
    }

    public ProfileFragmentBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 12, INCLUDES, VIEWS_WITH_IDS));
    }

    private ProfileFragmentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The order follows the superclass constructor: banner (11), btn_year_term (9),
        // dept_subj_name (8), grad_period_text (6), list (10), profile_layout (1), university_name
        // (7), user_icon (3), user_icon_layout (2), user_name (5), then user_name_layout (4). A
        // view of another class throws ClassCastException.
        super(bindingComponent, root, 0,
                (MenuBannerView) bindings[11], (FrameLayout) bindings[9],
                (TextView) bindings[8], (TextView) bindings[6],
                (MeasureListView) bindings[10], (RelativeLayout) bindings[1],
                (TextView) bindings[7], (ImageView) bindings[3],
                (FrameLayout) bindings[2], (TextView) bindings[5],
                (FlexboxLayout) bindings[4]);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        // Lets DataBindingUtil.getBinding(root) return this binding.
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
            // In this class, apart from the initial -1, only invalidateAll sets a bit, so this
            // stays true from that call until the next pass.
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
