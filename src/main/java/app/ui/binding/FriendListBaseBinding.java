/*
 * Abstract binding for the friend list layout, exposing a search button, a friend ListView and the
 * root LinearLayout as final fields.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.databinding.ViewDataBinding;

import com.caldaza.R;

public abstract class FriendListBaseBinding extends ViewDataBinding {
    public final Button btnSearch;

    public final ListView friendList;

    public final LinearLayout rootLayout;

    public FriendListBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                Button btnSearch,
                                ListView friendList,
                                ImageView imgFriendListBg,
                                LinearLayout rootLayout
                                ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnSearch = btnSearch;
        this.friendList = friendList;
        this.rootLayout = rootLayout;
    }

    public static FriendListBaseBinding bind(View view) {
        // Resolves the binding for fragment_friend_list through the default component; the cast
        // assumes the returned object is a FriendListBaseBinding.
        return (FriendListBaseBinding) ViewDataBinding.bind(androidx.databinding.DataBindingUtil.getDefaultComponent(), view, R.layout.fragment_friend_list);
    }
}
