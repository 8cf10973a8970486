/*
 * Builds a RemoteMessage from a bundle and hands it to a freshly created
 * MyFirebaseMessagingService, then checks the notices posted through Robolectric's notification
 * manager shadow and the value stored under transition in the Transition preferences. A bundle
 * with the gcm.n. title and body keys carries a visible notice; one with only the transition entry
 * does not.
 */
package com.caldaza.service;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Bundle;

import app.model.type.ContentType;

import com.google.firebase.messaging.RemoteMessage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A push message from the server. */
@RunWith(RobolectricTestRunner.class)
public class MyFirebaseMessagingServiceTest {

    /**
     * Robolectric's application is shared by the service and the assertions, so preferences and
     * notices written by one are seen by the other.
     */
    private final Context context = RuntimeEnvironment.getApplication();

    private void receive(Bundle message) {
        // A new service instance per message, created through its lifecycle before
        // onMessageReceived is called directly.
        Robolectric.buildService(MyFirebaseMessagingService.class).create().get().onMessageReceived(new RemoteMessage(message));
    }

    private String storedTransition() {
        // Null when nothing was stored, which fails the equality checks against the event value.
        return context.getSharedPreferences("Transition", Context.MODE_PRIVATE).getString("transition", null);
    }

    private NotificationManager notifications() {
        return (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
    }

    /** An event notice is shown, and the app will open on the event tab. */
    @Test
    public void eventNoticeIsShownAndOpensTheEventTab() {
        Bundle message = new Bundle();
        message.putString("gcm.n.e", "1");
        message.putString("gcm.n.title", "Campus festival");
        message.putString("gcm.n.body", "Stalls open at 10:00");
        message.putString("transition", ContentType.CONST_EVENT);
        receive(message);

        assertEquals(1, shadowOf(notifications()).size());
        // Exactly one notice was checked above, so index 0 is the event notice.
        Notification shown = shadowOf(notifications()).getAllNotifications().get(0);
        assertEquals("Campus festival", shown.extras.getString(Notification.EXTRA_TITLE));
        assertEquals(ContentType.EVENT.toString(), storedTransition());
    }

    /** A data-only message shows nothing but still sets where the app opens. */
    @Test
    public void dataOnlyMessageShowsNothing() {
        Bundle message = new Bundle();
        message.putString("transition", ContentType.CONST_EVENT);
        receive(message);

        // No notice for a bundle without the gcm.n. keys, while the transition is stored just as
        // in the case with a notice.
        assertEquals(0, shadowOf(notifications()).size());
        assertEquals(ContentType.EVENT.toString(), storedTransition());
    }
}
