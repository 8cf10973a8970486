/*
 * Abstract binding for a help toolbar layout, storing its back button, help text, title and
 * Toolbar as final fields; it declares no bindable variables.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;

public abstract class HelpToolbarBaseBinding extends ViewDataBinding {
    public final Button btnBack;

    public final TextView helpText;

    public final TextView title;

    /**
     * In HelpToolbarBinding this is the layout root, mapped to slot 0.
     */
    public final Toolbar toolbar;

    public HelpToolbarBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                Button btnBack,
                                TextView helpText,
                                TextView title,
                                Toolbar toolbar
                                ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnBack = btnBack;
        this.helpText = helpText;
        this.title = title;
        this.toolbar = toolbar;

    }
}
