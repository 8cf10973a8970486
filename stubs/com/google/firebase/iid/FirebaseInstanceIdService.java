// Stand-in for com.google.firebase.iid.FirebaseInstanceIdService (com.google.firebase:firebase-iid
// up to 17.x). The registry serves firebase-iid only from 19.0.0, where this class no longer
// exists. A plain Service: started with the INSTANCE_ID_EVENT action, it calls onTokenRefresh().
package com.google.firebase.iid;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class FirebaseInstanceIdService extends Service {

    public static final String ACTION_INSTANCE_ID_EVENT = "com.google.firebase.INSTANCE_ID_EVENT";

    /** Called when the token of this app instance changes. */
    public void onTokenRefresh() {
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent != null && ACTION_INSTANCE_ID_EVENT.equals(intent.getAction())) {
            // Runs on the main thread, unlike Firebase's worker thread.
            onTokenRefresh();
        }
        stopSelf(startId);
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
