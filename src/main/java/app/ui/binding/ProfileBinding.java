/*
 * Abstract binding for a row with an icon ImageView and a label TextView, exposing both views and
 * the SkinListResponse.SkinLink item they show; subclasses supply setItem.
 */
package app.ui.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class ProfileBinding extends ViewDataBinding {
    public final android.widget.ImageView icon;
    public final android.widget.TextView label;
    public app.model.SkinListResponse.SkinLink item;

    public ProfileBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.ImageView icon
        , android.widget.TextView label
        ) {
        super(_bindingComponent, _root, _localFieldCount
        );
        this.icon = icon;
        this.label = label;
    }
    public abstract void setItem(app.model.SkinListResponse.SkinLink Item);
}
