/*
 * Picasso target for the user icon: a loaded bitmap becomes the presenter's icon and is shown in
 * the icon view, without the temp-file save the apply callback does.
 */
package app.register.ui;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;

import com.caldaza.ui.register.RegisterUserIconActivity;

public class UserIconBitmapTarget implements Target {

    public final RegisterUserIconActivity activity;

    public UserIconBitmapTarget(RegisterUserIconActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from) {
        // Failure and the prepare step do nothing, so on a failed load the presenter's icon and
        // the view keep whatever they held before.
        activity.presenter.icon = bitmap;
        activity.binding.mIcon.setImageBitmap(bitmap);
    }

    @Override
    public void onBitmapFailed(Drawable errorDrawable) {
    }

    @Override
    public void onPrepareLoad(Drawable drawable) {

    }
}
