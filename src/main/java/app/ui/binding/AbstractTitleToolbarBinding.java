/*
 * Holds the back button, title text and Toolbar of a toolbar layout. It includes no other layout,
 * so the constructor only forwards the base arguments and stores the three views.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;

public abstract class AbstractTitleToolbarBinding extends ViewDataBinding {

    @NonNull
    public final Button buttonBack;
    @NonNull
    public final TextView textTitle;
    @NonNull
    public final Toolbar toolbar;

    /**
     * No child binding is registered here, unlike the screen bindings that include a toolbar.
     */
    public AbstractTitleToolbarBinding(Object _bindingComponent, View _root, int _localFieldCount
        , Button buttonBack
        , TextView textTitle
        , Toolbar toolbar
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.buttonBack = buttonBack;
        this.textTitle = textTitle;
        this.toolbar = toolbar;
    }

}
