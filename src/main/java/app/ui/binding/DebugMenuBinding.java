/*
 * Keeps two text views and a button from the constructor arguments for data binding, and accepts
 * the image view argument without storing it.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class DebugMenuBinding extends ViewDataBinding {

    public final TextView mFirstText;
    public final TextView mSecondText;
    public final Button mButton;

    public DebugMenuBinding(Object bindingComponent, View root, int localFieldCount
        , TextView btnDebugMenu
        , TextView btnMiss
        , Button btnRid
        , ImageView caldazaIconImage
        ) {
        super(bindingComponent, root, localFieldCount);
        this.mFirstText = btnDebugMenu;
        this.mSecondText = btnMiss;
        this.mButton = btnRid;
    }
}
