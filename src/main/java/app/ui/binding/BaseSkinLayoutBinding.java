/*
 * Abstract binding for the skin layout that keeps no view fields and only forwards its constructor
 * arguments to ViewDataBinding.
 */
package app.ui.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * Base binding for the skin layout
 */
public abstract class BaseSkinLayoutBinding extends ViewDataBinding {

    public BaseSkinLayoutBinding(Object bindingComponent,View view, int localFieldCount, android.widget.FrameLayout _bindingSkinLayout) {
    	super(bindingComponent, view, localFieldCount);
    }
}
