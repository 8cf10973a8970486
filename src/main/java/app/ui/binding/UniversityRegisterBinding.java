/*
 * Fills one university row from a University, showing its title and a formatted user count.
 * setUser stores the object, sets dirty bit 0x1 and requests a rebind. executeBindings reads the
 * title and user_num, formats the count with a string resource and writes both texts. No listener
 * is registered on the University, so changes inside it show only after setUser is called again or
 * the binding is invalidated.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import androidx.databinding.adapters.TextViewBindingAdapter;
import app.model.UniversityResponse.University;

import com.caldaza.R;

public class UniversityRegisterBinding extends CellUniversityBinding {

    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;
    static {
        // Both tables are null, so mapBindings finds the views by their tags alone.
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    public final RelativeLayout mRoot;

    public UniversityRegisterBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Three slots: index 0 is the root, index 2 is the title and index 1 is the user count
        // text.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private UniversityRegisterBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (TextView) bindings[2]
                , (TextView) bindings[1]
        );
        this.mRoot = (RelativeLayout) bindings[0];
        this.mRoot.setTag(null);
        // Clears the tags on the two bound texts after they have been used for lookup.
        this.titleText.setTag(null);
        this.userCountText.setTag(null);
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        // Sets the flags to 0x2, so the first pass writes both texts even when no university has
        // been set.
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
        // Always false, because setUser stores the object without registering a listener on it.
        return false;
    }

    @Override
    public void setUser(@Nullable University User) {
        // The object is stored as given; changes made to it later are not watched.
        this.mUser = User;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String userTitle = null;
        java.lang.String userNum = null;
        University User = mUser;
        java.lang.String userRegisterUniversityNum = null;

        // Mask 0x3 covers the setUser bit 0x1 and the invalidateAll bit 0x2; for example, flags
        // 0x2 after construction pass this check.
        if ((dirtyFlags & 0x3L) != 0) {
                if (User != null) {
                    // read user.title
                    userTitle = User.title;
                    // read user.user_num
                    userNum = User.user_num;
                }

                // The string resource is formatted even when User is null; userNum is then passed
                // to the format as null.
                userRegisterUniversityNum = this.userCountText.getResources().getString(R.string.msg_register_university_num, userNum);
        }
        // Both texts are written in the same pass, so the title and count always come from the
        // same University.
        if ((dirtyFlags & 0x3L) != 0) {
            TextViewBindingAdapter.setText(this.titleText, userTitle);
            TextViewBindingAdapter.setText(this.userCountText, userRegisterUniversityNum);
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
}
