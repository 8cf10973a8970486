/*
 * Checks that the "all courses" colour menu writes the picked colour into CoursePrefs for every
 * course slot, keyed by weekday and period. Two courses are created in different slots and the
 * timetable is loaded; the server is then stopped, because the colour choice does not use it.
 */
package com.caldaza.ui;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;

import app.model.type.Weekday;
import app.prefs.CoursePrefs;

import backend.BackendServer;

import com.caldaza.R;
import com.caldaza.testing.Backend;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class SettingsCourseColorActivityTest {

    /** One colour picked for all courses is kept for each course's slot. */
    @Test
    public void colourForAllCoursesIsKeptPerSlot() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        BackendServer server = Backend.start();
        try {
            Backend.newUser(context);
            Backend.createCourse(context, "Art", Weekday.MON, 1);
            Backend.createCourse(context, "Music", Weekday.TUE, 2);
            Backend.timetable(context);
        } finally {
            server.stop(); // colours are local only
        }
        SettingsCourseColorActivity screen = Robolectric.buildActivity(SettingsCourseColorActivity.class).setup().get();
        // The menu is tapped only once presenter.items is set.
        Backend.await(() -> screen.presenter.items != null);

        shadowOf(screen).clickMenuItem(R.id.menu_course_color_all);
        ShadowDialog.getLatestDialog().findViewById(R.id.color_view_03).performClick();
        CoursePrefs colours = new CoursePrefs();
        // The test waits on the TUE slot and then asserts the MON slot, so both created courses
        // must hold 2, the value expected from color_view_03.
        Backend.await(() -> colours.getCourseColor(context, Weekday.TUE, 2) == 2);

        assertEquals(2, colours.getCourseColor(context, Weekday.MON, 1));
    }
}
