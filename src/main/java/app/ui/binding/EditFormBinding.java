/*
 * Base holder for a form with a name field, a university text, a graduation-year title and
 * spinner, a save button and an included default toolbar. Subclasses supply the views in
 * constructor order, and the fields never change after that.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public abstract class EditFormBinding extends ViewDataBinding {

    @NonNull
    public final EditText nameEdit;
    @NonNull
    public final TextView univText;
    @NonNull
    public final TextView gradYearTitle;
    @NonNull
    public final Button saveButton;
    @NonNull
    public final Spinner gradYearSpinner;
    @Nullable
    public final ToolbarDefaultBinding toolbarInclude;

    public EditFormBinding(@Nullable Object _bindingComponent, @NonNull View _root, int _localFieldCount, EditText nameEdit, TextView univText, TextView gradYearTitle, Button saveButton, Spinner gradYearSpinner, ToolbarDefaultBinding toolbarInclude) {
        super(_bindingComponent, _root, _localFieldCount);
        this.nameEdit = nameEdit;
        this.univText = univText;
        this.gradYearTitle = gradYearTitle;
        this.saveButton = saveButton;
        this.gradYearSpinner = gradYearSpinner;
        this.toolbarInclude = toolbarInclude;
        // Makes the toolbar a child of this binding, so that the toolbar's rebind requests go
        // through this one instead of being scheduled on their own.
        setContainedBinding(this.toolbarInclude);
    }
}
