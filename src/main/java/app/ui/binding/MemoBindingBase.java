/*
 * Abstract base for the memo layout. It keeps the layout's edit text, image, delete button, image
 * container and included toolbar binding as public final fields.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import androidx.databinding.ViewDataBinding;

public abstract class MemoBindingBase extends ViewDataBinding {

    public final
    EditText editText;
    public final
    ImageView imageView;
    public final
    Button button;
    public final
    FrameLayout frameLayout;
    public final
    ToolbarMemoBinding toolbarMemo;

    public MemoBindingBase(Object bindingComponent, View root, int localFieldCount, EditText editText, ImageView imageView, Button button, FrameLayout frameLayout, ToolbarMemoBinding toolbarMemo) {
        super(bindingComponent, root, localFieldCount);
        this.editText = editText;
        this.imageView = imageView;
        this.button = button;
        this.frameLayout = frameLayout;
        this.toolbarMemo = toolbarMemo;
        // Making the toolbar a contained binding sets this object as its parent, so the toolbar's
        // rebind requests are routed through here. A null toolbar is skipped.
        ViewDataBinding toolbarBinding = this.toolbarMemo;
        if (toolbarBinding != null) {
            setContainedBinding(toolbarBinding);
        }

    }
}
