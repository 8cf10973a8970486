/*
 * Abstract holder for the registration form's views: the account text fields and hint, the sex
 * radio group, the icon frame and image, the check boxes and policy texts, the university and save
 * buttons, a loading spinner and the included default toolbar binding. A subclass maps the layout
 * and passes each view in constructor order. The base only stores them and links the toolbar; it
 * defines no variables or bind logic.
 */
package app.ui.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.caldaza.ui.widget.ObservableScrollView;

public abstract class RegisterBaseBinding extends ViewDataBinding {
    public final android.widget.LinearLayout iconFrame;
    public final android.widget.Button saveButton;
    public final android.widget.Button universityButton;
    public final android.widget.CheckBox checkBox;
    public final android.widget.LinearLayout checkBoxLayout;
    public final android.widget.CheckBox policyCheckBox;
    public final android.widget.EditText emailEdit;
    public final android.widget.TextView emailHint;
    public final android.widget.EditText nickNameEdit;
    public final android.widget.EditText passwordEdit;
    public final android.widget.ImageView iconView;
    public final android.widget.ProgressBar loadingSpinner;
    /**
     * Because this field is named root, a subclass constructor whose parameter is also called root
     * can reach this field only as this.root.
     */
    public final android.widget.LinearLayout root;
    public final android.widget.RadioGroup sexGroup;
    public final app.ui.binding.ToolbarDefaultBinding toolbar;
    public final android.widget.TextView policyText;
    public final android.widget.TextView policyText2;
    /**
     * Parameter order must match the subclass's casts. Every argument is positional, and several
     * share a type, such as the EditTexts and TextViews, so a swap would still compile.
     */
    public RegisterBaseBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.LinearLayout iconFrame
        , android.widget.Button saveButton
        , android.widget.Button universityButton
        , android.widget.CheckBox checkBox
        , android.widget.LinearLayout checkBoxLayout
        , android.widget.CheckBox policyCheckBox
        , android.widget.EditText emailEdit
        , android.widget.TextView emailHint
        , android.widget.EditText nickNameEdit
        , android.widget.EditText passwordEdit
        , android.widget.ImageView iconView
        , android.widget.ProgressBar loadingSpinner
        , android.widget.LinearLayout root
        , ObservableScrollView registerPanel
        , android.widget.RadioButton rdbFemale
        , android.widget.RadioButton rdbMale
        , android.widget.RadioGroup sexGroup
        , android.widget.TextView textFemale
        , android.widget.TextView textMale
        , android.widget.TextView title
        , app.ui.binding.ToolbarDefaultBinding toolbar
        , android.widget.TextView policyText
        , android.widget.TextView policyText2
        , android.widget.TextView policyText3
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.iconFrame = iconFrame;
        this.saveButton = saveButton;
        this.universityButton = universityButton;
        this.checkBox = checkBox;
        this.checkBoxLayout = checkBoxLayout;
        this.policyCheckBox = policyCheckBox;
        this.emailEdit = emailEdit;
        this.emailHint = emailHint;
        this.nickNameEdit = nickNameEdit;
        this.passwordEdit = passwordEdit;
        this.iconView = iconView;
        this.loadingSpinner = loadingSpinner;
        this.root = root;
        this.sexGroup = sexGroup;
        this.toolbar = toolbar;
        // Linking happens only when the include was mapped; with a null toolbar no contained
        // binding is set.
        if(this.toolbar != null) {
            setContainedBinding(this.toolbar);
        }
        this.policyText = policyText;
        this.policyText2 = policyText2;
    }
}
