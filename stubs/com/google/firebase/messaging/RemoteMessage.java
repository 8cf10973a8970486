// Stand-in for com.google.firebase.messaging.RemoteMessage (com.google.firebase:firebase-messaging),
// which needs play-services-basement. Reads an FCM message from the Bundle it was delivered in,
// with the key layout FCM uses: "gcm.n.*" (or the older "gcm.notification.*") for the notification
// part, marked by "gcm.n.e" = "1", and every other non-reserved key as data.
package com.google.firebase.messaging;

import android.os.Bundle;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

public final class RemoteMessage {

    /** The notification part of a message. */
    public static class Notification {
        private final String title;
        private final String body;

        /**
         * Only title and body are read; Firebase's Notification also carries icon, tag and click
         * action.
         */
        Notification(Bundle bundle) {
            this.title = read(bundle, "gcm.n.title");
            this.body = read(bundle, "gcm.n.body");
        }

        public String getTitle() {
            return title;
        }

        public String getBody() {
            return body;
        }
    }

    private final Bundle bundle;
    private Map<String, String> data;
    private Notification notification;

    public RemoteMessage(Bundle bundle) {
        this.bundle = bundle;
    }

    /** The data payload: every string entry whose key is not reserved by FCM. */
    public final Map<String, String> getData() {
        if (data == null) {
            Map<String, String> map = new LinkedHashMap<>();
            for (String key : bundle.keySet()) {
                Object value = bundle.get(key);
                if (value instanceof String && !key.startsWith("google.") && !key.startsWith("gcm.")
                        && !key.equals("from") && !key.equals("message_type") && !key.equals("collapse_key")) {
                    map.put(key, (String) value);
                }
            }
            data = Collections.unmodifiableMap(map);
        }
        return data;
    }

    /** The notification part, or null for a data-only message. */
    public final Notification getNotification() {
        if (notification == null && "1".equals(read(bundle, "gcm.n.e"))) {
            notification = new Notification(bundle);
        }
        return notification;
    }

    static String read(Bundle bundle, String key) {
        String value = bundle.getString(key);
        return value != null ? value : bundle.getString(key.replace("gcm.n.", "gcm.notification."));
    }
}
