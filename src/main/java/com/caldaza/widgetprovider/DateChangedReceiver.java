package com.caldaza.widgetprovider;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import java.util.Calendar;

import timber.log.Timber;

/**
 * 日付変更でウィジェットを更新するレシーバー
 * The widgets tell it that they are on the home screen (WIDGET_ENEBLE from the timetable widgets,
 * WIDGET_SCHEDULE_ENEBLE from the schedule widget); it then sets an alarm for the next midnight.
 * When the alarm (or a date or time change) arrives, it refreshes every widget, so the daily
 * timetable shows the new day and the schedule list drops past deadlines, and sets the next alarm
 * while any widget remains.
 */
public class DateChangedReceiver extends BroadcastReceiver {

    /** 時間割ウィジェット有効 */
    public static final String ACTION_WIDGET_ENABLE = "com.caldaza.widgetprovider.action.WIDGET_ENEBLE";
    /** 課題ウィジェット有効 */
    public static final String ACTION_WIDGET_SCHEDULE_ENABLE = "com.caldaza.widgetprovider.action.WIDGET_SCHEDULE_ENEBLE";
    /** 日付変更 (アラーム) */
    public static final String ACTION_DATE_CHANGED = "com.caldaza.widgetprovider.action.DATE_CHANGED";

    /** PendingIntentのリクエストコード */
    private static final int REQCODE_DATE_CHANGED = 3002;

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        Timber.d("DateChangedReceiver.onReceive:" + action);
        // The two enable actions only arm the alarm. The widgets are not refreshed here.
        if (ACTION_WIDGET_ENABLE.equals(action) || ACTION_WIDGET_SCHEDULE_ENABLE.equals(action)) {
            setAlarm(context);
        } else if (ACTION_DATE_CHANGED.equals(action) || Intent.ACTION_DATE_CHANGED.equals(action)
                || Intent.ACTION_TIME_CHANGED.equals(action) || Intent.ACTION_TIMEZONE_CHANGED.equals(action)) {
            // The system date, time and time zone broadcasts take the same path as the alarm. A
            // clock change therefore refreshes at once and re-arms for the new midnight.
            WeeklyTimetableWidgetProvider.requestUpdate(context);
            DailyTimetableWidgetProvider.updateWidget(context);
            ScheduleListWidgetProvider.requestUpdate(context);
            // With no widget left the alarm is not re-armed, and the chain stops until an enable
            // action arrives again.
            if (hasWidgets(context)) {
                setAlarm(context);
            }
        }
    }

    /**
     * Sets the alarm for the next midnight; a newer alarm replaces the one set before.
     */
    public static void setAlarm(Context context) {
        Calendar midnight = Calendar.getInstance();
        // The day is added before the time is zeroed. At 23:40 on the 5th this gives 00:00 on the
        // 6th, and at exactly 00:00 it gives the next midnight, never the current instant.
        midnight.add(Calendar.DATE, 1);
        midnight.set(Calendar.HOUR_OF_DAY, 0);
        midnight.set(Calendar.MINUTE, 0);
        midnight.set(Calendar.SECOND, 0);
        midnight.set(Calendar.MILLISECOND, 0);

        Intent intent = new Intent(context, DateChangedReceiver.class).setAction(ACTION_DATE_CHANGED);
        // FLAG_IMMUTABLE exists only from API 23. The same request code and intent yield the same
        // PendingIntent, so each call replaces the pending alarm.
        int flag = Build.VERSION.SDK_INT >= Build.VERSION_CODES.M ?
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE :
                PendingIntent.FLAG_UPDATE_CURRENT;
        PendingIntent pendingIntent = PendingIntent.getBroadcast(context, REQCODE_DATE_CHANGED, intent, flag);
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        // Without the alarm service no alarm is set, and nothing reports it.
        if (alarmManager != null) {
            // RTC does not wake the device, so the alarm is delivered when the device next wakes.
            // set() may also be delayed by the system.
            alarmManager.set(AlarmManager.RTC, midnight.getTimeInMillis(), pendingIntent);
        }
    }

    /**
     * true while any of the app's widgets is on the home screen.
     */
    public static boolean hasWidgets(Context context) {
        AppWidgetManager manager = AppWidgetManager.getInstance(context);
        if (manager == null) {
            return false;
        }
        Class<?>[] providers = {WeeklyTimetableWidgetProvider.class, DailyTimetableWidgetProvider.class,
                ScheduleListWidgetProvider.class};
        for (Class<?> provider : providers) {
            int[] ids = manager.getAppWidgetIds(new ComponentName(context, provider));
            if (ids != null && ids.length > 0) {
                return true;
            }
        }
        return false;
    }
}
