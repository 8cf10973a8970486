/*
 * Exposes the views of a friend search screen: an empty-state text, a search view, a result list
 * and an included toolbar binding. The static bind method turns a root that is already inflated
 * into a binding. The constructor stores the views and registers the toolbar binding as a child,
 * so the data binding runtime rebinds the two together.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.SearchView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.caldaza.R;

public abstract class AbstractFriendSearchBinding extends ViewDataBinding {
    /**
     * Uses the default component held by DataBindingUtil and looks up the binding for the
     * fragment_friend_search layout id; the cast succeeds only if the root really came from that
     * layout.
     */
    @NonNull
    public static AbstractFriendSearchBinding bind(@NonNull View rootView) {
        // binds with the default binding component
        return (AbstractFriendSearchBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), rootView, R.layout.fragment_friend_search);
    }

    @NonNull
    public final TextView textEmpty;
    @NonNull
    public final SearchView searchView;
    @NonNull
    public final ListView listResults;
    public final ToolbarDefaultBinding toolbarInclude;

    public AbstractFriendSearchBinding(Object _bindingComponent, View _root, int _localFieldCount
        , TextView textEmpty
        , TextView subtitleText
        , SearchView searchView
        , ListView listResults
        , ToolbarDefaultBinding toolbarInclude
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.textEmpty = textEmpty;
        this.searchView = searchView;
        this.listResults = listResults;
        this.toolbarInclude = toolbarInclude;
        // link the included toolbar back to this binding
        ViewDataBinding included = this.toolbarInclude;
        // The toolbar field is not marked @NonNull, so a null include skips registration rather
        // than passing null on.
        if (included != null) {
            setContainedBinding(included);
        }
    }
}
