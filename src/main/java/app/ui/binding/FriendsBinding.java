/*
 * Exposes a friends screen's list view, a LinearLayout and an included default toolbar binding as
 * final fields. Each is set once by the implementing class's constructor.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class FriendsBinding extends ViewDataBinding {
    public FriendsBinding(Object bindingComponent, View root, int localFieldCount
        , android.widget.ListView friendList
        , android.widget.ProgressBar loadingSpinner
        , android.widget.LinearLayout loadingContainer
        , app.ui.binding.ToolbarDefaultBinding toolbarDefault
    ) {
        super(bindingComponent, root, localFieldCount);
        this.friendList = friendList;
        this.loadingContainer = loadingContainer;
        this.toolbarDefault = toolbarDefault;
        // Makes the toolbar a contained binding, so its rebind requests are forwarded here rather
        // than run on their own.
        setContainedBinding(this.toolbarDefault);
    }
    @NonNull
    public final android.widget.ListView friendList;
    @NonNull
    public final android.widget.LinearLayout loadingContainer;
    @NonNull
    public final app.ui.binding.ToolbarDefaultBinding toolbarDefault;
}
