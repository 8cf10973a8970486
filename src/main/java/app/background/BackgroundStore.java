/*
 * Keeps the background choice as two boolean flags in private preferences and manages one local
 * JPEG on external storage. Flag reads and writes run at once, while the image load, save and
 * delete are wrapped in RxJava Singles that do their file work on subscription. A thrown exception
 * inside those lambdas reaches the subscriber as an error.
 */
package app.background;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;

import io.reactivex.Single;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;

public class BackgroundStore {

    public enum BackgroundType { NONE, LOCAL, WEB }

    /**
     * Both flags default to true, so a fresh or cleared store reads as NONE, and bg_nothing wins
     * over set_bg_image. For example, bg_nothing=false with set_bg_image=false gives WEB.
     */
    public BackgroundType getBackgroundType(Context context) {
        SharedPreferences prefs = context.getSharedPreferences("Background_Flags", Context.MODE_PRIVATE);
        boolean isNothing = prefs.getBoolean("bg_nothing", true);
        boolean isLocal = prefs.getBoolean("set_bg_image", true);
        if (isNothing) return BackgroundType.NONE;
        return isLocal ? BackgroundType.LOCAL : BackgroundType.WEB;
    }

    /**
     * Tries the primary image path first and then the Pictures path. It emits a
     * FileNotFoundException only when neither exists. A failure while opening the stream is
     * reported as an error by Single.create.
     */
    public Single<Bitmap> loadLocalBitmap() {
        return Single.create(emitter -> {
            File file = new File(Environment.getExternalStorageDirectory().getPath() +
                    "/caldaza/local_bg.jpg");
            // Fall back to the older location when the image is missing
            if (!file.exists()) {
                file = new File(Environment.getExternalStorageDirectory().getPath() +
                        "/Pictures/caldaza/");
                if (!file.exists()) {
                    file = null;
                }
            }
            if (file != null) {
                Bitmap bm = BitmapFactory.decodeStream(new FileInputStream(file));
                emitter.onSuccess(bm);
            } else {
                emitter.onError(new FileNotFoundException("wall paper read error"));
            }
        });
    }

    /**
     * Writes the exact pairs that getBackgroundType maps back to the same type. commit() is
     * synchronous, so a read right after this call sees the new values.
     */
    public void setBackgroundType(Context context, BackgroundType type) {
        boolean isNothing = true;
        boolean isLocal = true;
        switch (type) {
            case NONE: isNothing = true; isLocal = true; break;
            case LOCAL: isNothing = false; isLocal = true; break;
            case WEB: isNothing = false; isLocal = false; break;
        }
        SharedPreferences.Editor editor = context.getSharedPreferences("Background_Flags", Context.MODE_PRIVATE).edit();
        editor.putBoolean("bg_nothing", isNothing);
        editor.putBoolean("set_bg_image", isLocal);
        editor.commit();
    }

    /**
     * Creates the directory if it is missing and writes the JPEG at quality 100 over any earlier
     * file. The passed bitmap is recycled at the end, so the caller must not draw or reuse it
     * afterwards.
     */
    public Single<Boolean> saveLocalBitmap(Bitmap bitmap) {
        return Single.create(emitter -> {
            File dir = new File(Environment.getExternalStorageDirectory().getPath() +
                    "/caldaza/");
            if (!dir.isDirectory()) dir.mkdirs();
            File file = new File(dir, "local_bg.jpg");
            FileOutputStream stream = new FileOutputStream(file);
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, stream);
            stream.flush();
            stream.close();
            bitmap.recycle();
            emitter.onSuccess(true);
        });
    }

    /**
     * Removes both storage locations. Any exception is swallowed, so this Single succeeds with
     * true whether or not anything was deleted.
     */
    public Single<Boolean> deleteLocalBackground() {
        return Single.create(emitter -> {
            try {
                File dir = new File(Environment.getExternalStorageDirectory().getPath() +
                        "/Pictures/caldaza/");
                if (dir.exists()) dir.delete();
                File file = new File(Environment.getExternalStorageDirectory().getPath() +
                        "/caldaza/local_bg.jpg");
                if (file.exists()) file.delete();
            } catch (Exception ignored) {}
            emitter.onSuccess(true);
        });
    }

    /**
     * Removing the keys, rather than writing false, makes getBackgroundType fall back to its
     * defaults and report NONE.
     */
    public void clearBackgroundFlags(Context context) {
        SharedPreferences.Editor editor = context.getSharedPreferences("Background_Flags", Context.MODE_PRIVATE).edit();
        editor.remove("bg_nothing");
        editor.remove("set_bg_image");
        editor.commit();
    }
}
