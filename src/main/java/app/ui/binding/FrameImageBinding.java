/*
 * Holds the root frame and image view of a simple image layout; all other setup is left to
 * ViewDataBinding.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;

public abstract class FrameImageBinding extends ViewDataBinding{
    public final FrameLayout rootFrame;
    public final ImageView imageView;
  public FrameImageBinding(Object bindingComponent, View root, int localFieldCount
          , FrameLayout root_Frame, ImageView image
      ) {
    super(bindingComponent, root, localFieldCount);
      this.rootFrame = root_Frame;
      this.imageView = image;
  }
}
