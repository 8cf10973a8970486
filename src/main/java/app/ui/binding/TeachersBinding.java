/*
 * Exposes the teacher input screen's save button, three EditText fields and an included default
 * toolbar binding as final fields. The implementing class passes in views it has already mapped. A
 * static bind method turns an inflated fragment_teachers view into this binding through the
 * default binding component.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.caldaza.R;

/**
 * 先生入力画面
 */
public abstract class TeachersBinding extends ViewDataBinding {
    public TeachersBinding(Object bindingComponent, View root, int localFieldCount
        , android.widget.Button saveButton
        , android.widget.EditText teachers1
        , android.widget.EditText teachers2
        , android.widget.EditText teachers3
        , app.ui.binding.ToolbarDefaultBinding toolbarDefault
    ) {
        super(bindingComponent, root, localFieldCount);
        this.saveButton = saveButton;
        this.teachers1 = teachers1;
        this.teachers2 = teachers2;
        this.teachers3 = teachers3;
        this.toolbarDefault = toolbarDefault;
        // Registers the toolbar as contained, so its rebind requests pass through this binding.
        setContainedBinding(this.toolbarDefault);
    }
    @NonNull
    public final android.widget.Button saveButton;
    @NonNull
    public final android.widget.EditText teachers1;
    @NonNull
    public final android.widget.EditText teachers2;
    @NonNull
    public final android.widget.EditText teachers3;
    @NonNull
    public final app.ui.binding.ToolbarDefaultBinding toolbarDefault;
    /**
     * Binds the view as the fragment_teachers layout with the default component, then casts the
     * result to this type.
     */
    @NonNull
    public static TeachersBinding bind(@NonNull View view) {
        return (TeachersBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.fragment_teachers);
    }
}
