// Stand-in for com.google.firebase.iid.FirebaseInstanceId (com.google.firebase:firebase-iid).
// The served versions (19.0.0 and later) need an initialised FirebaseApp and Google Play services
// to make a token. This one makes a random token once per process and keeps it.
package com.google.firebase.iid;

import java.util.UUID;

public class FirebaseInstanceId {

    private static FirebaseInstanceId instance;

    private final String token = UUID.randomUUID().toString();

    FirebaseInstanceId() {
    }

    public static synchronized FirebaseInstanceId getInstance() {
        if (instance == null) {
            instance = new FirebaseInstanceId();
        }
        return instance;
    }

    /** The token of this app instance; the same value for the whole process. */
    public String getToken() {
        // Never null, unlike Firebase before registration.
        return token;
    }
}
