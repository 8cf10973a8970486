/*
 * Abstract holder for a category screen's binding. It keeps typed references to the action button,
 * category spinner, memo field and included toolbar binding, plus the bound Assignment, and leaves
 * setCategory to a subclass that tracks changes and rebinds.
 */
package app.ui.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import app.assignment.model.Assignment;

public abstract class CategoryBaseBinding extends ViewDataBinding {
    public Assignment category;
    public final android.widget.Button actionButton;
    public final android.widget.Spinner categorySpinner;
    public final app.ui.binding.AbstractTitleToolbarBinding toolbar;
    public final android.widget.EditText memoEdit;
    public CategoryBaseBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.Button actionButton
        , android.widget.ImageView categoryIco
        , android.widget.ImageView memoIco
        , android.widget.Spinner categorySpinner
        , app.ui.binding.AbstractTitleToolbarBinding toolbar
        , android.widget.EditText memoEdit
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.actionButton = actionButton;
        this.categorySpinner = categorySpinner;
        this.toolbar = toolbar;
        // The toolbar is registered as a contained binding only when the include was mapped; a
        // null toolbar is left unlinked.
        if(this.toolbar != null) {
            setContainedBinding(this.toolbar);
        }
        this.memoEdit = memoEdit;
    }
    public abstract void setCategory(Assignment category);
}
