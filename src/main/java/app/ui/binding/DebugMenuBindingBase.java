/*
 * Abstract base that holds a layout's title text, action button and description text views as
 * public final fields. The subclass constructor sets them once, after mapping the view tree.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import androidx.databinding.ViewDataBinding;

public abstract class DebugMenuBindingBase extends ViewDataBinding {

    public final
    TextView titleText;
    public final
    Button actionButton;
    public final
    TextView descriptionText;

    public DebugMenuBindingBase(Object bindingComponent, View root, int localFieldCount, TextView titleText, Button actionButton, TextView descriptionText) {
        super(bindingComponent, root, localFieldCount);
        this.titleText = titleText;
        this.actionButton = actionButton;
        this.descriptionText = descriptionText;
    }
}
