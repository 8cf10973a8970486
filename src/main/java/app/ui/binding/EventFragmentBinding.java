/*
 * Abstract binding for the event fragment layout, holding its list and no-image views. bind()
 * looks up the binding for a view already inflated from fragment_event through the default
 * component and casts it to this type.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import androidx.databinding.ViewDataBinding;

import com.caldaza.R;

public abstract class EventFragmentBinding extends ViewDataBinding {
    public final ListView eventList;
    public final ImageView eventNoImage;

    public EventFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount, ListView eventList, ImageView eventNoImage) {
        super(_bindingComponent, _root, _localFieldCount);
        this.eventList = eventList;
        this.eventNoImage = eventNoImage;
    }
    /**
     * The cast expects the binding found for layout fragment_event to be of this type.
     */
    public static EventFragmentBinding bind(View view) {
        return (EventFragmentBinding) ViewDataBinding.bind(androidx.databinding.DataBindingUtil.getDefaultComponent(), view, R.layout.fragment_event);
    }

}
