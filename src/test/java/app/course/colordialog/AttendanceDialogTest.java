/*
 * Tests the attendance dialog and its edit dialog against the backend. Setup creates a user and a
 * Monday period-1 Biology course, and keeps the id as a string for the dialog. Every summary the
 * dialog reports is added to the summaries list through its listener. openDialog and tap wait
 * until that list grows, so each step waits for its backend round trip, and the last entry always
 * holds the newest counts.
 */
package app.course.colordialog;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import app.model.response.AttendanceResponse;
import app.model.type.AttendanceStatus;
import app.model.type.Weekday;
import app.util.StringUtils;

import backend.BackendServer;

import com.caldaza.R;
import com.caldaza.testing.Backend;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The attendance dialog of a course. */
@RunWith(RobolectricTestRunner.class)
public class AttendanceDialogTest {

    private BackendServer server;
    private Context context;
    private String courseId;
    /**
     * Holds each summary passed to the listener, in arrival order. It keeps growing across dialogs
     * within a test; only the offline test clears it.
     */
    private final List<AttendanceResponse.AttendanceSummary> summaries = new ArrayList<>();

    @Before
    public void startBackend() throws Exception {
        server = Backend.start();
        context = RuntimeEnvironment.getApplication();
        Backend.newUser(context);
        courseId = String.valueOf(Backend.createCourse(context, "Biology", Weekday.MON, 1).body.course_object.id);
    }

    @After
    public void stopBackend() throws Exception {
        server.stop();
    }

    private AttendanceDialog openDialog() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        activity.setTheme(R.style.AppTheme);
        AttendanceDialog dialog = new AttendanceDialog(activity, courseId, "Biology", 0, 0, 0, summaries::add, error -> { });
        // The size is taken before show, so the wait ends only on a summary from this load and not
        // on an earlier one.
        int before = summaries.size();
        dialog.show();
        Backend.await(() -> summaries.size() > before);
        return dialog;
    }

    /**
     * Clicks a view, waits for the next summary and returns the newest one.
     */
    private AttendanceResponse.AttendanceSummary tap(View button) {
        int before = summaries.size();
        button.performClick();
        Backend.await(() -> summaries.size() > before);
        return summaries.get(summaries.size() - 1);
    }

    /** Tapping "present" and "late" records both, on the day they were made, and the counts go up. */
    @Test
    public void tappedAttendanceIsRecordedAndCounted() {
        AttendanceDialog dialog = openDialog();
        // The counts checked below show that iconPanel records one present and takeCoursePanel one
        // tardy.
        tap(dialog.binding.iconPanel);
        AttendanceResponse.AttendanceSummary counts = tap(dialog.binding.takeCoursePanel);

        assertEquals("1", counts.present);
        assertEquals("1", counts.tardy);
        assertEquals("0", counts.absent);
        assertEquals("1", dialog.binding.friendCountText.getText().toString());
        // Both dates are compared only to day precision, so the time of day of the record does not
        // matter.
        assertEquals(StringUtils.formatDate(dialog.model.calendar.getTime(), "yyyy-MM-dd"), StringUtils.formatDate(dialog.model.attendances.get(0).date, "yyyy-MM-dd"));
    }

    /** Changing a recorded "present" to "absent" moves it between the counts. */
    @Test
    public void editedAttendanceMovesBetweenCounts() {
        AttendanceDialog dialog = openDialog();
        tap(dialog.binding.iconPanel);
        AttendanceResponse.AttendanceRecord recorded = dialog.model.attendances.get(0);

        // as a tap on the recorded row opens it
        AttendanceEditDialog edit = new AttendanceEditDialog(dialog.getContext(), recorded, courseId, dialog.listener, error -> { });
        edit.show();
        AttendanceResponse.AttendanceSummary counts = tap(edit.binding.button1);

        assertEquals("0", counts.present);
        assertEquals("1", counts.absent);
        // After button1, the counts move from present to absent and the record itself reads
        // ABSENT.
        assertEquals(AttendanceStatus.ABSENT, dialog.model.attendances.get(0).attendance);
    }

    /** Offline, the dialog shows the attendance stored at the last load. */
    @Test
    public void offlineDialogShowsTheStoredAttendance() throws Exception {
        // The tap on rootLayout is expected to record an absence. The server is stopped only
        // afterwards, so the next load cannot reach it.
        tap(openDialog().binding.rootLayout);
        server.stop();

        AttendanceResponse.AttendanceSummary counts = summaries.get(summaries.size() - 1);
        // Clearing the list makes summaries.get(0) the summary of the offline load.
        summaries.clear();
        openDialog();
        assertEquals(counts.absent, summaries.get(0).absent);
        assertEquals("1", summaries.get(0).absent);
    }
}
