/*
 * Concrete binding for the web view screen: a LinearLayout root that includes toolbar_default,
 * with a ProgressBar and a WebView found by id. Construction maps four slots, passes the progress
 * bar, toolbar and web view to the base class, keeps the root, clears its layout tag, registers on
 * the root view and invalidates. Bit 0x2 of dirtyFlags marks a full rebind and bit 0x1 an
 * all-properties change from the included toolbar, observed as field 0; each pass clears them and
 * binds the toolbar.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.databinding.ViewDataBinding;

import com.caldaza.R;

public class WebViewBinding extends WebViewBaseBinding  {

    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;
    public final LinearLayout rootLayout;

    public long dirtyFlags = -1;
    static {
        // Slots: 0 root, 1 included toolbar, 2 ProgressBarDefault, 3 webview.
        sIncludes = new ViewDataBinding.IncludedLayouts(4);
        sIncludes.setIncludes(0, 
            new String[] {"toolbar_default"},
            new int[] {1},
            new int[] {R.layout.toolbar_default});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ProgressBarDefault, 2);
        sViewsWithIds.put(R.id.webview, 3);
    }
    public WebViewBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private WebViewBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (ProgressBar) bindings[2]
            , (ToolbarDefaultBinding) bindings[1]
            , (WebView) bindings[3]
            );
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                dirtyFlags = 0x2L;
        }
        toolbar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        if (toolbar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                ToolbarDefaultBinding includedBinding = (ToolbarDefaultBinding) object;
                return onChangeToolbar(fieldId);
        }
        return false;
    }
    public final boolean onChangeToolbar(int fieldId) {
        // field id 0 stands for a change of all properties
        if (fieldId == 0) {
            // Example: a toolbar change while 0x2 is pending gives 0x3; either bit keeps
            // hasPendingBindings true.
            synchronized(this) {
                    dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        // Nothing in this layout is bound by expression, so after the flags are cleared the only
        // work is the toolbar's pending pass.
        synchronized(this) {
            this.dirtyFlags = 0;
        }
        executeBindingsOn(toolbar);
    }
}
