/*
 * Abstract binding base that keeps its layout's close button as a final field. It also exposes a
 * mutable public Assignment model that callers and subclasses can read or set.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;
import androidx.databinding.ViewDataBinding;
import app.assignment.model.Assignment;

public abstract class FormBindingBase extends ViewDataBinding {

    public Assignment model;
    public final
    Button closeButton;

    public FormBindingBase(Object bindingComponent, View root, int localFieldCount, Button photoButton, Button closeButton, Button trashButton, Button addAnchorButton, ImageView addButton, ImageView calendarButton, Spinner typeSpinner, TextView dueText, EditText inputText) {
        super(bindingComponent, root, localFieldCount);
        this.closeButton = closeButton;
    }
}
