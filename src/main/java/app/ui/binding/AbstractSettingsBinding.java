/*
 * Holds the views of a settings screen: two switches, two buttons, a title, an icon, a root
 * layout, an edit text, a progress bar and an included toolbar binding. The constructor takes a
 * longer argument list than the fields it fills. It stores the views in the order they are given,
 * then registers the toolbar binding as a child. Callers must match that order exactly.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.SwitchCompat;
import androidx.databinding.ViewDataBinding;

public abstract class AbstractSettingsBinding extends ViewDataBinding {

    @NonNull
    public final SwitchCompat switchPrivate;
    @NonNull
    public final SwitchCompat switchPublic;
    @NonNull
    public final Button buttonSave;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final ImageView imageIcon;
    @NonNull
    public final RelativeLayout layoutRoot;
    @NonNull
    public final EditText editText;
    @NonNull
    public final ProgressBar progressBar;
    @NonNull
    public final Button buttonAction;
    /**
     * The one field that may be null; it is checked before being registered with
     * setContainedBinding.
     */
    public final ToolbarDefaultBinding toolbarInclude;

    /**
     * Several arguments share a type, so their order alone decides the fields: the first
     * SwitchCompat becomes switchPrivate and the second switchPublic; the Button before the image
     * goes to buttonSave and the Button after the progress bar goes to buttonAction.
     */
    public AbstractSettingsBinding(Object _bindingComponent, View _root, int _localFieldCount
        , SwitchCompat switchPrivate
        , SwitchCompat switchPublic
        , Button buttonSave
        , TextView titleText
        , ImageView imageIcon
        , RelativeLayout layoutRoot
        , TextView hintText
        , EditText editText
        , ProgressBar progressBar
        , Button buttonAction
        , TextView captionText
        , ImageButton buttonIcon
        , ToolbarDefaultBinding toolbarInclude
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.switchPrivate = switchPrivate;
        this.switchPublic = switchPublic;
        this.buttonSave = buttonSave;
        this.titleText = titleText;
        this.imageIcon = imageIcon;
        this.layoutRoot = layoutRoot;
        this.editText = editText;
        this.progressBar = progressBar;
        this.buttonAction = buttonAction;
        this.toolbarInclude = toolbarInclude;
        // link the included toolbar back to this binding
        ViewDataBinding included = this.toolbarInclude;
        // Registration is skipped when no toolbar binding is passed, which keeps
        // setContainedBinding from getting null.
        if (included != null) {
            setContainedBinding(included);
        }
    }

}
