/*
 * Binds a user profile to a friend row: the icon URL is loaded into the profile image and the
 * handle name is set on the name text. setViewModel stores the profile and sets bit 0,
 * invalidateAll sets bit 1, and each requests a rebind. executeBindings takes and clears the flags
 * under the lock and reapplies both values whenever either bit was set. The row observes no
 * fields, so onFieldChange always returns false.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.util.StringUtils;
import app.assignment.model.UserProfile;

import androidx.databinding.adapters.TextViewBindingAdapter;

import com.caldaza.R;

public class FriendItemBinding extends AbstractUserBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    // bit 0: view model changed, bit 1: full rebind requested
    public long mDirtyFlags = -1L;
    @NonNull
    public final RelativeLayout mboundView0;

    static {
        // Slots 3 to 9 are views found by id. Slots 1 and 2 (image and name) are found by binding
        // tag, and slot 0 is the root, which makes ten slots in all.
        sViewsWithIds.put(R.id.friend_icon_panel, 3);
        sViewsWithIds.put(R.id.arrow, 4);
        sViewsWithIds.put(R.id.take_course_num_panel, 5);
        sViewsWithIds.put(R.id.txt_take_course_num, 6);
        sViewsWithIds.put(R.id.friend_num_panel, 7);
        sViewsWithIds.put(R.id.txt_friend_num, 8);
        sViewsWithIds.put(R.id.img_chip_friend, 9);
    }

    public FriendItemBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }

    private FriendItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are passed in the superclass parameter order, not slot order, so any new view must
        // be inserted where that constructor expects it.
        super(bindingComponent, root, 0, (ImageView) bindings[4], (ImageView) bindings[1], (FrameLayout) bindings[3], (LinearLayout) bindings[7], (TextView) bindings[2], (ImageView) bindings[9], (LinearLayout) bindings[5], (TextView) bindings[8], (TextView) bindings[6]);
        this.imageProfile.setTag(null);
        this.textName.setTag(null);
        this.mboundView0 = (RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void setViewModel(@Nullable UserProfile ViewModel) {
        this.mViewModel = ViewModel;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        UserProfile viewModel = mViewModel;
        // Both stay null when no profile is set, so a cleared row passes null to the image loader
        // and to the text adapter.
        String viewModelHandleName = null;
        String viewModelIconUrl = null;

        // For example, after setViewModel the flags are 0x1, and 0x1 & 0x3 is nonzero, so both
        // views are refreshed.
        if ((dirtyFlags & 0x3L) != 0) {
            if (viewModel != null) {
                viewModelIconUrl = viewModel.icon_url;
                viewModelHandleName = viewModel.handle_name;
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            StringUtils.loadImage(this.imageProfile, viewModelIconUrl);
            TextViewBindingAdapter.setText(this.textName, viewModelHandleName);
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
}
