/*
 * Exposes the course color screen's list, a second LinearLayout and an included toolbar binding as
 * final fields. The implementing class fills them from views it has already mapped.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * 教科色設定画面
 */
public abstract class CourseColorBinding extends ViewDataBinding {
    public CourseColorBinding(Object bindingComponent, View root, int localFieldCount
        , android.widget.ListView courseColorList
        , android.widget.LinearLayout noListLayout
        , app.ui.binding.AbstractTitleToolbarBinding toolbarMenu
    ) {
        super(bindingComponent, root, localFieldCount);
        this.courseColorList = courseColorList;
        this.noListLayout = noListLayout;
        this.toolbarMenu = toolbarMenu;
        // Registers the toolbar as a contained binding, so rebind requests it raises are forwarded
        // through this binding.
        setContainedBinding(this.toolbarMenu);
    }
    @NonNull
    public final android.widget.ListView courseColorList;
    @NonNull
    public final android.widget.LinearLayout noListLayout;
    @NonNull
    public final app.ui.binding.AbstractTitleToolbarBinding toolbarMenu;
}
