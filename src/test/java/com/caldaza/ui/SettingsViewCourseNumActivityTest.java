/*
 * A Robolectric test of the screen that sets the timetable's week layout and number of periods. A
 * backend starts before the test and stops after it. The test picks a week that includes Saturday
 * and seven periods through the two spinners, then saves. It checks the week and period count in
 * the local config and in the config the server returns, where the week is stored as an int in
 * extra_week.
 */
package com.caldaza.ui;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import app.auth.SettingRepository;
import app.db.timetable.ConfigEntity;
import app.model.ConfigResponse;
import app.model.type.WeekdayMode;

import backend.BackendServer;

import com.caldaza.testing.Backend;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class SettingsViewCourseNumActivityTest {

    private BackendServer server;

    @Before
    public void startBackend() throws Exception {
        server = Backend.start();
    }

    @After
    public void stopBackend() throws Exception {
        server.stop();
    }

    /** A week with Saturday and seven periods is saved on the server and locally. */
    @Test
    public void weekAndPeriodsAreSaved() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        Backend.newUser(context);
        SettingsViewCourseNumActivity screen = Robolectric.buildActivity(SettingsViewCourseNumActivity.class).setup().get();
        // The first spinner's position equals the week mode's int value, so selecting toInt()
        // selects that mode.
        screen.binding.spinnerFirst.setSelection(WeekdayMode.WEEKDAY_SAT.toInt());
        // Position 6 on the period spinner gives num 7, as the presenter condition below requires,
        // so the positions start at one period.
        screen.binding.spinnerSecond.setSelection(6);
        // The selection listeners update the presenter asynchronously, so the test waits for both
        // values before tapping submit.
        Backend.await(() -> screen.presenter.num == 7 && screen.presenter.week == WeekdayMode.WEEKDAY_SAT);

        screen.binding.submitButton.performClick();
        Backend.await(() -> ShadowDialog.getLatestDialog() != null);

        ConfigEntity local = new SettingRepository(context).getUser2();
        assertEquals(WeekdayMode.WEEKDAY_SAT, local.week);
        assertEquals(7, local.num);
        SettingRepository repository = new SettingRepository(context);
        // The token is copied from the stored config so the load reads back this user's settings
        // from the server.
        repository.token = repository.getConfig2().authToken;
        Backend.Outcome<ConfigResponse> loaded = new Backend.Outcome<>();
        repository.loadConfig(loaded::ok, loaded::fail);
        assertEquals(7, loaded.get().body.config.num);
        assertEquals(WeekdayMode.WEEKDAY_SAT.toInt(), loaded.get().body.config.extra_week);
    }
}
