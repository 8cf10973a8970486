/*
 * Binds the course detail screen. The constructor walks the root once through mapBindings into
 * eleven slots: the root frame, an inner linear layout, the included toolbar_menu binding and
 * eight views found by id. Most of these go to the superclass. Only the included header is
 * observed: a change to it sets bit 0 of dirtyFlags, and invalidateAll sets bit 1. This binding
 * has no expressions of its own, so a pass just clears the flags and runs the header's pending
 * bindings.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import androidx.databinding.ViewDataBinding;
import com.caldaza.R;
import com.caldaza.ui.widget.course.CourseDetailAttendView;
import com.caldaza.ui.widget.course.CourseDetailCellView;
import com.caldaza.ui.widget.course.CourseDetailOverlayView;
import androidx.databinding.DataBindingComponent;

public class CourseDetailBinding extends CourseDetailFragmentBinding {

    public static final ViewDataBinding.IncludedLayouts INCLUDES;
    public static final SparseIntArray VIEWS_WITH_IDS;
    public final
    FrameLayout frameLayout;
    public final
    LinearLayout linearLayout;
    /**
     * Every bit is set until the constructor's invalidateAll writes 2. Each method here reads and
     * writes it only under synchronized(this).
     */
    public long dirtyFlags = -1L;

    static {
        // Slot 1, the linear layout, hosts the toolbar_menu include, and that include's binding
        // fills slot 2. The id table below fills slots 3 to 10.
        INCLUDES = new ViewDataBinding.IncludedLayouts(11);
        INCLUDES.setIncludes(1, new String[] {"toolbar_menu"}, new int[] {2}, new int[] {R.layout.toolbar_menu});
        VIEWS_WITH_IDS = new SparseIntArray();
        VIEWS_WITH_IDS.put(R.id.panel_content_scroll, 3);
        VIEWS_WITH_IDS.put(R.id.course_last_editer_label, 4);
        VIEWS_WITH_IDS.put(R.id.btn_course_attend, 5);
        VIEWS_WITH_IDS.put(R.id.btn_course_schedule, 6);
        VIEWS_WITH_IDS.put(R.id.btn_course_memo, 7);
        VIEWS_WITH_IDS.put(R.id.course_overlay, 8);
        VIEWS_WITH_IDS.put(R.id.progress, 9);
        VIEWS_WITH_IDS.put(R.id.ProgressBarDefault, 10);
    }

    public CourseDetailBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 11, INCLUDES, VIEWS_WITH_IDS));
    }

    private CourseDetailBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts must match the classes of the mapped views; a view of another class throws
        // ClassCastException.
        super(bindingComponent, root, 1,
                (ProgressBar) bindings[10], (CourseDetailAttendView) bindings[5],
                (CourseDetailCellView) bindings[7], (CourseDetailCellView) bindings[6],
                (TextView) bindings[4], (CourseDetailOverlayView) bindings[8],
                (ScrollView) bindings[3], (RelativeLayout) bindings[9],
                (AbstractTitleToolbarBinding) bindings[2]);
        this.frameLayout = (FrameLayout) bindings[0];
        this.frameLayout.setTag(null);
        this.linearLayout = (LinearLayout) bindings[1];
        this.linearLayout.setTag(null);
        // Lets DataBindingUtil.getBinding(root) return this object.
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public boolean onFieldChange(int localFieldID, Object obj, int fieldID) {
        switch (localFieldID) {
            case 0:
                AbstractTitleToolbarBinding header = (AbstractTitleToolbarBinding) obj;
                return onChangeHeader(fieldID);
        }
        return false;
    }

    /**
     * Only field id 0 sets bit 0 and returns true, which makes the base class request a rebind.
     * Any other id returns false and leaves the flags unchanged.
     */
    public final boolean onChangeHeader(int fieldID) {
        switch (fieldID) {
            case 0:
                synchronized (this) {
                    dirtyFlags |= 1L;
                }
                return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            // The flags are cleared before the header runs, so a change that arrives during the
            // pass sets a bit again and is handled by the next pass.
            dirtyFlags = 0L;
        }
        executeBindingsOn(mHeader);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0L) {
                return true;
            }
        }
        // This is checked outside the lock. Even when this object's own flags are clear, it still
        // reports pending work while the header has unbound changes.
        if (mHeader.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 2L;
        }
        mHeader.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return true;
    }

}
