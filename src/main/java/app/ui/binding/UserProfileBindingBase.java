/*
 * Abstract base for a user profile layout. It holds the icon image, university text and handle
 * name views, plus a public UserProfile field, and each subclass implements setUserInfo to supply
 * the profile.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.databinding.ViewDataBinding;
import app.assignment.model.UserProfile;

public abstract class UserProfileBindingBase extends ViewDataBinding {

    public final
    ImageView iconImage;
    public final
    TextView universityText;
    public UserProfile userInfo;
    public final
    TextView handleNameText;

    public UserProfileBindingBase(Object bindingComponent, View root, int localFieldCount, ImageView backgroundImage, ImageView iconImage, FrameLayout iconLayout, TextView universityText, TextView handleNameText) {
        super(bindingComponent, root, localFieldCount);
        this.iconImage = iconImage;
        this.universityText = universityText;
        this.handleNameText = handleNameText;
    }

    /**
     * Each implementation decides how the profile is stored and when the views are rebound.
     */
    public abstract void setUserInfo(UserProfile userProfile);
}
