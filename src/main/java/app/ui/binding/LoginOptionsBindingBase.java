/*
 * Abstract base that holds a layout's primary button, message text and secondary button as public
 * final fields. They are assigned once in the constructor from views the subclass has mapped.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import androidx.databinding.ViewDataBinding;

public abstract class LoginOptionsBindingBase extends ViewDataBinding {

    public final
    Button primaryButton;
    public final
    TextView messageText;
    public final
    Button secondaryButton;

    public LoginOptionsBindingBase(Object bindingComponent, View root, int localFieldCount, Button primaryButton, TextView headerText, TextView messageText, Button secondaryButton) {
        super(bindingComponent, root, localFieldCount);
        this.primaryButton = primaryButton;
        this.messageText = messageText;
        this.secondaryButton = secondaryButton;
    }
}
