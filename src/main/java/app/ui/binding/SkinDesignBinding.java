/*
 * Abstract holder for the skin-design layout. It keeps the design button, preview image and
 * included default toolbar binding, holds the shown skin link in a public field, and leaves
 * setSkin to a subclass.
 */
package app.ui.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import app.model.SkinListResponse;

import com.caldaza.R;

public abstract class SkinDesignBinding extends ViewDataBinding {
    public SkinListResponse.SkinLink skin;
    public final android.widget.Button designButton;
    public final android.widget.ImageView previewImage;
    public final app.ui.binding.ToolbarDefaultBinding toolbar;
    public SkinDesignBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.Button designButton
        , android.widget.ImageView previewImage
        , app.ui.binding.ToolbarDefaultBinding toolbar
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.designButton = designButton;
        this.previewImage = previewImage;
        this.toolbar = toolbar;
        if(this.toolbar != null) {
            setContainedBinding(this.toolbar);
        }
    }
    /**
     * Binds the given existing view and inflates nothing. It passes root to bind with the default
     * component and the fragment_skin_design layout, then casts the result, so a binding of
     * another type would throw ClassCastException.
     */
    public static SkinDesignBinding inflate(android.view.View root) {
        return (SkinDesignBinding)bind(androidx.databinding.DataBindingUtil.getDefaultComponent(), root, R.layout.fragment_skin_design);
    }
    public abstract void setSkin(SkinListResponse.SkinLink skin);
}
