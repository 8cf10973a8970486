/*
 * Abstract binding for a toolbar layout; of the back button, help text, title and Toolbar passed
 * to the constructor, it keeps the Toolbar as a final field.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;

public abstract class ToolbarBaseBinding extends ViewDataBinding {
    public final Toolbar toolbar;

    public ToolbarBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                Button btnBack,
                                TextView helpText,
                                TextView title,
                                Toolbar toolbar
                                ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.toolbar = toolbar;
    }

}
