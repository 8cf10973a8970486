// Stand-in for the androidx data-binding runtime (androidx.databinding:databinding-runtime),
// which no registry serves here. Only the members the app calls, under their real names.
package androidx.databinding;

import android.view.View;

import java.util.Collections;
import java.util.List;

/**
 * Maps a layout id (and the inflated root's tag "layout/&lt;name&gt;_0") to the binding class the
 * data-binding compiler generated for that layout. Each module has one (for this app:
 * app.databinding.DataBinderMapperImpl); DataBindingUtil reaches them through
 * androidx.databinding.DataBinderMapperImpl.
 */
public abstract class DataBinderMapper {

    /** The binding for a layout with a single root, or null if the layout is not this mapper's. */
    public abstract ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId);

    /** The binding for a merge layout with several roots, or null if the layout is not this mapper's. */
    public abstract ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] view, int layoutId);

    /** The layout id for a root tag "layout/&lt;name&gt;_0", or 0 if the tag is not this mapper's. */
    public abstract int getLayoutId(String tag);

    /** The name of a BR id, or null if it is not this mapper's. */
    public abstract String convertBrIdToString(int id);

    /** The mappers of the libraries this module's bindings depend on. */
    public List<DataBinderMapper> collectDependencies() {
        // default implementation for backwards compatibility
        return Collections.emptyList();
    }
}
