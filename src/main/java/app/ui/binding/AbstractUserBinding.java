/*
 * Holds the views of a user profile layout: a profile image, a name, a badge image, a count text
 * and a description. The UserProfile it shows goes in through the abstract setViewModel, which the
 * concrete class implements.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import app.assignment.model.UserProfile;

public abstract class AbstractUserBinding extends ViewDataBinding {

    /**
     * Public and non-final; setViewModel is abstract, so the implementing class decides how this
     * field is set and when the views are refreshed from it.
     */
    public UserProfile mViewModel;
    @NonNull
    public final ImageView imageProfile;
    @NonNull
    public final TextView textName;
    @NonNull
    public final ImageView imageBadge;
    @NonNull
    public final TextView textCount;
    @NonNull
    public final TextView textDesc;

    /**
     * Arguments must come in layout order, because the view fields are assigned by position among
     * several values that share a type.
     */
    public AbstractUserBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ImageView imageCover
        , ImageView imageProfile
        , FrameLayout badgeFrame
        , LinearLayout infoLayout
        , TextView textName
        , ImageView imageBadge
        , LinearLayout countLayout
        , TextView textCount
        , TextView textDesc
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.imageProfile = imageProfile;
        this.textName = textName;
        this.imageBadge = imageBadge;
        this.textCount = textCount;
        this.textDesc = textDesc;
    }
    /**
     * Accepts null, so the implementing class has to handle the case where no profile is present.
     */
    public abstract void setViewModel(@Nullable UserProfile viewModel);

}
