/*
 * Abstract binding for a screen with a submit Button, two Spinners and an included default
 * toolbar, each stored as a public final field. A non-null toolbar binding is registered with
 * setContainedBinding once the fields are assigned, and a null one is stored without registration.
 */
package app.ui.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class SpinnerSelectBinding extends ViewDataBinding {
    public final android.widget.Button submitButton;
    public final android.widget.Spinner spinnerFirst;
    public final android.widget.Spinner spinnerSecond;
    public final app.ui.binding.ToolbarDefaultBinding toolbarDefault;

    public SpinnerSelectBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.Button submitButton
        , android.widget.Spinner spinnerFirst
        , android.widget.Spinner spinnerSecond
        , app.ui.binding.ToolbarDefaultBinding toolbarDefault
        ) {
        super(_bindingComponent, _root, _localFieldCount
        );
        this.submitButton = submitButton;
        this.spinnerFirst = spinnerFirst;
        this.spinnerSecond = spinnerSecond;
        this.toolbarDefault = toolbarDefault;
        // the included toolbar binding is contained in this one
        if (toolbarDefault != null) {
            setContainedBinding(this.toolbarDefault);
        }
    }
}
