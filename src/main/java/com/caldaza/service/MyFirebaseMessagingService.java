/*
 * Turns each incoming Firebase remote message into a notification that opens MainActivity when
 * tapped. The title and body come from the message's notification part. A "transition" data entry
 * that maps to a ContentType other than NONE is stored in the "Transition" preferences, so the tap
 * target can be rebuilt later. A notification is posted only when the message has a notification
 * part, but data-only messages still update the stored transition.
 */
package com.caldaza.service;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.BitmapFactory;

import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;
import androidx.core.content.ContextCompat;

import app.model.type.ContentType;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.caldaza.R;
import com.caldaza.ui.MainActivity;

import java.util.Calendar;

import timber.log.Timber;

/**
 * Firebase関連
 * Remote messageを受信するサービス
 */
public class MyFirebaseMessagingService extends FirebaseMessagingService {

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {

        Context context = getApplicationContext();

        // Title and body stay null when the message has no notification part; in that case they
        // are only logged and no notification is built.
        String title = remoteMessage.getNotification() != null ? remoteMessage.getNotification().getTitle() : null;
        Timber.d("Notification Message Title: " + title);

        String body = remoteMessage.getNotification() != null ? remoteMessage.getNotification().getBody() : null;
        Timber.d("Notification Message Body: " + body);

        // データを取得
        String transition = remoteMessage.getData().get("transition");
        Timber.d("Notification data(transition): " + transition);

        //PendingIntentの生成
        Intent intent = new Intent(getApplicationContext(), MainActivity.class);
        // NEW_TASK is required because the activity is started from a service context, and
        // CLEAR_TOP brings an existing MainActivity forward and drops any activities above it.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // Request code 0 with FLAG_UPDATE_CURRENT makes every notification share one PendingIntent
        // whose intent is replaced by the latest one, and FLAG_IMMUTABLE stops the receiving side
        // from altering it.
        final PendingIntent pendingIntent = PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);

        // 通知情報の定義、PendingIntentのセット
        NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(getApplicationContext(), "caldaza_channel_id");
        notificationBuilder.setContentIntent(pendingIntent);

        // 通知をタップした際の遷移先を保存する
        if (ContentType.NONE != ContentType.value(transition)) {
            // The saved value is the ContentType found for the data entry, not the raw string, so
            // unknown values that map to NONE leave the previously stored transition untouched.
            SharedPreferences sharedPreferences = getApplicationContext().getSharedPreferences("Transition", Context.MODE_PRIVATE);
            SharedPreferences.Editor sharedPreferencesEditor = sharedPreferences.edit();
            // 遷移先を生成するためにEnum名を保存する
            sharedPreferencesEditor.putString("transition", ContentType.value(transition).toString());
            // commit() writes synchronously, so the transition is on disk before the notification
            // is posted and before the service can be torn down.
            sharedPreferencesEditor.commit();
        }

        // 通知を生成
        if (remoteMessage.getNotification() != null) {
            // Adding the current millisecond (0 to 999) to a fixed base spreads IDs over 1000
            // values. Messages arriving at, say, millisecond 120 and 845 get different IDs and
            // both stay visible, while two arriving at the same millisecond value replace each
            // other.
            int notificationId = 2131689522 + Calendar.getInstance().get(Calendar.MILLISECOND);
            // Newer versions also get a large icon, accent color and default lights, vibration and
            // sound, and a null title is passed through unchanged.
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.KITKAT) { // API 19 = KITKAT
                notificationBuilder.setContentText(body);
                notificationBuilder.setContentTitle(title);
                notificationBuilder.setTicker(body);
                notificationBuilder.setSmallIcon(R.drawable.icon_small);
                notificationBuilder.setLargeIcon(BitmapFactory.decodeResource(getResources(), 2131231257));
                notificationBuilder.setColor(ContextCompat.getColor(context, R.color.v500_base_blue));
                notificationBuilder.setDefaults(Notification.DEFAULT_LIGHTS | Notification.DEFAULT_VIBRATE | Notification.DEFAULT_SOUND);

                // Auto-cancel removes the notification once the user taps it.
                notificationBuilder.setAutoCancel(true);
                NotificationManagerCompat notificationManagerCompat = NotificationManagerCompat.from(context);
                notificationManagerCompat.notify(notificationId, notificationBuilder.build());
            } else {
                notificationBuilder.setSmallIcon(R.drawable.icon_small);
                notificationBuilder.setContentText(body);
                // The older branch falls back to the app name when the message carried no title.
                notificationBuilder.setContentTitle(title == null ? context.getString(R.string.app_name) : title);
                notificationBuilder.setTicker(body); //for status bar
                notificationBuilder.setAutoCancel(true);
                NotificationManagerCompat notificationManagerCompat = NotificationManagerCompat.from(context);

                notificationManagerCompat.notify(notificationId, notificationBuilder.build());
            }
        }
    }
}
