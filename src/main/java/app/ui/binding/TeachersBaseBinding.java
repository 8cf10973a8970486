/*
 * Abstract holder for the teachers form that keeps only the included default toolbar binding, and
 * links it as a contained binding when it is present.
 */
package app.ui.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class TeachersBaseBinding extends ViewDataBinding {
    public final app.ui.binding.ToolbarDefaultBinding toolbar;
    public TeachersBaseBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.Button saveButton
        , app.ui.binding.ToolbarDefaultBinding toolbar
        , android.widget.EditText txtTeachers1
        , android.widget.EditText txtTeachers2
        , android.widget.EditText txtTeachers3
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.toolbar = toolbar;
        if(this.toolbar != null) {
            setContainedBinding(this.toolbar);
        }
    }
}
