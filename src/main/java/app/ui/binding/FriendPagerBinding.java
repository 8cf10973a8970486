package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.caldaza.R;
import com.google.android.material.tabs.TabLayout;

/**
 * Base for the friend pager screen: the tabs, the line under them, the pager with the friend lists
 * and the included default toolbar.
 */
public abstract class FriendPagerBinding extends ViewDataBinding {
    @NonNull
    public final View line;
    @NonNull
    public final ViewPager friendList;
    /**
     * The tab strip; it shows the pages of friendList.
     */
    @NonNull
    public final TabLayout tabs;
    @Nullable
    public final ToolbarDefaultBinding toolbarInclude;

    /**
     * The order is line, pager, tabs, toolbar, matched by position.
     */
    public FriendPagerBinding(@Nullable Object _bindingComponent, @NonNull View _root, int _localFieldCount
            , View line
            , ViewPager friendList
            , TabLayout tabs
            , ToolbarDefaultBinding toolbarInclude
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.line = line;
        this.friendList = friendList;
        this.tabs = tabs;
        this.toolbarInclude = toolbarInclude;
        // Makes this binding the parent of the toolbar's, so they rebind together.
        setContainedBinding(this.toolbarInclude);
    }

    public static FriendPagerBinding bind(@NonNull View view) {
        // The cast assumes the view was inflated from fragment_friend_pager.
        return (FriendPagerBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, R.layout.fragment_friend_pager);
    }
}
