/*
 * A Robolectric test of the year-and-term screen. It selects position 2 on both spinners and waits
 * until the presenter holds a year two below the current calendar year and term 2. After a save it
 * checks that SyncService was started on the application and that the local config database has
 * the new year and term.
 */
package com.caldaza.ui;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;

import app.db.timetable.ConfigEntity;
import app.data.repo.ConfigDbRepository;

import backend.BackendServer;

import com.caldaza.service.SyncService;
import com.caldaza.testing.Backend;

import java.util.Calendar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SettingsYearTermActivityTest {

    /** A new year and term are saved, and a sync of that term starts. */
    @Test
    public void newYearAndTermAreSavedAndSynced() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        BackendServer server = Backend.start();
        try {
            Backend.newUser(context);
            SettingsYearTermActivity screen = Robolectric.buildActivity(SettingsYearTermActivity.class).setup().get();
            // With secondSpinner at position 2 the presenter holds this year minus two. For
            // example, a run in 2030 expects 2028.
            int year = Calendar.getInstance().get(Calendar.YEAR) - 2;
            screen.binding.secondSpinner.setSelection(2);
            screen.binding.firstSpinner.setSelection(2);
            Backend.await(() -> screen.presenter.year == year && screen.presenter.term == 2);

            screen.binding.saveButton.performClick();
            // The save starts the sync service, so the test waits until a started service is
            // queued on the application before it takes it.
            Backend.await(() -> shadowOf((Application) context).peekNextStartedService() != null);

            assertEquals(SyncService.class.getName(), shadowOf((Application) context).getNextStartedService().getComponent().getClassName());
            ConfigEntity local = new ConfigDbRepository(context).loadConfig().blockingGet();
            assertEquals(year, local.year);
            assertEquals(2, local.term);
        } finally {
            server.stop();
        }
    }
}
