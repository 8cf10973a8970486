/*
 * Base holder for a title bar made of a back button, title and subtitle texts, and a Toolbar, all
 * stored as final fields.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;

public abstract class TitleBarBinding extends ViewDataBinding {

    @NonNull
    public final Button backButton;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final TextView subtitleText;
    @NonNull
    public final Toolbar toolbar;

    /**
     * Stores each view once. The two TextView parameters share a type, so a subclass passing title
     * and subtitle in swapped order would compile but show the text in the wrong view.
     */
    public TitleBarBinding(@Nullable Object _bindingComponent, @NonNull View _root, int _localFieldCount, Button backButton, TextView titleText, TextView subtitleText, Toolbar toolbar) {
        super(_bindingComponent, _root, _localFieldCount);
        this.backButton = backButton;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.toolbar = toolbar;
    }
}
