package listener;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.caldaza.ui.register.SettingProfileActivity;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;

/**
 * Picasso target of the profile setting screen: the loaded icon is kept by the presenter and shown.
 */
public class IconTarget implements Target {
    /**
     * Picasso keeps only a weak reference to a Target, so the caller must hold this object until
     * loading ends.
     */
    public final SettingProfileActivity activity;

    public IconTarget(SettingProfileActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from) {
        activity.presenter.icon = bitmap;
        activity.binding.imgIcon.setImageBitmap(bitmap);
    }

    /**
     * A failed load leaves the shown icon and presenter.icon unchanged.
     */
    @Override
    public void onBitmapFailed(Drawable errorDrawable) {
    }

    @Override
    public void onPrepareLoad(Drawable placeHolderDrawable) {
    }
}
