/*
 * Abstract binding for the skin design grid screen, holding a progress bar, the skin GridView and
 * an included default toolbar registered as a contained binding. bind() looks up the binding for a
 * view inflated from fragment_skin_design_grid and casts it to this type.
 */
package app.ui.binding;

import android.view.View;
import android.widget.GridView;
import android.widget.ProgressBar;

import androidx.databinding.ViewDataBinding;

import com.caldaza.R;

public abstract class SkinDesignBinding2 extends ViewDataBinding {
    public final ProgressBar progressBar;
    public final GridView skinList;
    public final ToolbarDefaultBinding toolbar;

    public SkinDesignBinding2(Object _bindingComponent, View _root, int _localFieldCount, ProgressBar progressBar, GridView skinList, ToolbarDefaultBinding toolbar) {
        super(_bindingComponent, _root, _localFieldCount);
        this.progressBar = progressBar;
        this.skinList = skinList;
        this.toolbar = toolbar;
        ViewDataBinding binding = this.toolbar;
        // A null toolbar leaves the field null and skips the registration.
        if (binding != null) {
            setContainedBinding(binding);
        }
    }
    public static SkinDesignBinding2 bind(View view) {
        return (SkinDesignBinding2) ViewDataBinding.bind(androidx.databinding.DataBindingUtil.getDefaultComponent(), view, R.layout.fragment_skin_design_grid);
    }

}
