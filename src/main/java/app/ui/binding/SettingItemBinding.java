/*
 * Declares the nullable view model slot for one settings row. The implementing class stores the
 * row and schedules a rebind that writes the row's text into the view.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public abstract class SettingItemBinding extends ViewDataBinding {
    public SettingItemBinding(Object bindingComponent, View root, int localFieldCount
        ) {
        super(bindingComponent, root, localFieldCount);
    }
    public abstract void setViewModel(@Nullable app.assignment.model.SettingListRow viewModel);

    @Nullable
    public app.assignment.model.SettingListRow viewModel;
}
