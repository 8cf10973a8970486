/*
 * Abstract base for the flash notice widget. It holds the widget's progress bar, message text and
 * root frame, and its static inflate() builds the concrete binding from widget_flash_notice_view.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.databinding.ViewDataBinding;
import com.caldaza.R;
import androidx.databinding.DataBindingUtil;

public abstract class FlashNoticeBindingBase extends ViewDataBinding {

    public final
    ProgressBar progressBar;
    public final
    TextView messageText;
    public final
    FrameLayout rootFrame;

    public FlashNoticeBindingBase(Object bindingComponent, View root, int localFieldCount, ProgressBar progressBar, TextView messageText, FrameLayout rootFrame) {
        super(bindingComponent, root, localFieldCount);
        this.progressBar = progressBar;
        this.messageText = messageText;
        this.rootFrame = rootFrame;
    }

    /**
     * inflateInternal inflates the layout with root as its parent and attaches it only when
     * attachToRc is true. It then returns the binding for the inflated view, using the default
     * component.
     */
    public static FlashNoticeBindingBase inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRc) {
        return (FlashNoticeBindingBase)ViewDataBinding.inflateInternal(inflater, R.layout.widget_flash_notice_view, root, attachToRc, DataBindingUtil.getDefaultComponent());
    }
}
