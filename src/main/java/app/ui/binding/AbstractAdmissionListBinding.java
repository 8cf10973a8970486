/*
 * Holds the views of the admission list screen for data binding: the list of years and the
 * nullable included toolbar binding.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

/**
 * Base for the admission list screen: the list of admission years plus the included default
 * toolbar.
 */
public abstract class AbstractAdmissionListBinding extends ViewDataBinding {
    @NonNull
    public final ListView admissionList;
    @Nullable
    public final ToolbarDefaultBinding toolbarInclude;

    public AbstractAdmissionListBinding(@Nullable Object _bindingComponent, @NonNull View _root, int _localFieldCount, ListView admissionList, ToolbarDefaultBinding toolbarInclude) {
        super(_bindingComponent, _root, _localFieldCount);
        this.admissionList = admissionList;
        this.toolbarInclude = toolbarInclude;
        // Links the included toolbar binding to this one so that its bindings run together with
        // this binding's.
        setContainedBinding(this.toolbarInclude);
    }
}
