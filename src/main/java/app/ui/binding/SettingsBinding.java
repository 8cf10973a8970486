/*
 * Declares a save button, two spinners and an included default toolbar for settings layouts, and
 * registers the toolbar binding so that its rebinds go through this binding.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.Spinner;

import androidx.databinding.ViewDataBinding;

public abstract class SettingsBinding extends ViewDataBinding{
    public final Button saveButton;
    public final Spinner firstSpinner;
    public final Spinner secondSpinner;
  public final ToolbarDefaultBinding toolbarBinding;
  public SettingsBinding(Object bindingComponent, View root, int localFieldCount
          , Button btnSave, Spinner first, Spinner second
          , ToolbarDefaultBinding toolbarBinding
       ) {
    super(bindingComponent, root, localFieldCount);
      this.saveButton = btnSave;
      this.firstSpinner = first;
      this.secondSpinner = second;
      this.toolbarBinding = toolbarBinding;
      ViewDataBinding included = this.toolbarBinding;
      if (included != null) {
        // Only a non-null toolbar binding is linked to this one.
        setContainedBinding(included);
      }
  }
}
