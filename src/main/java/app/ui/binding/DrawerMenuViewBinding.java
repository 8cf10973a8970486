/*
 * Exposes the views of the drawer menu widget layout as final fields and can inflate that layout
 * directly. The constructor keeps nine of the eleven views it is given and does not store the
 * avatar frame or the flexbox block. inflate goes through ViewDataBinding.inflateInternal with the
 * default binding component, so the data binding framework picks the concrete class for
 * widget_drawer_menu_view.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.flexbox.FlexboxLayout;
import com.caldaza.R;
import com.caldaza.ui.widget.MeasureListView;
import com.caldaza.ui.widget.drawer.MenuBannerView;

public abstract class DrawerMenuViewBinding extends ViewDataBinding {

    public final MenuBannerView mBanner;
    public final FrameLayout mMenuContainer;
    public final TextView mName;
    public final TextView mSubtitle;
    public final MeasureListView mList;
    public final RelativeLayout mHeader;
    public final TextView mVersionText;
    public final ImageView mAvatar;
    public final TextView mLogoutText;

    public DrawerMenuViewBinding(Object bindingComponent, View root, int localFieldCount
        , MenuBannerView banner
        , FrameLayout flexboxContainer
        , TextView menuName
        , TextView menuSubtitle
        , MeasureListView menuView
        , RelativeLayout header
        , TextView menuListVerTxt
        , ImageView menuListAvatarIcon
        , FrameLayout menuListAvatar
        , TextView menuListConfigText
        , FlexboxLayout menuListConfigBlock
        ) {
        super(bindingComponent, root, localFieldCount);
        this.mBanner = banner;
        // mMenuContainer holds the FrameLayout passed as flexboxContainer, not the FlexboxLayout
        // argument.
        this.mMenuContainer = flexboxContainer;
        this.mName = menuName;
        this.mSubtitle = menuSubtitle;
        this.mList = menuView;
        this.mHeader = header;
        this.mVersionText = menuListVerTxt;
        this.mAvatar = menuListAvatarIcon;
        this.mLogoutText = menuListConfigText;
    }

    /**
     * The layout resource decides which concrete binding the framework builds, which is why the
     * cast holds; attachToRoot is passed through unchanged.
     */
    public static DrawerMenuViewBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return (DrawerMenuViewBinding) ViewDataBinding.inflateInternal(inflater, R.layout.widget_drawer_menu_view,
                root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
}
