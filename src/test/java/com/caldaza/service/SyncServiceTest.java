/*
 * Runs SyncService's onHandleIntent directly against a loopback backend where a new user has one
 * course, then reads that course back from the offline CourseRepository for the term
 * ConfigDbRepository loads. One case starts from an emptied offline store, the other from a
 * hand-made version-1 database file without a course table. Both expect the course stored and the
 * synced flag set in the Offline preferences.
 */
package com.caldaza.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;

import app.cache.sqlite.OfflineDbHelper;
import app.course.data.CourseRepository;
import app.data.repo.ConfigDbRepository;
import app.db.timetable.ConfigEntity;
import app.model.response.CourseResponse;
import app.model.type.Weekday;
import app.offline.OfflineUtil;

import backend.BackendServer;

import com.caldaza.testing.Backend;

import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SyncServiceTest {

    private BackendServer server;
    private Context context;

    @Before
    public void startBackend() throws Exception {
        // Each test gets its own server and URL properties; the @After stop ends it before the
        // next test starts another.
        server = Backend.start();
        context = RuntimeEnvironment.getApplication();
    }

    @After
    public void stopBackend() throws Exception {
        server.stop();
    }

    /** A sync stores the server's courses of the term offline and marks the app synced. */
    @Test
    public void syncStoresTheTermsCoursesOffline() throws Exception {
        Backend.newUser(context);
        Backend.createCourse(context, "Geology", Weekday.SAT, 2);
        CourseRepository offline = new CourseRepository(context);
        offline.clearAll().blockingGet(); // as on a device that has not synced yet
        // The term is read before the sync so the lookup afterwards uses the same year and term as
        // the stored config.
        ConfigEntity term = new ConfigDbRepository(context).loadConfig().blockingGet();

        // onHandleIntent runs on the test thread, so the sync has finished before the store is
        // read.
        Robolectric.buildIntentService(SyncService.class).create().get().onHandleIntent(new Intent(context, SyncService.class));

        List<CourseResponse.CourseInfo> courses = offline.getCoursesByTerm(term.year, term.term).blockingGet().body.course;
        assertEquals(1, courses.size());
        assertEquals("Geology", courses.get(0).title);
        assertTrue(context.getSharedPreferences("Offline", Context.MODE_PRIVATE).getBoolean("synced", false));
        // The synchronizing flag must be off again once the run ends.
        assertFalse(OfflineUtil.isSynchronizing(context));
    }

    /** A sync on a device whose version-1 offline database lacks the course table rebuilds it and stores the courses. */
    @Test
    public void syncRebuildsAVersion1OfflineDatabaseWithoutCourseTable() throws Exception {
        Backend.newUser(context);
        Backend.createCourse(context, "Geology", Weekday.SAT, 2);
        // Removes the offline database file so the version-1 file written below is the one the app
        // opens.
        context.deleteDatabase(OfflineDbHelper.FILE_NAME);
        SQLiteDatabase old = context.openOrCreateDatabase(OfflineDbHelper.FILE_NAME, Context.MODE_PRIVATE, null);
        old.execSQL("create table user (user_id integer primary key)"); // version 1, no course table
        // SQLiteOpenHelper compares this stored version with its own, so the next open by the
        // app's helper runs an upgrade from version 1.
        old.setVersion(1);
        old.close();
        ConfigEntity term = new ConfigDbRepository(context).loadConfig().blockingGet();

        Robolectric.buildIntentService(SyncService.class).create().get().onHandleIntent(new Intent(context, SyncService.class));

        // A new repository reads the upgraded file, which only works if the course table now
        // exists.
        List<CourseResponse.CourseInfo> courses = new CourseRepository(context).getCoursesByTerm(term.year, term.term).blockingGet().body.course;
        assertEquals(1, courses.size());
        assertEquals("Geology", courses.get(0).title);
        assertTrue(context.getSharedPreferences("Offline", Context.MODE_PRIVATE).getBoolean("synced", false));
    }
}
