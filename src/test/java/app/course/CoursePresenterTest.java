/*
 * Robolectric tests that drive the course repository, the slot search presenter and the search
 * list adapter against a backend server started before each test and stopped after it. Each test
 * signs up fresh users with Backend.newUser and creates courses with Backend.createCourse. It then
 * checks the outcome through Backend.timetable, the presenter's listCallback or the adapter's row
 * bindings. Asynchronous work is awaited by Backend.await, by Backend.Outcome.get, or by routing
 * RxJava's io scheduler to a TestScheduler and draining it together with the main Looper.
 */
package app.course;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Bundle;
import android.os.Looper;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingUtil;

import app.auth.CourseRepository;
import app.model.response.CourseCancelResponse;
import app.model.response.CourseResponse;
import app.model.type.Weekday;
import app.prefs.CoursePrefs;
import app.ui.adapter.CourseSearchAdapter;
import app.ui.binding.ScheduleInfoBinding;
import app.ui.helper.StatefulCallback;

import backend.BackendServer;

import com.caldaza.testing.Backend;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.TestScheduler;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The course screens' presenters against the backend stand-in and the offline DB. */
@RunWith(RobolectricTestRunner.class)
public class CoursePresenterTest {

    private BackendServer server;
    private Context context;

    @Before
    public void startBackend() throws Exception {
        server = Backend.start();
        context = RuntimeEnvironment.getApplication();
    }

    @After
    public void stopBackend() throws Exception {
        // @After runs even when the test fails, so the server stops either way.
        server.stop();
    }

    /** A new course is created on the server, taken by its creator and shown in the timetable. */
    @Test
    public void createdCourseAppearsInTheTimetable() throws Exception {
        Backend.newUser(context);
        // Period numbers start at 1 while the timetable array is zero-based, so period 2 is read
        // at index 1 below.
        CourseCancelResponse created = Backend.createCourse(context, "Linear Algebra", Weekday.TUE, 2);

        assertEquals("Linear Algebra", Backend.timetable(context).get(Weekday.TUE)[1].title);
        // empty room and teacher fields go out as "not registered"
        assertEquals("未登録", created.body.course_object.times.get(0).room_name);
        assertEquals("未登録", created.body.course_object.teachers.get(0).fullname);
    }

    /** Another student finds the course for the tapped slot and takes it into the timetable. */
    @Test
    public void searchedCourseIsTakenIntoTheTimetable() throws Exception {
        Backend.newUser(context);
        CourseResponse.CourseInfo statistics = Backend.createCourse(context, "Statistics", Weekday.WED, 3).body.course_object;
        // Posted while the first user is still signed in, because postTeacherlessCourse reads the
        // current stored auth token.
        long id = postTeacherlessCourse(statistics, "Seminar");
        // The second user has taken neither course, so both must come from the search.
        Backend.newUser(context);

        AtomicReference<ArrayList<CourseResponse.CourseInfo>> found = new AtomicReference<>();
        CourseDetailPresenter presenter = searchWednesdayThird(found);
        // An empty query is expected to list every course in WED period 3; the posted copy shares
        // the slot because it keeps the original's times.
        presenter.search("");
        Backend.await(() -> found.get() != null);
        assertEquals(2, found.get().size());

        // the search list shows both rows, the teacherless one without a teacher's name
        CourseSearchAdapter rows = new CourseSearchAdapter(context, found.get(), course -> { });
        List<ScheduleInfoBinding> bound = new ArrayList<>();
        for (int i = 0; i < 2; i++) {
            // A null convertView makes getView inflate a new row, whose binding
            // DataBindingUtil.getBinding returns.
            bound.add(DataBindingUtil.getBinding(rows.getView(i, null, new FrameLayout(context))));
        }
        // Runs pending main-thread work so the bound texts are set before they are read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Statistics", bound.get(0).endText.getText().toString());
        // In each row endText holds the course title and titleText the teacher's name.
        assertEquals("未登録", bound.get(0).titleText.getText().toString());
        assertEquals("Seminar", bound.get(1).endText.getText().toString());
        // A course with an empty teachers array shows an empty teacher name.
        assertEquals("", bound.get(1).titleText.getText().toString());

        Backend.Outcome<CourseCancelResponse> taken = new Backend.Outcome<>();
        // The id is the one returned by the direct post, and Outcome takes whichever callback
        // fires.
        presenter.repository.takeCourseAsync(id, taken::ok, taken::fail);
        taken.get();
        // Period 3 sits at index 2.
        assertEquals("Seminar", Backend.timetable(context).get(Weekday.WED)[2].title);
    }

