package com.caldaza.testing;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.net.Uri;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.assignment.model.LoginCallback;
import app.assignment.model.Course;
import app.assignment.model.CourseSummary;
import app.auth.CourseRepository;
import app.auth.UserAccountManager;
import app.course.CourseEditPresenter;
import app.model.response.CourseCancelResponse;
import app.login.UserInfoResponse;
import app.login.UserProfile;
import app.model.type.Weekday;
import app.profile.RegistrationPresenter;
import app.ui.base.BaseFragment;
import app.ui.helper.presenter.TimetablePresenter;
import app.login.ProfileResponse;
import app.model.type.AuthAction;
import app.model.type.UserType;
import app.util.StringUtils;

import backend.BackendServer;

import java.io.IOException;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;

import io.reactivex.exceptions.CompositeException;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import retrofit2.HttpException;

/** Test support: the backend stand-in on a loopback port, the app pointed at it, and waits on the main looper. */
public final class Backend {

    /**
     * Only static helpers, so no instances.
     */
    private Backend() {
    }

    /** Starts the stand-in and points the app's API and RID sign-in page at it. */
    public static BackendServer start() throws IOException {
        BackendServer server = new BackendServer();
        // Port 0 lets the system choose a free port, so servers of different tests do not clash.
        // The returned URL is the API URL.
        String api = server.start(0);
        System.setProperty("caldaza.api.url", api);
        // The RID page is served by the same server, at the API URL without "api/".
        System.setProperty("caldaza.rid.url", api.replace("api/", ""));
        // Cleared together with the URL change, so an instance made for an earlier server's URL is
        // not reused.
        StringUtils.retrofit = null;
        return server;
    }

    /** Opens a page of the RID sign-in service; returns where its redirect leads (the app's callback URL). */
    public static String ridCallback(String page) throws IOException {
        // Redirects are not followed. The redirect's target is the result, not a page to load.
        OkHttpClient client = new OkHttpClient.Builder().followRedirects(false).build();
        try (Response response = client.newCall(new Request.Builder().url(page).build()).execute()) {
            // Null when the response has no Location header.
            return response.header("Location");
        }
    }

    /** Signs a new user up on the RID page the app opens for log-in. */
    public static String ridCallback() throws IOException {
        return ridCallback(AuthAction.LOGIN.toUrl());
    }

    public static LoginCallback ridSignIn() throws IOException {
        // The callback URI carries the RID id, key, IV and caldaza id that logIn uses.
        return new LoginCallback(Uri.parse(ridCallback()));
    }

    /** Logs the RID user in as the RID screen does: the password is the RID id sealed with the callback's key and IV. */
    public static ProfileResponse logIn(Context context, LoginCallback rid) throws Exception {
        Outcome<ProfileResponse> login = new Outcome<>();
        // The UTF-8 bytes of the RID id, encrypted with the callback's base64 key and IV.
        byte[] password = StringUtils.encryptBytesBase64Key(rid.id.getBytes("UTF-8"), rid.aes_key_base64, rid.aes_iv_base64);
        new UserAccountManager(context).loginV32(rid.caldaza_id, rid.caldaza_id, UserType.RID, password, login::ok, login::fail);
        // Waits on the main looper, and throws if the app reported an error.
        return login.get();
    }

    /** A new RID user, logged in. */
    public static ProfileResponse newUser(Context context) throws Exception {
        return logIn(context, ridSignIn());
    }

    /** The fragment a presenter is made for, holding the arguments its screen hands it; its context is the app's. */
    public static class Screen extends BaseFragment {
        public Screen(Bundle args) {
            setArguments(args);
        }

        /**
         * Returns the app's context even though the fragment is never attached to an activity.
         */
        @Override
        public Context getContext() {
            return RuntimeEnvironment.getApplication();
        }

