package com.caldaza.ui;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import app.model.type.Weekday;

import backend.BackendServer;

import com.caldaza.testing.Backend;

import java.util.Calendar;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class TimeTableActivityTest {

    private BackendServer server;
    private Context context;

    @Before
    public void startBackend() throws Exception {
        server = Backend.start();
        context = RuntimeEnvironment.getApplication();
    }

    @After
    public void stopBackend() throws Exception {
        server.stop();
    }

    /** Job #11: the daily timetable of a registered student opens on today's page. */
    @Test
    public void dailyTimetableOpensOnToday() throws Exception {
        Backend.newUser(context);
        Backend.register(context, "mika");
        Backend.createCourse(context, "Psychology", Weekday.MON, 1);
        TimeTableActivity screen = Robolectric.buildActivity(TimeTableActivity.class).setup().get();
        Backend.await(() -> screen.binding.timetablePager.getAdapter() != null);

        int today = Calendar.getInstance().get(Calendar.DAY_OF_WEEK);
        if (today >= Calendar.MONDAY && today <= Calendar.FRIDAY) {
            assertEquals(today - Calendar.MONDAY, screen.binding.timetablePager.getCurrentItem());
        }
    }
}
