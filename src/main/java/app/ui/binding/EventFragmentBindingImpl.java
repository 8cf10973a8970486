package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;

import androidx.databinding.ViewDataBinding;

import com.caldaza.R;

/**
 * Implementation of the event screen, with slots 0 root, 1 no-events image and 2 event list. It
 * has no bound expressions.
 */
public class EventFragmentBindingImpl extends EventFragmentBinding {

    public static final ViewDataBinding.e_2 sIncludes;
    public static final SparseIntArray sViewsWithIds;

    public final FrameLayout root;

    public long mDirtyFlags;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.event_noimage, 1);
        sViewsWithIds.put(R.id.event_list, 2);
    }

    public EventFragmentBindingImpl(b.j.e_2 bindingComponent, View view) {
        this(bindingComponent, view, ViewDataBinding.a(bindingComponent, view, 3, sIncludes, sViewsWithIds));
    }

    private EventFragmentBindingImpl(b.j.e_2 bindingComponent, View view, Object[] bindings) {
        // The base takes the list before the image, so the slot order is 2 then 1.
        super(bindingComponent, view, 0, (ListView) bindings[2], (ImageView) bindings[1]);
        mDirtyFlags = -1L;
        this.root = (FrameLayout) bindings[0];
        this.root.setTag(null);
        view.setTag(b.j.j.a_2.dataBinding, this);
        u();
    }

    @Override
    public boolean a(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void q() {
        synchronized (this) {
            // Nothing is bound from data, so a pass only clears the pending flag.
            mDirtyFlags = 0;
        }
    }

    @Override
    public boolean t() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void u() {
        synchronized (this) {
                // The initial flag 0x1 keeps t() true until the first pass.
                mDirtyFlags = 0x1L;
        }
        v();
    }

}
