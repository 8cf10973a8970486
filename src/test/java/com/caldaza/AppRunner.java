/*
 * Walks the app screen by screen against a loopback backend. start points the app's URL properties
 * at the server. settle runs the main looper until a screen asks for another activity. print walks
 * the visible view tree for its texts, and save draws the last screen into a PNG. Each next
 * activity is built from the class named in the intent that started it, with that intent.
 */
package com.caldaza;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.util.StringUtils;
import backend.BackendServer;
import com.caldaza.ui.SplashActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/**
 * The app's start in its host: starts the backend stand-in, lets Robolectric create
 * GlobalApplication from the manifest, takes SplashActivity through its lifecycle, follows each
 * screen it starts, prints the texts visible on each screen and saves a picture of the last one
 * as target/screens/last.png. Run it with the README's start command (mvn -q test -Dtest=AppRunner);
 * -Dbackend.force_update=true or -Dbackend.maintenance=true take the other launch branches.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppRunner {

    @Test
    public void start() throws Exception {
        BackendServer backend = new BackendServer();
        // Port 0 lets the server pick a free port; the returned URL becomes the app's API address.
        System.setProperty("caldaza.api.url", backend.start(0));
        // Removing the api/ segment from the base URL gives the address the RID sign-in page is
        // served from.
        System.setProperty("caldaza.rid.url", backend.baseUrl().replace("api/", ""));
        // Resets the app's static retrofit field after the URL properties change, so a value set
        // earlier in the same JVM is not carried over.
        StringUtils.retrofit = null;
        try {
            Activity screen = Robolectric.buildActivity(SplashActivity.class).setup().get();
            // At most eight screens are followed, so activities that keep starting each other
            // cannot keep the run going forever.
            for (int step = 1; step <= 8; step++) {
                Intent next = settle(screen);
                print(step, screen);
                // Stops when settle timed out (null) or the intent names no component, since an
                // implicit intent gives no class to build.
                if (next == null || next.getComponent() == null) {
                    break;
                }
                @SuppressWarnings("unchecked")
                Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(next.getComponent().getClassName());
                screen = Robolectric.buildActivity(type, next).setup().get();
            }
            save(screen, new File("target/screens/last.png"));
        } finally {
            backend.stop();
        }
    }

    /** Runs the main looper while the app's background calls come back; returns the next screen started. */
    static Intent settle(Activity screen) throws InterruptedException {
        for (int i = 0; i < 100; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            // Takes the oldest activity start recorded by the application shadow and removes it
            // from its queue.
            Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            if (next != null) {
                // One more idle lets the current screen finish reacting before its texts are read.
                shadowOf(Looper.getMainLooper()).idle();
                return next;
            }
            Thread.sleep(50);
        }
        return null;
    }

    static void print(int step, Activity screen) {
        List<String> texts = new ArrayList<>();
        collect(screen.getWindow().getDecorView(), texts);
        System.out.println("== screen " + step + ": " + screen.getClass().getSimpleName());
        for (String text : texts) {
            System.out.println("   " + text);
        }
    }

    static void collect(View view, List<String> texts) {
        // A view that is not VISIBLE skips its whole subtree, so texts under a hidden parent are
        // never printed.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // Empty texts are left out; buttons are included because they extend TextView.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }

    static void save(Activity screen, File file) throws Exception {
        View root = screen.getWindow().getDecorView();
        int width = 720;
        int height = 1280;
        // EXACTLY specs force a 720 by 1280 size whatever the emulated display; layout then places
        // the tree, since an unmeasured view would draw at zero size.
        root.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, width, height);
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("== picture of the last screen: " + file);
    }
}
