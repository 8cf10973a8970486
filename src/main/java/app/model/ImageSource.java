/*
 * Pairs an image with the BackgroundStore type it belongs to. The image is given as either a
 * Bitmap or a URL, and the constructor used leaves the other field null.
 */
package app.model;

import android.graphics.Bitmap;

import app.background.BackgroundStore;

public class ImageSource {
    public Bitmap bitmap;
    public String imgUrl;
    public BackgroundStore.BackgroundType storage;

    public ImageSource(Bitmap bitmap, BackgroundStore.BackgroundType storage) {
        this.bitmap = bitmap;
        this.storage = storage;
    }
    public ImageSource(String imgUrl, BackgroundStore.BackgroundType storage) {
        this.imgUrl = imgUrl;
        this.storage = storage;
    }
}
