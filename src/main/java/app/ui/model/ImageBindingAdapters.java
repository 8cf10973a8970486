package app.ui.model;

import android.widget.ImageView;

/**
 * Binding adapters for images: used by the generated bindings to set an image from a resource id.
 */
public class ImageBindingAdapters {

    /**
     * Shows the drawable resource resId in the view; 0 clears the image.
     */
    public static void setImageResource(ImageView view, int resId) {
        // resId is not checked here; it goes straight to the view.
        view.setImageResource(resId);
    }
}
