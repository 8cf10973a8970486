package com.caldaza.widgetprovider;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import app.model.type.Weekday;

import backend.BackendServer;

import com.caldaza.R;
import com.caldaza.testing.Backend;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The weekly home-screen widget, drawn from the local timetable only. */
@RunWith(RobolectricTestRunner.class)
public class WeeklyTimetableWidgetProviderTest {

    /**
     * Creates one widget of this provider through the shadow AppWidgetManager and returns the view
     * drawn for it, so each test reads the widget as first placed.
     */
    private View placeWidget() {
        Context context = RuntimeEnvironment.getApplication();
        int id = shadowOf(AppWidgetManager.getInstance(context))
                .createWidgets(WeeklyTimetableWidgetProvider.class, R.layout.appwidget_timetable_weekly, 1)[0];
        return shadowOf(AppWidgetManager.getInstance(context)).getViewFor(id);
    }

    private static String text(View widget, int id) {
        return ((TextView) widget.findViewById(id)).getText().toString();
    }

    /** The widget shows the courses of the timetable last loaded in the app. */
    @Test
    public void widgetShowsTheStoredTimetable() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // The user, the Tuesday period-2 course and the timetable load must all go through the
        // server before it stops, so the app has them stored.
        BackendServer server = Backend.start();
        Backend.newUser(context);
        Backend.createCourse(context, "Sociology", Weekday.TUE, 2);
        Backend.timetable(context);
        server.stop(); // the widget works from the stored data

        View widget = placeWidget();
        assertEquals("Sociology", text(widget, R.id.period_2_course_title_tue));
        assertEquals(View.GONE, widget.findViewById(R.id.error_view).getVisibility());
    }

    /** The system's date change reaches the app, which asks the placed widget to redraw. */
    @Test
    public void dateChangeAsksTheWidgetToRedraw() {
        Application context = RuntimeEnvironment.getApplication();
        placeWidget();
        context.sendBroadcast(new Intent(Intent.ACTION_DATE_CHANGED));
        // The date-change broadcast is handled on the main looper; until the looper is idled, no
        // update intent has been sent.
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(shadowOf(context).getBroadcastIntents().stream().anyMatch(sent ->
                AppWidgetManager.ACTION_APPWIDGET_UPDATE.equals(sent.getAction())
                && sent.getComponent().getClassName().equals(WeeklyTimetableWidgetProvider.class.getName())));
    }

    /** Without a log-in the widget asks the user to log in from the app. */
    @Test
    public void loggedOutWidgetAsksForLogIn() {
        // No user was created in this test, so the widget is placed with no log-in stored.
        View widget = placeWidget();
        assertEquals(View.VISIBLE, widget.findViewById(R.id.error_view).getVisibility());
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.appwidget_error_must_manual_login),
                text(widget, R.id.error_message));
    }
}