    /** Text typed while a search runs: the list shows the latest query's courses, each once. */
    @Test
    public void searchWhileTypingListsOnlyTheLatestQueryOnce() throws Exception {
        Backend.newUser(context);
        // Both courses share one slot and one creator, so only the query tells them apart.
        Backend.createCourse(context, "Statistics", Weekday.WED, 3);
        Backend.createCourse(context, "Seminar", Weekday.WED, 3);
        AtomicReference<ArrayList<CourseResponse.CourseInfo>> found = new AtomicReference<>();
        CourseDetailPresenter presenter = searchWednesdayThird(found);
        TestScheduler io = new TestScheduler();
        // From here on, io work waits in the queue until answer triggers it, which lets the test
        // start new searches while an earlier request is still unanswered.
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> io);
        try {
            // surrounding spaces: one request answers it
            presenter.search(" Statistics ");
            answer(io);
            assertEquals("[Statistics]", titles(found.get()));

            // a new word, then another while the first one's request runs
            presenter.search("Seminar");
            // Three searches are queued before any request runs; after two answer rounds the
            // assertion expects only the newest query's course, listed once.
            presenter.search("Statistics");
            presenter.search("Statistics");
            answer(io);
            answer(io);
            assertEquals("[Statistics]", titles(found.get()));
        } finally {
            // A null handler restores the default io scheduler; doing it in finally keeps a failed
            // assertion from leaking the test scheduler into later tests.
            RxJavaPlugins.setIoSchedulerHandler(null);
        }
    }

    /** The search presenter for WED period 3, as the course screen makes it; results land in found. */
    private static CourseDetailPresenter searchWednesdayThird(AtomicReference<ArrayList<CourseResponse.CourseInfo>> found) {
        Bundle args = new Bundle();
        // The presenter reads the slot's weekday and period from these argument keys.
        args.putInt("course_search_week", Weekday.WED.toInt());
        args.putInt("course_search_num", 3);
        CourseDetailPresenter presenter = new CourseDetailPresenter(new Backend.Screen(args));
        presenter.listCallback = new StatefulCallback<ArrayList<CourseResponse.CourseInfo>>() {
            @Override
            public void onSuccess(ArrayList<CourseResponse.CourseInfo> list) {
                found.set(list);
            }

            @Override
            public void onError2(Throwable throwable) {
                // Any error fails the test instead of leaving found null and timing out.
                throw new AssertionError(throwable);
            }

            @Override
            public void onComplete() {
            }
        };
        return presenter;
    }

    private static void answer(TestScheduler io) {
        // Runs queued io actions, then idles the main Looper so results posted back to the main
        // thread reach listCallback.
        io.triggerActions();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String titles(List<CourseResponse.CourseInfo> courses) {
        List<String> titles = new ArrayList<>();
        for (CourseResponse.CourseInfo course : courses) {
            titles.add(course.title);
        }
        // List.toString gives the bracketed, comma-separated form that the assertions compare.
        return titles.toString();
    }

    /** Another client's course without teachers (the app's own form always sends one), posted to the stand-in like the given one. */
    private long postTeacherlessCourse(CourseResponse.CourseInfo like, String title) throws IOException {
        // Serialising the given course copies all its fields, the times included, so the new
        // course lands in the same slot.
        JsonObject course = new Gson().toJsonTree(like).getAsJsonObject();
        course.addProperty("title", title);
        // An empty array replaces the creator's placeholder teacher.
        course.add("teachers", new JsonArray());
        // The base URL comes from a system property, and the auth-token header carries the token
        // of whoever is signed in at call time.
        Request post = new Request.Builder().url(System.getProperty("caldaza.api.url") + "v3/course")
                .header("auth-token", new CourseRepository(context).getConfig2().authToken)
                .post(new FormBody.Builder().add("course", course.toString()).build()).build();
        try (Response response = new OkHttpClient().newCall(post).execute()) {
            // The new id is read from body.course_object.id; try-with-resources closes the
            // response.
            return new JsonParser().parse(response.body().string()).getAsJsonObject()
                    .getAsJsonObject("body").getAsJsonObject("course_object").get("id").getAsLong();
        }
    }

    /** Deleting the course removes it from the timetable and drops the slot's colour. */
    @Test
    public void deletedCourseLeavesTheTimetableAndItsColour() throws Exception {
        Backend.newUser(context);
        long id = Backend.createCourse(context, "Physics", Weekday.FRI, 1).body.course_object.id;
        CoursePrefs colours = new CoursePrefs();
        // Colour 4 is stored for FRI period 1 so the test can check that the delete clears it.
        colours.saveCourseColor(context, Weekday.FRI, 1, 4);

        CourseRepository repository = new CourseRepository(context);
        // The repository's token is set from the stored config before the delete is sent.
        repository.token = repository.getConfig2().authToken;
        Backend.Outcome<CourseCancelResponse> deleted = new Backend.Outcome<>();
        repository.deleteCourseAsync(context, Weekday.FRI, 1, id, deleted::ok, deleted::fail);
        deleted.get();

        assertNull(Backend.timetable(context).get(Weekday.FRI)[0]);
        // Zero is the colour read back for a slot whose stored colour was removed.
        assertEquals(0, colours.getCourseColor(context, Weekday.FRI, 1));
    }
}
