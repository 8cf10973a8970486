/*
 * Holds the views of an input form that has a default toolbar: a search button, a submit button, a
 * check box and two text fields, with the included toolbar linked as a contained binding. The main
 * content layout argument is not stored.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.RelativeLayout;

import androidx.databinding.ViewDataBinding;

public abstract class InputFormBinding extends ViewDataBinding {

    public final ImageButton mSearchButton;
    public final Button mSubmitButton;
    public final CheckBox mCheckBox;
    public final EditText mFirstInput;
    public final EditText mSecondInput;
    public final ToolbarDefaultBinding mToolbar;

    public InputFormBinding(Object bindingComponent, View root, int localFieldCount
        , ImageButton searchBtn
        , Button submitBtn
        , CheckBox autoLoginCheck
        , EditText emailFormField
        , RelativeLayout mainContent
        , EditText passFormField
        , ToolbarDefaultBinding defaultToolbar
        ) {
        super(bindingComponent, root, localFieldCount);
        this.mSearchButton = searchBtn;
        this.mSubmitButton = submitBtn;
        this.mCheckBox = autoLoginCheck;
        this.mFirstInput = emailFormField;
        this.mSecondInput = passFormField;
        this.mToolbar = defaultToolbar;
        // Linking after the field is set lets the toolbar's bindings run together with this
        // form's.
        setContainedBinding(this.mToolbar);
    }
}
