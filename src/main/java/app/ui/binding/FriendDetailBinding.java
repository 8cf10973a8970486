/*
 * Holds the views of a friend detail layout and a bound UserProfile variable; the frame layout
 * argument is not stored, and setUser is left to subclasses.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import app.assignment.model.UserProfile;

public abstract class FriendDetailBinding extends ViewDataBinding {

    /**
     * Bound variable; unlike the view fields it is mutable and starts as null.
     */
    public UserProfile mUser;
    public final Button mFirstButton;
    public final Button mSecondButton;
    public final ImageView mImage;
    public final TextView mNameText;
    public final TextView mHandleText;

    public FriendDetailBinding(Object bindingComponent, View root, int localFieldCount
        , Button btnFirst
        , Button btnSecond
        , ImageView imgIcon
        , FrameLayout txtFriendNum
        , TextView txtFullName
        , TextView txtHandleName
        ) {
        super(bindingComponent, root, localFieldCount);
        this.mFirstButton = btnFirst;
        this.mSecondButton = btnSecond;
        this.mImage = imgIcon;
        this.mNameText = txtFullName;
        this.mHandleText = txtHandleName;
    }

    public abstract void setUser(UserProfile user);
}
