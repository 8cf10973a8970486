package app.register.ui;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import c.c.a.b0;
import c.c.a.s;

import com.caldaza.ui.register.RegisterUserIconActivity;

/**
 * Picasso-style load target: a loaded bitmap becomes the presenter's icon and is shown.
 */
public class UserIconBitmapTarget implements b0 {

    public final RegisterUserIconActivity activity;

    public UserIconBitmapTarget(RegisterUserIconActivity activity) {
        this.activity = activity;
    }

    public void a(Bitmap bitmap, s.c_2 from) {
        activity.presenter.icon = bitmap;
        activity.binding.iconView.setImageBitmap(bitmap);
    }

    public void a(Drawable drawable) {

    }
}
