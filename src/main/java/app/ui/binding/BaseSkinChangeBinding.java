/*
 * Exposes three buttons and an included default toolbar binding of the skin change screen as final
 * fields set by the subclass constructor. The static bind method builds the binding for the
 * fragment_skin_change layout from a view that is already inflated.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.caldaza.R;

/**
 * Base binding for the skin change screen
 */
public abstract class BaseSkinChangeBinding extends ViewDataBinding {
    // views
    @NonNull
    public final android.widget.Button firstButton;
    @NonNull
    public final android.widget.Button secondButton;
    @NonNull
    public final android.widget.Button thirdButton;
    @Nullable
    public final app.ui.binding.ToolbarDefaultBinding toolbar;

    /**
     * Sets up binding for this View
     */
    public BaseSkinChangeBinding(Object bindingComponent, View view, int localFieldCount, android.widget.Button _bindingFirstButton, android.widget.Button _bindingSecondButton, android.widget.Button _bindingThirdButton, app.ui.binding.ToolbarDefaultBinding _bindingToolbar) {
        super(bindingComponent, view, localFieldCount);
        this.firstButton = _bindingFirstButton;
        this.secondButton = _bindingSecondButton;
        this.thirdButton = _bindingThirdButton;
        this.toolbar = _bindingToolbar;
        // Ties the toolbar binding to this one as its container, so the toolbar is rebound
        // together with this screen.
        setContainedBinding(this.toolbar);
    }
    @NonNull
    public static BaseSkinChangeBinding bind(@NonNull View view) {
        // The cast throws ClassCastException if the binding built for this layout is of another
        // type.
        return (BaseSkinChangeBinding)ViewDataBinding.bind(androidx.databinding.DataBindingUtil.getDefaultComponent(), view, R.layout.fragment_skin_change);
    }
}
