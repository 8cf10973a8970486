/*
 * Keeps the container layout, select button and included default toolbar binding of a selection
 * screen in public final fields, set once by the subclass constructor.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

/**
 * Base binding for a selection screen with a toolbar and a select button
 */
public abstract class BaseSelectBinding extends ViewDataBinding {
    // views
    @NonNull
    public final android.widget.LinearLayout container;
    @NonNull
    public final android.widget.Button selectButton;
    @Nullable
    public final app.ui.binding.ToolbarDefaultBinding toolbar;

    /**
     * Sets up binding for this View
     */
    public BaseSelectBinding(Object bindingComponent,View view, int localFieldCount, android.widget.ProgressBar _bindingLoadingSpinner, android.widget.LinearLayout _bindingContainer, android.widget.Button _bindingSelectButton, app.ui.binding.ToolbarDefaultBinding _bindingToolbar) {
        super(bindingComponent, view, localFieldCount);
        this.container = _bindingContainer;
        this.selectButton = _bindingSelectButton;
        this.toolbar = _bindingToolbar;
        // Marks this binding as the container of the toolbar binding, so the toolbar's pending
        // bindings run through this binding.
        setContainedBinding(this.toolbar);
    }
}
