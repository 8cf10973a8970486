/*
 * Abstract binding for a subject list screen that stores a container layout, a ListView and the
 * included TitleBarBinding toolbar. The toolbar, when not null, is registered through
 * setContainedBinding after the fields are assigned, so this.toolbarSkip is already set when it is
 * passed.
 */
package app.ui.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class SubjectListBinding extends ViewDataBinding {
    public final android.widget.LinearLayout container;
    public final android.widget.ListView subjectList;
    public final app.ui.binding.TitleBarBinding toolbarSkip;

    public SubjectListBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.ProgressBar loadingSpinner
        , android.widget.LinearLayout container
        , android.widget.ListView subjectList
        , app.ui.binding.TitleBarBinding toolbarSkip
        ) {
        super(_bindingComponent, _root, _localFieldCount
        );
        this.container = container;
        this.subjectList = subjectList;
        this.toolbarSkip = toolbarSkip;
        // the included toolbar binding is contained in this one
        if (toolbarSkip != null) {
            setContainedBinding(this.toolbarSkip);
        }
    }
}
