/*
 * Base holder for a friend selection screen with a list and an included default toolbar, plus a
 * static entry point that binds an existing view.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.caldaza.R;

public abstract class FriendSearchSelectBinding extends ViewDataBinding {
    @NonNull
    public final ListView listCourse;
    @Nullable
    public final ToolbarDefaultBinding toolbarInclude;

    public FriendSearchSelectBinding(@Nullable Object _bindingComponent, @NonNull View _root, int _localFieldCount, ListView listCourse, ToolbarDefaultBinding toolbarInclude) {
        super(_bindingComponent, _root, _localFieldCount);
        this.listCourse = listCourse;
        this.toolbarInclude = toolbarInclude;
        setContainedBinding(this.toolbarInclude);
    }

    /**
     * Binds an already inflated view with the default binding component and the
     * fragment_friend_search_select layout id, then casts the result to this type. The view must
     * come from that layout for the cast to hold.
     */
    public static FriendSearchSelectBinding bind(@NonNull View view) {
        return (FriendSearchSelectBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, R.layout.fragment_friend_search_select);
    }
}
