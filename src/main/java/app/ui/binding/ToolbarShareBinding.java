/*
 * Exposes a toolbar and its two TextViews as final fields, set once by the implementing class.
 * There is no included binding to link as contained.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * 共有ボタン付きツールバー
 */
public abstract class ToolbarShareBinding extends ViewDataBinding {
    public ToolbarShareBinding(Object bindingComponent, View root, int localFieldCount
        , android.widget.TextView share
        , android.widget.TextView title
        , androidx.appcompat.widget.Toolbar toolbar
    ) {
        super(bindingComponent, root, localFieldCount);
        this.share = share;
        this.title = title;
        this.toolbar = toolbar;
    }
    @NonNull
    public final android.widget.TextView share;
    @NonNull
    public final android.widget.TextView title;
    @NonNull
    public final androidx.appcompat.widget.Toolbar toolbar;
}
