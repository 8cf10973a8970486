/*
 * Binds one user entry of a friend request list to a UserProfile. setUser stores the profile,
 * marks bit 0 and requests a rebind, while invalidateAll marks bit 1. executeBindings takes a
 * snapshot of the flags and clears them. When either bit is set, it loads the profile's icon URL
 * into both image views with a default-user placeholder and writes the university and handle names
 * into the two text views. The buttons and the icon panel found by id are only handed to the
 * superclass.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.databinding.ViewDataBinding;
import app.util.StringUtils;
import app.assignment.model.UserProfile;
import com.caldaza.R;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;

public class FriendRequestItemBinding extends FriendDetailBinding {

    public static final ViewDataBinding.IncludedLayouts INCLUDES = null;
    public static final SparseIntArray VIEWS_WITH_IDS;
    public final
    ImageView userIcon;
    public final
    RelativeLayout rootLayout;
    /**
     * Bit 0 means the user was replaced; bit 1 means a full invalidation. Every bit is set until
     * the constructor's invalidateAll writes 2.
     */
    public long dirtyFlags = -1L;


    static {
        VIEWS_WITH_IDS = new SparseIntArray();
        VIEWS_WITH_IDS.put(R.id.friend_icon_panel, 5);
        VIEWS_WITH_IDS.put(R.id.btn_deny, 6);
        VIEWS_WITH_IDS.put(R.id.btn_activate, 7);
    }

    public FriendRequestItemBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, INCLUDES, VIEWS_WITH_IDS));
    }

    private FriendRequestItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0,
                (Button) bindings[7], (Button) bindings[6],
                (ImageView) bindings[1], (FrameLayout) bindings[5],
                (TextView) bindings[4], (TextView) bindings[3]);
        // Clears the tags that mapBindings used to find these superclass views, leaving those tags
        // free after mapping.
        this.mImage.setTag(null);
        this.mNameText.setTag(null);
        this.mHandleText.setTag(null);
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.userIcon = (ImageView) bindings[2];
        this.userIcon.setTag(null);
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void setUser(UserProfile user) {
        this.mUser = user;
        synchronized (this) {
            // The OR keeps any pending full invalidation: for example, flags of 2 become 3.
            dirtyFlags |= 1;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // The snapshot and clear happen under the lock, so an update that arrives during the
            // pass sets fresh bits and schedules another pass.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // The user is read once, outside the lock. With a null user all three values stay null, so
        // the texts are cleared and both image loads receive a null URL. Example: calling
        // setUser(p) when the flags are clear gives 1, and 1 & 3 is nonzero, so p's fields are
        // bound.
        UserProfile user = this.mUser;
        String iconUrl;
        String universityStr = null;
        String handleName;

        // bit 0: user changed, bit 1: everything invalidated
        if ((dirtyFlags & 3L) != 0 && user != null) {
            universityStr = user.univ_name;
            iconUrl = user.icon_url;
            handleName = user.handle_name;
        } else {
            handleName = null;
            iconUrl = null;
        }
        // This repeats the test above, so the views are touched only when bit 0 or bit 1 was set.
        // Both image views get the same icon URL and placeholder.
        if ((dirtyFlags & 3L) != 0) {
            StringUtils.loadImageWithPlaceholder(this.mImage, iconUrl, ViewDataBinding.getDrawableFromResource(this.mImage, R.drawable.icon_default_user));
            TextViewBindingAdapter.setText(this.mNameText, universityStr);
            TextViewBindingAdapter.setText(this.mHandleText, handleName);
            StringUtils.loadImageWithPlaceholder(this.userIcon, iconUrl, ViewDataBinding.getDrawableFromResource(this.userIcon, R.drawable.icon_default_user));
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldID, Object obj, int fieldID) {
        return false;
    }

}
