/*
 * Holds the views of the privacy settings screen for data binding: two check boxes for the
 * timetable scope, three for the e-mail scope, the e-mail section title, the save button and the
 * nullable included toolbar binding. It has no logic of its own.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

/**
 * Base for the privacy settings screen: the scope check boxes for the timetable and for e-mail,
 * the e-mail section title, the save button and the included default toolbar.
 */
public abstract class AbstractPrivacySettingsBinding extends ViewDataBinding {
    @NonNull
    public final Button saveButton;
    @NonNull
    public final CheckBox emailScopeAll;
    @NonNull
    public final CheckBox emailScopeFriend;
    @NonNull
    public final CheckBox emailScopePrivate;
    @NonNull
    public final TextView emailScopeTitle;
    @NonNull
    public final CheckBox timetableScopeAll;
    @NonNull
    public final CheckBox timetableScopeFriend;
    @Nullable
    public final ToolbarDefaultBinding toolbarInclude;

    /**
     * Views are matched by position, and five arguments share the CheckBox type, so they must be
     * passed in the declared order. Swapping two still compiles but wires the wrong boxes.
     */
    public AbstractPrivacySettingsBinding(@Nullable Object _bindingComponent, @NonNull View _root, int _localFieldCount
            , Button saveButton
            , CheckBox emailScopeAll
            , CheckBox emailScopeFriend
            , CheckBox emailScopePrivate
            , TextView emailScopeTitle
            , CheckBox timetableScopeAll
            , CheckBox timetableScopeFriend
            , ToolbarDefaultBinding toolbarInclude
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.saveButton = saveButton;
        this.emailScopeAll = emailScopeAll;
        this.emailScopeFriend = emailScopeFriend;
        this.emailScopePrivate = emailScopePrivate;
        this.emailScopeTitle = emailScopeTitle;
        this.timetableScopeAll = timetableScopeAll;
        this.timetableScopeFriend = timetableScopeFriend;
        this.toolbarInclude = toolbarInclude;
        // Links the included toolbar binding to this one so that its bindings run together with
        // this binding's.
        setContainedBinding(this.toolbarInclude);
    }
}
