/*
 * Exposes a Button, a LinearLayout and an included default toolbar binding as final fields,
 * assigned once by the implementing class's constructor.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class SaveButtonBinding extends ViewDataBinding {
    public SaveButtonBinding(Object bindingComponent, View root, int localFieldCount
        , android.widget.Button saveButton
        , android.widget.LinearLayout buttonContainer
        , app.ui.binding.ToolbarDefaultBinding toolbarDefault
    ) {
        super(bindingComponent, root, localFieldCount);
        this.saveButton = saveButton;
        this.buttonContainer = buttonContainer;
        this.toolbarDefault = toolbarDefault;
        // Registers the toolbar as contained, so its rebind requests are routed through this
        // binding.
        setContainedBinding(this.toolbarDefault);
    }
    @NonNull
    public final android.widget.Button saveButton;
    @NonNull
    public final android.widget.LinearLayout buttonContainer;
    @NonNull
    public final app.ui.binding.ToolbarDefaultBinding toolbarDefault;
}
