package app.ui.helper.presenter;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Context;

import app.assignment.model.Course;
import app.model.type.Weekday;

import backend.BackendServer;

import com.caldaza.testing.Backend;

import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The timetable screen's load and its fallbacks when the server is gone or refuses the session. */
@RunWith(RobolectricTestRunner.class)
public class TimetablePresenterTest {

    private BackendServer server;
    private Context context;

    @Before
    public void startBackend() throws Exception {
        server = Backend.start();
        context = RuntimeEnvironment.getApplication();
        Backend.newUser(context);
        Backend.createCourse(context, "Economics", Weekday.MON, 4);
        // This first load stores the course that the later, serverless loads read back.
        assertEquals("Economics", Backend.timetable(context).get(Weekday.MON)[3].title);
    }

    @After
    public void stopBackend() throws Exception {
        server.stop();
    }

    /** Offline, the timetable comes from the courses stored at the last load. */
    @Test
    public void offlineTimetableComesFromTheCache() throws Exception {
        // With the server gone, only the stored courses can supply the timetable.
        server.stop();

        Map<Weekday, Course[]> offline = Backend.timetable(context);
        assertEquals("Economics", offline.get(Weekday.MON)[3].title);
    }

    /** A refused session (401) is reported to the screen, which still gets the stored timetable. */
    @Test
    public void refusedSessionIsReportedWithTheStoredTimetable() throws Exception {
        server.stop();
        // The new server does not know the session made in setup, so it answers 401.
        server = Backend.start(); // a server that knows no session

        TimetablePresenter presenter = new TimetablePresenter(Robolectric.buildActivity(Activity.class).create().get());
        // Set to a no-op; the test does not check the university id.
        presenter.univIdCallback = univId -> { };
        Backend.Outcome<Map<Weekday, Course[]>> loaded = new Backend.Outcome<>();
        Backend.Outcome<Throwable> reported = new Backend.Outcome<>();
        // Both callbacks are expected to fire: the error is reported and the stored timetable is
        // still delivered.
        presenter.loadTimetableInfo(loaded::ok, reported::ok);

        assertEquals(401, Backend.httpCode(reported.get()));
        assertEquals("Economics", loaded.get().get(Weekday.MON)[3].title);
    }
}
