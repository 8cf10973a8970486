package com.caldaza.ui;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import backend.BackendServer;

import com.caldaza.testing.Backend;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SettingsLicenseActivityTest {

    /** Job #31: the licence screen lists the libraries of assets/licenses.json. */
    @Test
    public void listsTheBundledLicences() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        BackendServer server = Backend.start();
        try {
            Backend.newUser(context);
            SettingsLicenseActivity screen = Robolectric.buildActivity(SettingsLicenseActivity.class).setup().get();
            Backend.await(() -> screen.binding.recyclerView.getAdapter() != null);
            assertEquals(17, screen.binding.recyclerView.getAdapter().getItemCount());
        } finally {
            server.stop();
        }
    }
}