        @Override
        public View createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            // No view: the presenter is used without showing the screen.
            return null;
        }
    }

    /** Creates a course in an empty slot as the "new course" form does when only the title is typed. */
    public static CourseCancelResponse createCourse(Context context, String title, Weekday day, int num) {
        CourseRepository repository = new CourseRepository(context);
        // The day and period num pick the slot. Config and user are the ones the repository
        // already holds.
        CourseSummary course = new CourseSummary(day, num, repository.getConfig2(), repository.getUser2());
        course.title = title;
        Bundle args = new Bundle();
        // Passed under "course_edit_data", the argument key the presenter gets its course from.
        args.putParcelable("course_edit_data", course);
        Outcome<CourseCancelResponse> saved = new Outcome<>();
        new CourseEditPresenter(new Screen(args)).save(saved::ok, saved::fail);
        return saved.get();
    }

    /** Registers the logged-in user's profile the way the registration screens fill it in and the confirmation sends it. */
    public static UserInfoResponse register(Context context, String nickname) {
        RegistrationPresenter presenter = new RegistrationPresenter(Robolectric.buildActivity(Activity.class).create().get());
        UserProfile profile = presenter.registerProfile;
        profile.setHandleName(nickname);
        profile.setEnrollment("1", "University (undergraduate)", "1");
        profile.setUniversity("1", "N1001", "North City University", "northcity", "1001", "Tokyo");
        profile.setDepartment("D01", "Faculty of Science", "Tokyo");
        profile.setSubject("S011", "Mathematics", "Tokyo");
        // Year "2028" and month "03" are stored together as "202803", as RegistrationPresenterTest
        // checks.
        profile.setGradYear("2028");
        profile.setGradMonth("03");
        Outcome<UserInfoResponse> created = new Outcome<>();
        // Sent with the caldaza id kept on the profile.
        presenter.userDataStore.createUserRid(context, profile.getCaldazaId(), created::ok, created::fail);
        return created.get();
    }

    /** Loads the daily timetable as the timetable screen does. */
    public static Map<Weekday, Course[]> timetable(Context context) {
        TimetablePresenter presenter = new TimetablePresenter(Robolectric.buildActivity(Activity.class).create().get());
        // A no-op, so the presenter has a university id callback to call.
        presenter.univIdCallback = univId -> { };
        Outcome<Map<Weekday, Course[]>> loaded = new Outcome<>();
        presenter.loadTimetableInfo(loaded::ok, loaded::fail);
        return loaded.get();
    }

    /** The HTTP code in an error, looked up in a CompositeException the way BaseActivity.handleError does; 0 if none. */
    public static int httpCode(Throwable error) {
        // A CompositeException is unpacked. Any other error is checked on its own. The first
        // HttpException found wins.
        List<Throwable> all = error instanceof CompositeException ? ((CompositeException) error).getExceptions() : Collections.singletonList(error);
        for (Throwable e : all) {
            if (e instanceof HttpException) {
                return ((HttpException) e).code();
            }
        }
        // 0 means no HTTP error among them, e.g. a refused connection.
        return 0;
    }

    /** Idles the main looper until the condition holds (bounded). */
    public static void await(BooleanSupplier done) {
        // Waits at most 10 s.
        long end = System.currentTimeMillis() + 10000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                // Gives background threads time to post their results to the looper.
                Thread.sleep(5);
            } catch (InterruptedException e) {
                // Restores the interrupt flag. The loop still runs until the condition holds or
                // the deadline passes.
                Thread.currentThread().interrupt();
            }
        }
        // One more idle, so work posted along with the result runs before the caller checks it.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue("callback did not come", done.getAsBoolean());
    }

    /** Result or error of an app callback pair. */
    public static final class Outcome<T> {
        /**
         * Atomic because the callbacks may come on a thread other than the test's.
         */
        public final AtomicReference<T> value = new AtomicReference<>();
        public final AtomicReference<Throwable> error = new AtomicReference<>();

        public void ok(T v) {
            value.set(v);
        }

        public void fail(Throwable e) {
            error.set(e);
        }

        public boolean done() {
            // A callback that delivers null with no error never counts as done, so get ends in the
            // timeout.
            return value.get() != null || error.get() != null;
        }

        /**
         * Throws an AssertionError with the app's error as its cause.
         */
        public T get() {
            await(this::done);
            if (error.get() != null) {
                throw new AssertionError("app reported an error", error.get());
            }
            return value.get();
        }

        /**
         * Null when the app reported success.
         */
        public Throwable failure() {
            await(this::done);
            return error.get();
        }
    }
}
