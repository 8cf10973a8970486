package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

/**
 * Base binding for a toolbar with a navigation button and a title
 */
public abstract class BaseToolbarBinding extends ViewDataBinding {
    // views
    @NonNull
    public final android.widget.ImageButton navButton;
    @NonNull
    public final android.widget.TextView titleText;
    /**
     * The toolbar widget may be absent in some layout variants, so it is nullable.
     */
    @Nullable
    public final androidx.appcompat.widget.Toolbar toolbar;

    /**
     * Sets up binding for this View
     */
    public BaseToolbarBinding(Object bindingComponent, View view, int localFieldCount, android.widget.ImageButton _bindingNavButton, android.widget.TextView _bindingTitleText, androidx.appcompat.widget.Toolbar _bindingToolbar) {
        // No contained binding is registered; this base holds views only.
        super(bindingComponent, view, localFieldCount);
        this.navButton = _bindingNavButton;
        this.titleText = _bindingTitleText;
        this.toolbar = _bindingToolbar;
    }

}
