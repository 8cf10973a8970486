/*
 * Abstract holder for the takeover form. It keeps the takeover button, the nickname and
 * school-name fields and the included default toolbar binding; a subclass maps the views and
 * passes them in constructor order.
 */
package app.ui.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class TakeoverBaseBinding extends ViewDataBinding {
    public final android.widget.Button takeoverButton;
    public final android.widget.EditText nicknameEdit;
    public final android.widget.EditText schoolNameEdit;
    public final app.ui.binding.ToolbarDefaultBinding toolbar;
    public TakeoverBaseBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.TextView attentionText
        , android.widget.Button takeoverButton
        , android.widget.EditText nicknameEdit
        , android.widget.EditText schoolNameEdit
        , android.widget.ProgressBar takeoverProgress
        , app.ui.binding.ToolbarDefaultBinding toolbar
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.takeoverButton = takeoverButton;
        this.nicknameEdit = nicknameEdit;
        this.schoolNameEdit = schoolNameEdit;
        this.toolbar = toolbar;
        // The toolbar becomes a contained binding only when it was mapped; a null include is left
        // unlinked.
        if(this.toolbar != null) {
            setContainedBinding(this.toolbar);
        }
    }
}
