/*
 * Exposes the friend list screen's list view, a text view and an included default toolbar binding
 * as final fields. A static bind method turns an already inflated fragment_friend_activate view
 * into this binding through the library's default binding component.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.caldaza.R;

/**
 * 友達一覧画面
 */
public abstract class FriendActivateBinding extends ViewDataBinding {
    public FriendActivateBinding(Object bindingComponent, View root, int localFieldCount
        , android.widget.ListView friendList
        , android.widget.TextView friendNothing
        , app.ui.binding.ToolbarDefaultBinding toolbarDefault
    ) {
        super(bindingComponent, root, localFieldCount);
        this.friendList = friendList;
        this.friendNothing = friendNothing;
        this.toolbarDefault = toolbarDefault;
        // Registers the toolbar as contained, so its rebind requests go through this binding.
        setContainedBinding(this.toolbarDefault);
    }
    @NonNull
    public final android.widget.ListView friendList;
    @NonNull
    public final android.widget.TextView friendNothing;
    @NonNull
    public final app.ui.binding.ToolbarDefaultBinding toolbarDefault;
    /**
     * Binds the view as the fragment_friend_activate layout using the default component, then
     * casts the result to this type.
     */
    @NonNull
    public static FriendActivateBinding bind(@NonNull View view) {
        return (FriendActivateBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.fragment_friend_activate);
    }
}
