/*
 * Registers a user on the test backend, then checks that the licence screen lists 17 entries and
 * that its first row, once laid out, shows both a library name and a licence text through data
 * binding.
 */
package com.caldaza.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import androidx.databinding.DataBindingUtil;

import app.ui.binding.LibraryItemBindingImpl;

import backend.BackendServer;

import com.caldaza.testing.Backend;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SettingsLicenseActivityTest {

    /** The licence screen lists the libraries of assets/licenses.json. */
    @Test
    public void listsTheBundledLicences() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        BackendServer server = Backend.start();
        try {
            Backend.newUser(context);
            SettingsLicenseActivity screen = Robolectric.buildActivity(SettingsLicenseActivity.class).setup().get();
            Backend.await(() -> screen.binding.recyclerView.getAdapter() != null);
            // The test expects 17 rows, so a change to the bundled licence list must change this
            // count.
            assertEquals(17, screen.binding.recyclerView.getAdapter().getItemCount());
            // the rows are laid out with their texts
            Backend.await(() -> screen.binding.recyclerView.getChildCount() > 0);
            LibraryItemBindingImpl row = DataBindingUtil.getBinding(screen.binding.recyclerView.getChildAt(0));
            assertTrue(row.libraryNameText.getText().length() > 0);
            assertTrue(row.licenseText.getText().length() > 0);
        } finally {
            server.stop();
        }
    }
}
