/*
 * Exposes a settings row's TextView as a final field. It also declares the nullable view model
 * slot, a SettingListRow that an implementing class sets through setViewModel.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public abstract class SettingTextBinding extends ViewDataBinding {
    public SettingTextBinding(Object bindingComponent, View root, int localFieldCount
        , android.widget.TextView settingText
    ) {
        super(bindingComponent, root, localFieldCount);
        this.settingText = settingText;
    }
    @NonNull
    public final android.widget.TextView settingText;
    public abstract void setViewModel(@Nullable app.assignment.model.SettingListRow viewModel);

    @Nullable
    public app.assignment.model.SettingListRow viewModel;
}
