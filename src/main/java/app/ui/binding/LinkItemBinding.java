package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.databinding.ViewDataBinding;

import app.model.SkinListResponse.SkinLink;

import com.caldaza.R;

/**
 * Binding for a layout whose root is a RelativeLayout holding a preview image, an included default
 * toolbar and a save button. The view array has four slots: 0 root, 1 preview image, 2 toolbar
 * include, 3 save button.
 */
public class LinkItemBinding extends SkinDesignBinding {
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;
    public final RelativeLayout rootLayout;
    public long mDirtyFlags;
    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(4);
        // The toolbar_default layout is included under the root (slot 0), and its binding lands in
        // slot 2 of the view array.
        sIncludes.setIncludes(0, new String[]{"toolbar_default"},
                new int[]{2}, new int[]{R.layout.toolbar_default});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.btn_save, 3);
    }

    public LinkItemBinding(androidx.databinding.DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 4, sIncludes, sViewsWithIds));
    }

    private LinkItemBinding(androidx.databinding.DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // The local field count of 2 matches the two cases in onFieldChange(): 0 is the toolbar binding and 1
        // is the skin. The casts rely on the slot numbers set in the static block.
        super(bindingComponent, view, 2, (Button) bindings[3], (ImageView) bindings[1], (ToolbarDefaultBinding) bindings[2]);
        // All bits are set until invalidateAll() replaces them with the initial-bind flag, so the first pass
        // treats everything as dirty.
        mDirtyFlags = -1L;
        this.previewImage.setTag(null);
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        // The root view is tagged with this binding so that a later lookup on the view finds this
        // same object.
        view.setTag(androidx.databinding.library.R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void setSkin(SkinLink skin) {
        // The skin is registered as local field 1 before it is stored, so changes to it reach onFieldChange()
        // with localFieldId 1.
        updateRegistration(1, skin);
        this.skin = skin;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 : {
                ToolbarDefaultBinding toolbarBinding = (ToolbarDefaultBinding) object;
                return onToolbarChanged(fieldId);
            }
            case 1 : {
                SkinLink item = (SkinLink) object;
                return onItemChanged(fieldId);
            }
        }
        return false;
    }
    public final boolean onItemChanged(int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0x2L;
                }
                return true;
            }
            // Field id 10 sets flag 0x4. That is still inside the 0xe mask executeBindings() checks, so the
            // preview reloads.
            case 10: {
                synchronized (this) {
                    mDirtyFlags |= 0x4L;
                }
                return true;
            }
        }
        return false;
    }
    public final boolean onToolbarChanged(int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    public void executeBindings() {
        // Flags are snapshotted and cleared under the lock. A change arriving during the bind then
        // sets fresh bits and schedules another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String skinUrl = null;
        SkinLink skin = this.skin;

        // 0xe covers the skin replaced (0x2), a skin field changed (0x4) and the initial bind
        // (0x8). Toolbar-only changes (0x1) skip the image load.
        if ((dirtyFlags & 0xeL) != 0) {


            if (skin != null) {
                // read skin == null ? null : skin.url
                skinUrl = skin.getUrl();
            }
        }
        if ((dirtyFlags & 0xeL) != 0) {
            // When skin is null, skinUrl stays null and the image helper is still called with it.
            app.util.StringUtils.loadImage(this.previewImage, skinUrl);
        }
        // The toolbar's pending bindings run after this one's, on every pass.
        executeBindingsOn(this.toolbar);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // This binding is dirty when either it or its included toolbar has pending changes.
        if (toolbar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
                // Assignment, not OR, so any earlier bits are dropped and only the initial-bind
                // flag 0x8 remains.
                mDirtyFlags = 0x8L;
        }
        toolbar.invalidateAll();
        requestRebind();
    }
}
