/*
 * Exposes the department list screen's list view, root LinearLayout and included title-bar binding
 * as final fields. The implementing class fills them from views it has already mapped.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * 学科一覧画面
 */
public abstract class DepartmentListBinding extends ViewDataBinding {
    public DepartmentListBinding(Object bindingComponent, View root, int localFieldCount
        , android.widget.ListView departmentList
        , android.widget.ProgressBar loadingSpinner
        , android.widget.LinearLayout rootLayout
        , app.ui.binding.TitleBarBinding toolbarSkip
    ) {
        super(bindingComponent, root, localFieldCount);
        this.departmentList = departmentList;
        this.rootLayout = rootLayout;
        this.toolbarSkip = toolbarSkip;
        // Makes the title bar a contained binding, so rebind requests it raises are forwarded to
        // this binding.
        setContainedBinding(this.toolbarSkip);
    }
    @NonNull
    public final android.widget.ListView departmentList;
    @NonNull
    public final android.widget.LinearLayout rootLayout;
    @NonNull
    public final app.ui.binding.TitleBarBinding toolbarSkip;
}
