/*
 * Base holder for a permission step screen with two permission switches, a next button, the root
 * layout and an included default toolbar.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.databinding.ViewDataBinding;

public abstract class PermissionProgressBaseBinding extends ViewDataBinding {

    @NonNull
    public final Button btnNext;
    @NonNull
    public final LinearLayout root;
    @NonNull
    public final SwitchCompat permission1Switch;
    @NonNull
    public final SwitchCompat permission2Switch;
    @Nullable
    public final ToolbarDefaultBinding toolbarInclude;

    /**
     * Stores each view in its final field and registers the toolbar as a child binding, so the
     * toolbar's rebind requests are routed through this binding. The two switches share a type, so
     * swapping them in a subclass call would compile without complaint.
     */
    public PermissionProgressBaseBinding(@Nullable Object _bindingComponent, @NonNull View _root, int _localFieldCount, Button btnNext, ProgressBar loadingSpinner, LinearLayout root, SwitchCompat permission1Switch, SwitchCompat permission2Switch, ImageView progressImage, ToolbarDefaultBinding toolbarInclude) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnNext = btnNext;
        this.root = root;
        this.permission1Switch = permission1Switch;
        this.permission2Switch = permission2Switch;
        this.toolbarInclude = toolbarInclude;
        setContainedBinding(this.toolbarInclude);
    }
}
