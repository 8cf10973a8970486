/*
 * Holds the views of a toolbar layout for data binding; subclasses map the views and pass them to
 * this constructor, which keeps four of them and does not store the frame layout or progress bar.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.databinding.ViewDataBinding;

public abstract class BaseToolbarLayoutBinding extends ViewDataBinding {

    public final Button mButton;
    public final ImageView mIcon;
    public final LinearLayout mIconFrame;
    public final ToolbarDefaultBinding mToolbar;

    public BaseToolbarLayoutBinding(Object bindingComponent, View root, int localFieldCount
        , LinearLayout frameLayout
        , Button defaultToolbarBtnNext
        , ImageView defaultToolbarIcon
        , ProgressBar loadingSpinner
        , LinearLayout btnIconFrame
        , ToolbarDefaultBinding defaultToolbar
        ) {
        super(bindingComponent, root, localFieldCount);
        this.mButton = defaultToolbarBtnNext;
        this.mIcon = defaultToolbarIcon;
        this.mIconFrame = btnIconFrame;
        this.mToolbar = defaultToolbar;
        // Links the included toolbar binding to this one as its container, so it is driven from
        // here rather than on its own.
        setContainedBinding(this.mToolbar);
    }
}
