/*
 * A Robolectric test of the skin screen's own-image path. The backend is used only to make a user
 * and is stopped at once. The test writes a small PNG, taps the gallery button, answers the
 * open-document intent with the file's URI, then confirms the preview. It checks the confirmation
 * message and that the background store reports a local type with a loadable bitmap.
 */
package com.caldaza.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.widget.TextView;

import app.background.BackgroundStore;

import backend.BackendServer;

import com.caldaza.R;
import com.caldaza.testing.Backend;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class SkinFragmentActivityTest {

    /** A photo picked through "Use your own image", confirmed in the preview, becomes the local background. */
    @Test
    public void pickedPhotoBecomesTheBackground() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        BackendServer server = Backend.start();
        try {
            Backend.newUser(context);
        } finally {
            // The server stops before the screen is built, so nothing after this point can reach
            // it.
            server.stop(); // the photo background is local only
        }
        // Both storage permissions are granted before the screen is built, so the gallery flow
        // runs with them already held.
        shadowOf((Application) context).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        SkinFragmentActivity screen = Robolectric.buildActivity(SkinFragmentActivity.class).setup().get();

        File photo = new File(context.getCacheDir(), "photo.png");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            // An 8 by 8 ARGB bitmap compressed to PNG gives the screen a real image file to
            // decode.
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        screen.findViewById(R.id.btn_gallery).performClick();
        Intent gallery = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_OPEN_DOCUMENT, gallery.getAction());
        // The file URI is delivered as the gallery result, as if the user had picked that photo.
        shadowOf(screen).receiveResult(gallery, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        Dialog preview = ShadowDialog.getLatestDialog();
        preview.findViewById(R.id.btn_ok).performClick();
        // Confirming replaces the preview with the message dialog, so the test waits until the
        // latest dialog is no longer the preview.
        Backend.await(() -> ShadowDialog.getLatestDialog() != preview);
        assertEquals("The skin was changed.", ((TextView) ShadowDialog.getLatestDialog().findViewById(android.R.id.message)).getText().toString());

        BackgroundStore backgrounds = new BackgroundStore();
        assertEquals(BackgroundStore.BackgroundType.LOCAL, backgrounds.getBackgroundType(context));
        assertNotNull(backgrounds.loadLocalBitmap().blockingGet());
    }
}
