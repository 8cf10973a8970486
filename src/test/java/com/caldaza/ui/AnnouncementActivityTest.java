package com.caldaza.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import app.model.AnnouncementPayload;
import app.presenter.AuthPresenter;

import backend.BackendServer;

import com.caldaza.testing.Backend;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AnnouncementActivityTest {

    /** Fetches the announcement as the home screen does at its first start. */
    private static AnnouncementPayload fetch() {
        // A bare Activity hosts the presenter; only its preferences object is used.
        AuthPresenter home = new AuthPresenter(Robolectric.buildActivity(Activity.class).create().get());
        Backend.Outcome<AnnouncementPayload> fetched = new Backend.Outcome<>();
        home.preferences.fetchAnnouncement(RuntimeEnvironment.getApplication(), fetched::ok, fetched::fail);
        // get idles the main looper until ok or fail is called and turns an app error into an
        // AssertionError.
        return fetched.get();
    }

    /** A new announcement is shown once; after it is closed the server has nothing new. */
    @Test
    public void announcementIsShownOnce() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        BackendServer server = Backend.start();
        try {
            JsonObject news = new JsonObject();
            news.addProperty("id", "7");
            news.addProperty("url", "https://www.app.example/news/7");
            news.addProperty("browser_kind", "0");
            server.put("announcement", news);
            Backend.newUser(context);

            AnnouncementPayload payload = fetch();
            assertEquals("7", payload.body.announcement.id);
            // The payload travels to the screen as an intent extra.
            Intent intent = new Intent(context, AnnouncementActivity.class).putExtra("intent_announcement_data", payload);
            AnnouncementActivity screen = Robolectric.buildActivity(AnnouncementActivity.class, intent).setup().get();
            // The first button must finish the screen, and the second fetch shows the server no
            // longer offers id 7.
            screen.binding.buttonFirst.performClick();

            assertTrue(screen.isFinishing());
            assertNull(fetch().body.announcement);
        } finally {
            // Stopped in finally so a failed assertion does not leave the server running.
            server.stop();
        }
    }
}
