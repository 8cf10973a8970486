/*
 * Turns a scheduled alarm broadcast into a notification that opens MainActivity with the
 * schedule-list action, then tells the rest of the app to reload. onReceive reads the title,
 * course id and body from the intent extras. It uses the course id as both the PendingIntent
 * request code and the notification id. After posting the notification it sends a load-data
 * broadcast carrying the same id and posts a refresh event on the default EventBus.
 */
package com.caldaza.receiver;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;

import com.caldaza.R;
import com.caldaza.ui.MainActivity;

import event.ScheduleListRefreshEvent;

import org.greenrobot.eventbus.EventBus;

public class ScheduleAlarmReceiver extends BroadcastReceiver {
    @Override
    public final void onReceive(Context context, Intent intent) {
        Intent contentIntent = new Intent(context.getApplicationContext(), MainActivity.class);
        contentIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        contentIntent.setAction("com.caldaza.go_to_schedule_list_action");
        String str = "bundle_key_schedule_alarm_title";
        String scheduleAlarmTitle = intent.getStringExtra(str);
        // A missing course id falls back to 0, so all such alarms share request code and
        // notification id 0.
        long courseId = intent.getLongExtra("bundle_key_schedule_course_id",0);
        String bodyMessage = intent.getStringExtra("bundle_key_schedule_alarm_body_message");
        // The long id is cast to int, so only its low 32 bits are kept. With FLAG_UPDATE_CURRENT,
        // a second alarm for the same course reuses this PendingIntent with the new intent's
        // contents.
        PendingIntent contentPendingIntent = PendingIntent.getActivity(context, (int) courseId, contentIntent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        NotificationCompat.Builder notificationBuilder =
                new NotificationCompat.Builder(context.getApplicationContext(), "caldaza_channel_id");
        notificationBuilder.setContentIntent(contentPendingIntent);
        // String.valueOf turns a missing title into the text "null" rather than an empty title.
        notificationBuilder.setContentTitle(String.valueOf(scheduleAlarmTitle));
        notificationBuilder.setContentText(
                bodyMessage);
        notificationBuilder.setSmallIcon(R.drawable.ic_icon_notification);
        notificationBuilder.setDefaults(Notification.DEFAULT_SOUND | Notification.DEFAULT_VIBRATE | Notification.DEFAULT_LIGHTS);
        notificationBuilder.setAutoCancel(true);
        Notification notification = notificationBuilder.build();
        Context applicationContext = context.getApplicationContext();
        // Same id as the PendingIntent, so a later alarm for the same course replaces this
        // notification instead of adding another.
        NotificationManagerCompat.from(applicationContext).notify((int) courseId, notification);
        Intent scheduleNotificationLoadDataAction = new Intent("com.caldaza.schedule_notification_load_data_action");
        Bundle bundle = new Bundle();
        bundle.putLong("SCHEDULE_NOTIFICATION_ID_KEY", courseId);
        scheduleNotificationLoadDataAction.putExtras(bundle);
        // Receivers of this action get the course id under SCHEDULE_NOTIFICATION_ID_KEY only after
        // the notification is already shown.
        context.sendBroadcast(scheduleNotificationLoadDataAction);
        EventBus.getDefault().post(new ScheduleListRefreshEvent(true));
    }
}
