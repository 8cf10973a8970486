/*
 * Checks the period-time settings screen in two ways. Times picked for the first period are saved
 * on the device and shown again on a new screen. A picker opened before the stored times load
 * starts at the default time. open() builds the activity and waits for presenter.entries; pick()
 * taps a period button and confirms its TimePickerDialog at the given hour and minute. The backend
 * is only needed to register the user and is stopped before any screen opens.
 */
package com.caldaza.ui;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.DialogInterface;

import app.timetable.time.TimeRangePickerView;

import backend.BackendServer;

import com.caldaza.testing.Backend;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.TestScheduler;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowTimePickerDialog;

@RunWith(RobolectricTestRunner.class)
public class SettingsCourseTimeActivityTest {

    private static SettingsCourseTimeActivity open() {
        SettingsCourseTimeActivity screen = Robolectric.buildActivity(SettingsCourseTimeActivity.class).setup().get();
        // Callers read the period buttons only after presenter.entries is set.
        Backend.await(() -> screen.presenter.entries != null);
        return screen;
    }

    private static void pick(android.view.View button, int hour, int minute) {
        button.performClick();
        TimePickerDialog picker = (TimePickerDialog) ShadowDialog.getLatestDialog();
        // updateTime moves the picker before BUTTON_POSITIVE confirms it; for example,
        // pick(button, 9, 5) hands back 9 and 5.
        picker.updateTime(hour, minute);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }

    /** The times picked for the first period are kept and shown when the screen opens again. */
    @Test
    public void pickedPeriodTimesAreKept() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        BackendServer server = Backend.start();
        try {
            Backend.newUser(context);
        } finally {
            server.stop(); // period times are local only
        }
        SettingsCourseTimeActivity screen = open();
        TimeRangePickerView first = (TimeRangePickerView) screen.binding.buttonContainer.getChildAt(0);
        pick(first.binding.secondButton, 9, 5);
        pick(first.binding.firstButton, 10, 35);
        Dialog before = ShadowDialog.getLatestDialog();
        screen.binding.saveButton.performClick();
        // The save is treated as finished when a new dialog replaces the last picker; reopening
        // earlier could read the old times.
        Backend.await(() -> ShadowDialog.getLatestDialog() != before);

        // A second activity reads the times back, shown as "9:05", with the hour not padded.
        TimeRangePickerView reopened = (TimeRangePickerView) open().binding.buttonContainer.getChildAt(0);
        assertEquals("9:05", reopened.binding.secondButton.getText().toString());
        assertEquals("10:35", reopened.binding.firstButton.getText().toString());
    }

    /** A period tapped before its stored times have loaded opens the picker at the period's default start time. */
    @Test
    public void periodTappedBeforeItsTimesLoadStartsAtDefault() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        BackendServer server = Backend.start();
        try {
            Backend.newUser(context);
        } finally {
            server.stop(); // period times are local only
        }
        // The io scheduler is replaced by a TestScheduler that is never advanced, so work
        // scheduled on it never runs and the stored times never arrive.
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> new TestScheduler()); // the load never answers
        try {
            SettingsCourseTimeActivity screen = Robolectric.buildActivity(SettingsCourseTimeActivity.class).setup().get();
            ((TimeRangePickerView) screen.binding.buttonContainer.getChildAt(0)).binding.secondButton.performClick();
        } finally {
            // The handler is reset even on failure, so later tests get the real io scheduler back.
            RxJavaPlugins.setIoSchedulerHandler(null);
        }
        ShadowTimePickerDialog picker = shadowOf((TimePickerDialog) ShadowDialog.getLatestDialog());
        // With nothing loaded, the first period's picker opens at 9:00.
        assertEquals(9, picker.getHourOfDay());
        assertEquals(0, picker.getMinute());
    }
}
