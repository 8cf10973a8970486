/*
 * Holds the views of the withdrawal screen for data binding: five explanation texts, the content
 * layout, the withdraw button and the nullable included toolbar binding. It only stores what the
 * constructor is given.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

/**
 * Base for the withdrawal confirmation screen: the explanation texts, the content layout that
 * holds the included default toolbar, and the withdraw button.
 */
public abstract class AbstractWithdrawalBinding extends ViewDataBinding {
    @NonNull
    public final TextView adesc3Text;
    @NonNull
    public final TextView desc1Text;
    @NonNull
    public final TextView desc2Text;
    @NonNull
    public final LinearLayout contentLayout;
    @NonNull
    public final TextView secondText;
    @Nullable
    public final ToolbarDefaultBinding toolbarInclude;
    @NonNull
    public final TextView topText;
    @NonNull
    public final Button withdrawButton;

    /**
     * The five TextView arguments are matched by position, so passing two of them in swapped order
     * compiles but shows each text in the other's view.
     */
    public AbstractWithdrawalBinding(@Nullable Object _bindingComponent, @NonNull View _root, int _localFieldCount
            , TextView adesc3Text
            , TextView desc1Text
            , TextView desc2Text
            , LinearLayout contentLayout
            , TextView secondText
            , ToolbarDefaultBinding toolbarInclude
            , TextView topText
            , Button withdrawButton
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.adesc3Text = adesc3Text;
        this.desc1Text = desc1Text;
        this.desc2Text = desc2Text;
        this.contentLayout = contentLayout;
        this.secondText = secondText;
        this.toolbarInclude = toolbarInclude;
        this.topText = topText;
        this.withdrawButton = withdrawButton;
        // Links the included toolbar binding to this one so that its bindings run together with
        // this binding's.
        setContainedBinding(this.toolbarInclude);
    }
}
