/*
 * Abstract binding for a settings menu layout that keeps a title TextView, four Buttons and two
 * FrameLayouts as public final fields. The constructor fills these after ViewDataBinding is
 * initialised with the component, root and local field count. Subclasses must pass the views in
 * the declared parameter order, because swapping two Button arguments would swap their fields
 * without any error.
 */
package app.ui.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class SettingsMenuBinding extends ViewDataBinding {
    public final android.widget.TextView titleView;
    public final android.widget.Button button1;
    public final android.widget.FrameLayout frame1;
    public final android.widget.FrameLayout frame2;
    public final android.widget.Button button2;
    public final android.widget.Button button3;
    public final android.widget.Button button4;

    public SettingsMenuBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.TextView title
        , android.widget.Button button1
        , android.widget.FrameLayout frame1
        , android.widget.FrameLayout frame2
        , android.widget.Button button2
        , android.widget.Button button3
        , android.widget.Button button4
        , android.widget.LinearLayout widgetPanel
        , android.widget.TextView widgetSetTitle
        ) {
        super(_bindingComponent, _root, _localFieldCount
        );
        this.titleView = title;
        this.button1 = button1;
        this.frame1 = frame1;
        this.frame2 = frame2;
        this.button2 = button2;
        this.button3 = button3;
        this.button4 = button4;
    }
}
