/*
 * Abstract binding for a profile row with an avatar image, name text and detail text, bound to a
 * MenuItem2 that subclasses supply through setProfile.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import app.model.MenuItem2;

public abstract class ProfileItemBaseBinding extends ViewDataBinding {
    public final ImageView avatar;

    public final TextView detailText;

    public final TextView nameText;

    /**
     * Current bound item, held in a plain public field; assigning it directly does not schedule a
     * rebind.
     */
    public MenuItem2 profile;

    public ProfileItemBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                ImageView avatar,
                                TextView nameText,
                                TextView detailText
                                ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.avatar = avatar;
        this.nameText = nameText;
        this.detailText = detailText;
    }

    public abstract void setProfile(MenuItem2 Profile);
}
