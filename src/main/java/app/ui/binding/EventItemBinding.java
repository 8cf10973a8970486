/*
 * Fills one event row from a Campaign, writing its title, free area and site name into three text
 * views. setEvent stores the campaign and registers a listener on it as local field 0. It also
 * sets dirty bit 0x1 and requests a rebind. A whole-object change reported for field 0 sets the
 * same bit through onFieldChange. executeBindings snapshots and clears the flags. If bit 0x1 or
 * 0x2 is set, it writes all three texts, using null when no campaign is set.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import androidx.databinding.adapters.TextViewBindingAdapter;
import app.ads.CampaignResponse.Campaign;

import com.caldaza.R;

public class EventItemBinding extends ListrowEventBinding {

    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;
    static {
        // This layout has no includes; the event layout and event image are found by id at indexes
        // 4 and 5, while the three bound texts at indexes 1 to 3 are found by their tags.
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.event_layout, 4);
        sViewsWithIds.put(R.id.event_image, 5);
    }
    // views
    @NonNull
    public final FrameLayout mRoot;

    public EventItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills 6 slots: index 0 is the root FrameLayout, 1 to 3 are the bound texts
        // and 4 to 5 are the id views.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private EventItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
                , (TextView) bindings[2]
                , (ImageView) bindings[5]
                , (LinearLayout) bindings[4]
                , (TextView) bindings[3]
                , (TextView) bindings[1]
        );
        // Clears the tags that mapBindings used to locate the three bound text views.
        this.freeAreaText.setTag(null);
        this.siteNameText.setTag(null);
        this.titleText.setTag(null);
        this.mRoot = (FrameLayout) bindings[0];
        this.mRoot.setTag(null);
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        // Leaves the flags at 0x2 and requests a rebind, so the texts are written on the first
        // pass even before any campaign is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // the changed object must be the bound event
                Campaign event = (Campaign) object;
                return onChangeEvent(fieldId);
        }
        return false;
    }

    /**
     * Only fieldId 0, a change to the whole object, marks the row dirty; changes to any other
     * field are ignored and return false.
     */
    public final boolean onChangeEvent(int fieldId) {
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
    public void setEvent(@Nullable Campaign Event) {
        // Moves the listener at local field 0 to the new campaign; with null, no campaign is
        // observed afterward.
        updateRegistration(0, Event);
        this.mEvent = Event;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Notifies listeners on this binding that its own property has changed, before the rebind
        // is requested.
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        // The flags are copied and reset under the lock, so a change that arrives during binding
        // sets new bits for the next pass.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String EventSiteName = null;
        java.lang.String EventTitle = null;
        java.lang.String EventFreeArea = null;
        Campaign Event = mEvent;

        // The mask 0x3 joins the setEvent bit and the invalidateAll bit; for example flags 0x1
        // after setEvent give 0x1 & 0x3 = 1, so the fields are read.
        if ((dirtyFlags & 0x3L) != 0) {
                // A null campaign leaves all three strings null, so the row's texts are set to
                // null.
                if (Event != null) {
                    // read Event.title
                    EventTitle = Event.title;
                    // read Event.free_area
                    EventFreeArea = Event.free_area;
                    // read Event.site_name
                    EventSiteName = Event.site_name;
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            TextViewBindingAdapter.setText(this.freeAreaText, EventFreeArea);
            TextViewBindingAdapter.setText(this.siteNameText, EventSiteName);
            TextViewBindingAdapter.setText(this.titleText, EventTitle);
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
}
