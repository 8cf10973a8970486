/*
 * Binds one UserProfile to a friend row. setFriend stores the profile, marks it dirty and asks for
 * a rebind; executeBindings later reads the profile's icon URL, university name and handle name
 * and writes them to the avatar image and two text views. Bit 0 of the flag word marks a new
 * friend and bit 1 marks invalidateAll. The flags are swapped out under the lock, so a change made
 * during a pass is kept for the next one.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.caldaza.R;

import app.assignment.model.UserProfile;
import app.util.StringUtils;

public class FriendItemBinding2 extends FriendUserBinding {
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slots 1 to 3 have no id entry here; they are the views that receive data, and their tags
        // are cleared once they are mapped.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.friend_icon_panel, 4);
        sViewsWithIds.put(R.id.btn_ribbon, 5);
        sViewsWithIds.put(R.id.txt_take_course_num, 6);
        sViewsWithIds.put(R.id.txt_friend_num, 7);
        sViewsWithIds.put(R.id.btn_friend, 8);
    }
    public final RelativeLayout mRootLayout;

    public FriendItemBinding2(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }

    private FriendItemBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (Button) bindings[8], (ImageView) bindings[5], (ImageView) bindings[1],
                (FrameLayout) bindings[4], (TextView) bindings[3], (TextView) bindings[2], (TextView) bindings[7],
                (TextView) bindings[6]);
        this.avatarImage.setTag(null);
        this.idText.setTag(null);
        this.nameText.setTag(null);
        this.mRootLayout = (RelativeLayout) bindings[0];
        this.mRootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void setFriend(UserProfile friend) {
        this.mFriend = friend;
        synchronized (this) {
            // The flag is set under the same lock that executeBindings uses to swap the flags out,
            // so this change cannot be lost.
            mDirtyFlags |= 0x1L;
        }
        // data binding id of the bound variable
        notifyPropertyChanged(2);
        // This schedules a later pass rather than writing the views now.
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        UserProfile friend = mFriend;
        // Bits 0 and 1 both mean the friend must be redrawn, so either a new friend or
        // invalidateAll leads to the writes below.
        long friendDirtyFlags = dirtyFlags & 0x3L;
        String iconUrl = null;
        String handleName;
        String univName;

        // With a null friend all three values stay null: both texts are set to null, and the image
        // gets a null URL with the default user icon as its placeholder.
        if (friendDirtyFlags != 0 && friend != null) {
            // read friend.univ_name
            univName = friend.univ_name;
            // read friend.icon_url
            iconUrl = friend.icon_url;
            // read friend.handle_name
            handleName = friend.handle_name;
        } else {
            univName = null;
            handleName = null;
        }
        // Views are written only when a relevant bit was set; a pass with no dirty bits leaves
        // them untouched.
        if (friendDirtyFlags != 0) {
            ImageView icon = this.avatarImage;
            StringUtils.loadImageWithPlaceholder(icon, iconUrl, getDrawableFromResource(icon, R.drawable.icon_default_user));
            TextViewBindingAdapter.setText(this.idText, univName);
            TextViewBindingAdapter.setText(this.nameText, handleName);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    // bit 0: friend changed, bit 1: full rebind requested
    public long mDirtyFlags = -1L;
}
