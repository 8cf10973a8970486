/*
 * Abstract binding for the friend screen layout, holding two buttons, a friend ListView, a
 * background image and an included title toolbar binding. bind() resolves the binding through the
 * default DataBindingComponent for fragment_friend and casts the result.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;

import androidx.databinding.ViewDataBinding;

import com.caldaza.R;

public abstract class FragmentFriendBinding extends ViewDataBinding {
    public final Button btnRequestPush;

    public final Button btnSearch;

    public final ListView friendList;

    public final ImageView imgFriendListBg;

    public final AbstractTitleToolbarBinding toolbarMenu;

    public FragmentFriendBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                Button btnRequestPush,
                                Button btnSearch,
                                ListView friendList,
                                ImageView imgFriendListBg,
                                AbstractTitleToolbarBinding toolbarMenu
                                ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnRequestPush = btnRequestPush;
        this.btnSearch = btnSearch;
        this.friendList = friendList;
        this.imgFriendListBg = imgFriendListBg;
        this.toolbarMenu = toolbarMenu;
        // register this binding as the container of the included toolbar
        ViewDataBinding containedBinding = this.toolbarMenu;
        // A null toolbar is skipped; otherwise this binding becomes the container of the included
        // one, so rebinds the toolbar requests are routed through this binding's pass.
        if (containedBinding != null) {
            setContainedBinding(containedBinding);
        }
    }

    public static FragmentFriendBinding bind(View view) {
        return (FragmentFriendBinding) ViewDataBinding.bind(androidx.databinding.DataBindingUtil.getDefaultComponent(), view, R.layout.fragment_friend);
    }
}
