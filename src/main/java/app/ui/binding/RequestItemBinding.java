/*
 * Binds a MenuItem2 profile to three views: the avatar image, the name text and the detail text's
 * visibility. setProfile registers the profile as observable slot 0 and raises the profile bit.
 * Later property changes reach onFieldChange, which routes them to onChangeProfile to raise
 * narrower bits. executeBindings reads only the profile values whose bits are set and writes just
 * the matching views. Bits per the mapping below: 0x1 profile, 0x2 title, 0x4 isRequest and 0x8
 * initial.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import app.model.MenuItem2;

public class RequestItemBinding extends ProfileItemBaseBinding {

    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final SparseIntArray sViewsWithIds = null;
    // views
    public final LinearLayout mboundView4;

    public RequestItemBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // Four slots: slot 0 is the root LinearLayout, and slots 1 to 3 come from tags on the
        // image and two text views.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private RequestItemBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The third argument 1 reserves one observable slot, which is the slot that setProfile
        // registers as 0.
        super(bindingComponent, root, 1,
                (ImageView) bindings[1], (TextView) bindings[2], (TextView) bindings[3]);
        this.avatar.setTag(null);
        this.mboundView4 = (LinearLayout) bindings[0];
        this.mboundView4.setTag(null);
        this.nameText.setTag(null);
        this.detailText.setTag(null);
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x8L;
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
    public void setProfile(MenuItem2 profile) {
        // Registering slot 0 again moves the listener from any earlier profile to this one, so
        // changes to the old object stop marking this binding dirty.
        updateRegistration(0, profile);
        this.profile = profile;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only slot 0, the profile, is observed, so any other slot is ignored.
        if (localFieldId != 0) {
            return false;
        }
        MenuItem2 changed = (MenuItem2) object;
        return onChangeProfile(fieldId);
    }

    /**
     * Each case raises one bit and returns true, which asks the framework to schedule a rebind.
     * Field id 0 means the whole object changed and raises the profile bit. Ids 8 and 1 raise the
     * title and isRequest bits from the mapping.
     */
    public final boolean onChangeProfile(int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
                    return true;
            }
        }
        if (fieldId == 8) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
                    return true;
            }
        }
        if (fieldId == 1) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
                    return true;
            }
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int profileIconResId = 0;
        MenuItem2 profile = this.profile;
        java.lang.String profileTitle = null;
        int profileIsRequestViewVISIBLEViewGONE = 0;
        boolean profileIsRequest = false;

        // Mask 0xf is any of the four bits, so nothing is read unless something changed.
        if ((dirtyFlags & 0xfL) != 0) {

            // Mask 0xd is profile, isRequest or initial. A null profile leaves isRequest false,
            // which hides the detail text.
            if ((dirtyFlags & 0xdL) != 0) {

                    if (profile != null) {
                        // read profile.isRequest()
                        profileIsRequest = profile.isRequest();
                    }
                if((dirtyFlags & 0xdL) != 0) {
                    if(!profileIsRequest) {
                            dirtyFlags |= 0x20L;
                    }
                    else {
                            dirtyFlags |= 0x10L;
                    }
                }

                    // read !profile.isRequest() ? View.GONE : View.VISIBLE
                    profileIsRequestViewVISIBLEViewGONE = ((!profileIsRequest) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
            }

                // Mask 0xb is profile, title or initial. A title change alone raises 0x2, which
                // passes only this mask, not 0x9 or 0xd. Only nameText is rewritten and the avatar
                // and visibility are left alone.
                if ((dirtyFlags & 0xbL) != 0 && profile != null) {
                    // read profile.getTitle()
                    profileTitle = profile.getTitle();
                }

                // Mask 0x9 is profile or initial. A null profile leaves the resource id at 0.
                if ((dirtyFlags & 0x9L) != 0 && profile != null) {
                    // read profile.iconResId
                    profileIconResId = profile.iconResId;
                }
        }
        if ((dirtyFlags & 0x9L) != 0) {
            this.avatar.setImageResource(profileIconResId);
        }
        if ((dirtyFlags & 0xbL) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.nameText, profileTitle);
        }
        if ((dirtyFlags & 0xdL) != 0) {
            this.detailText.setVisibility(profileIsRequestViewVISIBLEViewGONE);
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): profile
        flag 1 (0x2L): profile.title
        flag 2 (0x4L): profile.isRequest
        flag 3 (0x8L): null
        flag 4 (0x10L): !profile.isRequest() ? View.GONE : View.VISIBLE
        flag 5 (0x20L): !profile.isRequest() ? View.GONE : View.VISIBLE
    flag mapping end*/
}
