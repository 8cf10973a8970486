/*
 * Abstract binding for a layout with one title TextView, exposing that view and the Course item it
 * shows; subclasses supply setItem.
 */
package app.ui.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class CourseItemBinding extends ViewDataBinding {
    public final android.widget.TextView titleView;
    public app.assignment.model.Course item;

    public CourseItemBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.TextView title
        ) {
        super(_bindingComponent, _root, _localFieldCount
        );
        this.titleView = title;
    }
    public abstract void setItem(app.assignment.model.Course Item);
}
