/*
 * Abstract binding for the widget_banner_view layout that stores its icon ImageView and container
 * LinearLayout. The static inflate method inflates that layout with the default
 * DataBindingComponent and casts the result to this type.
 */
package app.ui.binding;

import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.caldaza.R;

public abstract class WidgetBannerBinding extends ViewDataBinding {
    public final android.widget.ImageView icon;
    public final android.widget.LinearLayout container;

    public WidgetBannerBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.ImageView icon
        , android.widget.LinearLayout container
        , android.widget.TextView text
        ) {
        super(_bindingComponent, _root, _localFieldCount
        );
        this.icon = icon;
        this.container = container;
    }
    /**
     * When attachToRoot is true the inflated view is added to root; otherwise root only supplies
     * its layout parameters.
     */
    public static WidgetBannerBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        return (WidgetBannerBinding) ViewDataBinding.inflateInternal(inflater, R.layout.widget_banner_view, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
}
