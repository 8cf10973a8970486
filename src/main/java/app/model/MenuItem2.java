/*
 * Observable menu entry for data binding, with a menu type, an icon resource id, a title and a
 * request flag.
 */
package app.model;

import android.widget.ImageView;

import androidx.databinding.BaseObservable;

public class MenuItem2 extends BaseObservable {
    public MenuType type;
    public int iconResId;
    public String title;
    public boolean isRequest;

    public enum MenuType {
        WEEK, DAY, COLOR, SKIN, FRIEND, SETTING,
    }
    public MenuItem2(MenuType type, int iconResId, String title) {
        this.type = type;
        this.iconResId = iconResId;
        this.title = title;
    }
    public static void setImageResource(ImageView imageView, int resource) {
        imageView.setImageResource(resource);
    }
    public String getTitle() {
        return this.title;
    }
    public boolean isRequest() {
        return isRequest;
    }
    public void setRequest(boolean isRequest) {
        this.isRequest = isRequest;
        // Tells bound observers that a property changed so they re-read their values. Without this
        // call, a new request flag would not reach views bound to this object.
        this.notifyPropertyChanged(1);
    }
}
