/*
 * Abstract base for the course edit layout. It keeps the screen's text, button, edit and container
 * views, plus the included toolbar_default binding, as public final fields. The static bind()
 * returns the concrete binding for a view that was already inflated from fragment_course_edit.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.databinding.ViewDataBinding;
import com.caldaza.R;
import androidx.databinding.DataBindingUtil;

public abstract class CourseEditBindingBase extends ViewDataBinding {

    public final
    TextView titleText;
    public final
    Button saveButton;
    public final
    TextView labelText;
    public final
    EditText nameEdit;
    public final
    EditText roomEdit;
    public final
    TextView timeText;
    public final
    LinearLayout contentLayout;
    public final
    EditText memoEdit;
    public final
    ToolbarDefaultBinding toolbarDefault;

    public CourseEditBindingBase(Object bindingComponent, View root, int localFieldCount, TextView titleText, Button saveButton, TextView labelText, EditText nameEdit, EditText roomEdit, TextView timeText, LinearLayout contentLayout, EditText memoEdit, TextView hintText, ToolbarDefaultBinding toolbarDefault) {
        super(bindingComponent, root, localFieldCount);
        this.titleText = titleText;
        this.saveButton = saveButton;
        this.labelText = labelText;
        this.nameEdit = nameEdit;
        this.roomEdit = roomEdit;
        this.timeText = timeText;
        this.contentLayout = contentLayout;
        this.memoEdit = memoEdit;
        this.toolbarDefault = toolbarDefault;
        // Registering the toolbar as a contained binding makes this object its parent, so the
        // toolbar's rebind requests are routed through this binding. A null toolbar is skipped.
        ViewDataBinding toolbarBinding = this.toolbarDefault;
        if (toolbarBinding != null) {
            setContainedBinding(toolbarBinding);
        }

    }

    public static CourseEditBindingBase bind(View view) {
        // Uses the default binding component; ViewDataBinding.bind creates the binding registered
        // for fragment_course_edit over the given view.
        return (CourseEditBindingBase)ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, R.layout.fragment_course_edit);
    }
}
