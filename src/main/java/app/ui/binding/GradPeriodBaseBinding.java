/*
 * Abstract binding for the grad-period form: a next button, a loading spinner, the root
 * LinearLayout, month and year spinners and an included help toolbar binding, each stored as a
 * final field.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Spinner;

import androidx.databinding.ViewDataBinding;

public abstract class GradPeriodBaseBinding extends ViewDataBinding {
    public final Button btnNext;

    public final ProgressBar loadingSpinner;

    public final LinearLayout rootLayout;

    public final Spinner monthSpinner;

    /**
     * Included help toolbar, kept as its binding object rather than as a view.
     */
    public final HelpToolbarBaseBinding toolbar;

    public final Spinner yearSpinner;

    public GradPeriodBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                Button btnNext,
                                ProgressBar loadingSpinner,
                                LinearLayout rootLayout,
                                Spinner monthSpinner,
                                ImageView progressImage,
                                HelpToolbarBaseBinding toolbar,
                                Spinner yearSpinner
                                ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnNext = btnNext;
        this.loadingSpinner = loadingSpinner;
        this.rootLayout = rootLayout;
        this.monthSpinner = monthSpinner;
        this.toolbar = toolbar;
        // register this binding as the container of the included toolbar
        ViewDataBinding containedBinding = this.toolbar;
        // Unless the toolbar is null, this binding becomes its container, so the toolbar's rebind
        // requests are forwarded here and its bind runs inside this binding's pass.
        if (containedBinding != null) {
            setContainedBinding(containedBinding);
        }

        this.yearSpinner = yearSpinner;
    }
}
