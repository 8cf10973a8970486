/*
 * Declares the view fields of a friend profile layout and the UserProfile it shows, which a
 * concrete binding stores through setFriend. bind attaches a binding to a view that is already
 * inflated instead of inflating a new one.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.assignment.model.UserProfile;

import com.caldaza.R;

public abstract class FriendUserBinding extends ViewDataBinding{
    /**
     * Starts as null and holds whatever setFriend last stored.
     */
    public UserProfile mFriend;
    public final Button saveButton;
    public final ImageView avatarImage;
    public final TextView nameText;
    public final TextView idText;
    public final TextView statusText;
    public final TextView detailText;
  public FriendUserBinding(Object bindingComponent, View root, int localFieldCount
          , Button rightButton, ImageView refresh, ImageView avatar, FrameLayout status, TextView name
          , TextView id, TextView statusCaption, TextView statusText
      ) {
    super(bindingComponent, root, localFieldCount);
      this.saveButton = rightButton;
      this.avatarImage = avatar;
      this.nameText = name;
      this.idText = id;
      // The statusCaption view is kept as statusText and the statusText view as detailText, so the
      // field names differ from the parameter names.
      this.statusText = statusCaption;
      this.detailText = statusText;
  }
  public static FriendUserBinding bind(View root) {
    // Binds a view already inflated from fragment_friend_user with the default binding component;
    // the cast holds only for a view of that layout.
    return (FriendUserBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), root, R.layout.fragment_friend_user);
  }
  public abstract void setFriend(UserProfile friend);
}
