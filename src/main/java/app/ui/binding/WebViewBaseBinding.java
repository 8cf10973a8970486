/*
 * Abstract binding for a web page screen, holding an included default toolbar and a WebView as
 * final fields.
 */
package app.ui.binding;

import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;

import androidx.databinding.ViewDataBinding;

public abstract class WebViewBaseBinding extends ViewDataBinding {
    public final ToolbarDefaultBinding toolbar;

    public final WebView webView;

    public WebViewBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                ProgressBar progressBar,
                                ToolbarDefaultBinding toolbar,
                                WebView webView
                                ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.toolbar = toolbar;
        // register this binding as the container of the included toolbar
        ViewDataBinding containedBinding = this.toolbar;
        // A non-null toolbar is adopted as a contained binding before webView is assigned, so its
        // rebind requests are forwarded to this binding.
        if (containedBinding != null) {
            setContainedBinding(containedBinding);
        }

        this.webView = webView;
    }

}
