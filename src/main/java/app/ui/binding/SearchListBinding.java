/*
 * Declares the list and search views of a searchable list screen and holds the binding of its
 * included default toolbar, so that the toolbar's rebinds go through this binding.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ListView;
import android.widget.ProgressBar;

import androidx.appcompat.widget.SearchView;
import androidx.databinding.ViewDataBinding;

public abstract class SearchListBinding extends ViewDataBinding{
    public final ListView listView;
    public final SearchView searchView;
  public final ToolbarDefaultBinding toolbarBinding;
  public SearchListBinding(Object bindingComponent, View root, int localFieldCount
          , ListView listView, ProgressBar progressBar, SearchView search
          , ToolbarDefaultBinding toolbarBinding
       ) {
    super(bindingComponent, root, localFieldCount);
      this.listView = listView;
      this.searchView = search;
      this.toolbarBinding = toolbarBinding;
      ViewDataBinding included = this.toolbarBinding;
      if (included != null) {
        // Links the toolbar binding to this one; no link is made when the toolbar binding is null.
        setContainedBinding(included);
      }
  }
}
