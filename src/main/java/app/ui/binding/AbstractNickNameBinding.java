/*
 * Holds the views of a nickname entry screen: a next button, a check mark, an edit field, a
 * container layout and an included toolbar binding. The constructor stores these views and
 * registers the toolbar binding as a child of this binding. That registration lets the parent's
 * invalidate and execute calls reach the toolbar.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class AbstractNickNameBinding extends ViewDataBinding {

    @NonNull
    public final Button buttonNext;
    @NonNull
    public final ImageView checkMark;
    @NonNull
    public final EditText editNickName;
    @NonNull
    public final LinearLayout containerLayout;
    public final ToolbarDefaultBinding toolbarInclude;

    public AbstractNickNameBinding(Object _bindingComponent, View _root, int _localFieldCount
        , Button buttonNext
        , ImageView checkMark
        , EditText editNickName
        , ProgressBar loadingSpinner
        , LinearLayout containerLayout
        , ToolbarDefaultBinding toolbarInclude
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.buttonNext = buttonNext;
        this.checkMark = checkMark;
        this.editNickName = editNickName;
        this.containerLayout = containerLayout;
        this.toolbarInclude = toolbarInclude;
        // link the included toolbar back to this binding
        ViewDataBinding included = this.toolbarInclude;
        // A null include leaves the binding without a child, and nothing is registered.
        if (included != null) {
            setContainedBinding(included);
        }
    }

}
