/*
 * Abstract holder for the default toolbar layout, keeping its back button, title text and Toolbar
 * view. The register, skin, takeover and teachers bindings include it as a contained toolbar
 * binding.
 */
package app.ui.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class ToolbarDefaultBinding extends ViewDataBinding {
    public final android.widget.Button backButton;
    public final android.widget.TextView titleText;
    public final androidx.appcompat.widget.Toolbar toolbarView;
    public ToolbarDefaultBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.Button backButton
        , android.widget.TextView titleText
        , androidx.appcompat.widget.Toolbar toolbarView
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.backButton = backButton;
        this.titleText = titleText;
        this.toolbarView = toolbarView;
    }
}
