/*
 * Base holder for a layout with seven framed checkboxes, a submit button and an included default
 * toolbar; it only stores the views that a concrete subclass maps and passes in. The fields are
 * final and set once in the constructor, so the view references cannot change after construction.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public abstract class CheckboxGroupBinding extends ViewDataBinding {

    @NonNull
    public final Button submitButton;
    @NonNull
    public final FrameLayout frame1;
    @NonNull
    public final CheckBox checkbox1;
    @NonNull
    public final FrameLayout frame2;
    @NonNull
    public final CheckBox checkbox2;
    @NonNull
    public final FrameLayout frame3;
    @NonNull
    public final CheckBox checkbox3;
    @NonNull
    public final FrameLayout frame4;
    @NonNull
    public final CheckBox checkbox4;
    @NonNull
    public final FrameLayout frame5;
    @NonNull
    public final CheckBox checkbox5;
    @NonNull
    public final FrameLayout frame6;
    @NonNull
    public final CheckBox checkbox6;
    @Nullable
    public final ToolbarDefaultBinding toolbarInclude;
    @NonNull
    public final FrameLayout frame7;
    @NonNull
    public final CheckBox checkbox7;

    /**
     * Parameters arrive in frame/checkbox pairs, with the toolbar binding placed between pair six
     * and pair seven. A subclass must pass the views in exactly this order: all frames share one
     * type and all checkboxes another, so a mix-up would still compile.
     */
    public CheckboxGroupBinding(@Nullable Object _bindingComponent, @NonNull View _root, int _localFieldCount, Button submitButton, FrameLayout frame1, CheckBox checkbox1, FrameLayout frame2, CheckBox checkbox2, FrameLayout frame3, CheckBox checkbox3, FrameLayout frame4, CheckBox checkbox4, FrameLayout frame5, CheckBox checkbox5, FrameLayout frame6, CheckBox checkbox6, ToolbarDefaultBinding toolbarInclude, FrameLayout frame7, CheckBox checkbox7) {
        super(_bindingComponent, _root, _localFieldCount);
        this.submitButton = submitButton;
        this.frame1 = frame1;
        this.checkbox1 = checkbox1;
        this.frame2 = frame2;
        this.checkbox2 = checkbox2;
        this.frame3 = frame3;
        this.checkbox3 = checkbox3;
        this.frame4 = frame4;
        this.checkbox4 = checkbox4;
        this.frame5 = frame5;
        this.checkbox5 = checkbox5;
        this.frame6 = frame6;
        this.checkbox6 = checkbox6;
        this.toolbarInclude = toolbarInclude;
        // Registers the toolbar as a child binding so that its rebind requests are routed through
        // this binding.
        setContainedBinding(this.toolbarInclude);
        this.frame7 = frame7;
        this.checkbox7 = checkbox7;
    }
}
