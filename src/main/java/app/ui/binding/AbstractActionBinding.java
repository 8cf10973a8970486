/*
 * Holds the views of a layout with two buttons, an image and an included toolbar. The constructor
 * passes the binding component, root and local field count to ViewDataBinding, stores each view,
 * and registers the toolbar's binding as a child of this one.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class AbstractActionBinding extends ViewDataBinding {

    @NonNull
    public final Button buttonFirst;
    @NonNull
    public final Button buttonSecond;
    @NonNull
    public final ImageView imageView;
    public final BaseToolbarBinding toolbarInclude;

    public AbstractActionBinding(Object _bindingComponent, View _root, int _localFieldCount
        , Button buttonFirst
        , Button buttonSecond
        , ImageView imageView
        , BaseToolbarBinding toolbarInclude
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.buttonFirst = buttonFirst;
        this.buttonSecond = buttonSecond;
        this.imageView = imageView;
        this.toolbarInclude = toolbarInclude;
        // link the included toolbar back to this binding
        ViewDataBinding included = this.toolbarInclude;
        // The toolbar field is not marked @NonNull, so registration is skipped when no included
        // binding is passed in.
        if (included != null) {
            setContainedBinding(included);
        }
    }

}
