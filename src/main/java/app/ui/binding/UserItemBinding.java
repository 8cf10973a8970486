/*
 * Binds a user list row to a UserProfile. setUserInfo stores the profile, sets dirty bit 1 and
 * requests a rebind. executeBindings then copies the university name and handle name into text
 * views and loads the icon URL into the image view, with a default user drawable as placeholder.
 * invalidateAll writes 2, so both paths pass the 0x3 mask. Slots 1 to 3 hold the bound views,
 * which have no id entry, and slots 4 and 5 are the icon panel and the arrow.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.caldaza.R;

/**
 * ユーザー情報の一覧項目用のデータバインディング
 */
public class UserItemBinding extends UserProfileBindingBase {
    @Nullable
    public static final ViewDataBinding.IncludedLayouts includes = null;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.friend_icon_panel, 4);
        sViewsWithIds.put(R.id.arrow, 5);
    }
    public long mDirtyFlags = -1L;
    // views
    @NonNull
    public final android.widget.RelativeLayout rootLayout;

    public UserItemBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // Six slots: 0 root, 1 icon image, 2 handle name, 3 university, 4 icon panel, 5 arrow.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, includes, sViewsWithIds));
    }

    private UserItemBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 means the profile is not observed, so edits inside it show only
        // after another setUserInfo or invalidateAll.
        super(bindingComponent, root, 0,
                (android.widget.ImageView) bindings[5], (android.widget.ImageView) bindings[1],
                (android.widget.FrameLayout) bindings[4], (android.widget.TextView) bindings[3],
                (android.widget.TextView) bindings[2]);
        // These three views receive bound values, so their binding tags are cleared.
        this.iconImage.setTag(null);
        this.universityText.setTag(null);
        this.handleNameText.setTag(null);
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void setUserInfo(@Nullable app.assignment.model.UserProfile the_UserInfo) {
        // The profile is stored before the flag is set and the rebind requested, so the scheduled
        // pass reads this profile.
        this.userInfo = the_UserInfo;
        synchronized (this) {
            mDirtyFlags |= 1;
        }
        // binding id of the userInfo variable
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Copying and clearing happen in one locked step, so a setUserInfo made during the
            // pass stays pending.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String iconUrl = null;
        java.lang.String universityStr = null;
        java.lang.String handleName = null;
        app.assignment.model.UserProfile userInfoUniversity = userInfo;

        // A null profile leaves all three values null: both texts are cleared and a null URL is
        // passed to the image loader.
        if ((dirtyFlags & 0x3L) != 0 && userInfoUniversity != null) {
            universityStr = userInfoUniversity.univ_name;
            iconUrl = userInfoUniversity.icon_url;
            handleName = userInfoUniversity.handle_name;
        }
        // batch finished
        if ((dirtyFlags & 0x3L) != 0) {
            // Example: after setUserInfo alone the flags are 1, and 1 & 0x3 = 1, so the icon and
            // both texts are rewritten together.
            app.util.StringUtils.loadImageWithPlaceholder(this.iconImage, iconUrl,
                    getDrawableFromResource(this.iconImage, R.drawable.icon_default_user));
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.universityText, universityStr);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.handleNameText, handleName);
        }
    }
}
