/*
 * Abstract holder for a dialog layout bound to a FriendSearchType item. It keeps the icon view and
 * two text views that a subclass fills from that item, and leaves setItem to the subclass.
 */
package app.ui.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import app.model.type.FriendSearchType;

public abstract class DialogBaseBinding extends ViewDataBinding {
    public FriendSearchType item;
    public final android.widget.ImageView iconView;
    public final android.widget.TextView titleText;
    public final android.widget.TextView messageText;
    public DialogBaseBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.ImageView arrow
        , android.widget.ImageView iconView
        , android.widget.TextView titleText
        , android.widget.TextView messageText
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.iconView = iconView;
        this.titleText = titleText;
        this.messageText = messageText;
    }
    public abstract void setItem(FriendSearchType item);
}
