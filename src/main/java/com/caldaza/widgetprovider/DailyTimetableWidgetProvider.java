/*
 * updateWidget asks the system to redraw every placed daily widget by broadcasting
 * ACTION_APPWIDGET_UPDATE with their ids. onUpdate then reads the login state, the settings and
 * the timetable through the base class, and builds one RemoteViews that it applies to every id.
 * Rows beyond the configured number of periods are hidden; each shown row holds today's course or
 * an empty slot. When the user is logged out, or no timetable is available, an error message is
 * shown instead.
 */
package com.caldaza.widgetprovider;

import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.RemoteViews;

import app.assignment.model.Course;
import app.db.timetable.ConfigEntity;
import app.model.type.Weekday;
import app.model.type.WidgetType;
import app.widget.TimetableWidgetProvider;

import com.caldaza.R;

import java.util.ArrayList;
import java.util.Map;

/**
 * Daily timetable widget. It lists today's courses period by period from the stored timetable,
 * up to 10 periods, and shows an error message instead when the user is not logged in or no
 * timetable data is available.
 */
public class DailyTimetableWidgetProvider extends TimetableWidgetProvider {
    /** 時限ごとの行 (最大10) */
    private static final int[] PERIOD_ROWS = {
            R.id.daily_period_1, R.id.daily_period_2, R.id.daily_period_3, R.id.daily_period_4, R.id.daily_period_5,
            R.id.daily_period_6, R.id.daily_period_7, R.id.daily_period_8, R.id.daily_period_9, R.id.daily_period_10};
    /** 時限ごとの講義枠 */
    private static final int[] PERIOD_COURSES = {
            R.id.daily_period_1_course, R.id.daily_period_2_course, R.id.daily_period_3_course, R.id.daily_period_4_course,
            R.id.daily_period_5_course, R.id.daily_period_6_course, R.id.daily_period_7_course, R.id.daily_period_8_course,
            R.id.daily_period_9_course, R.id.daily_period_10_course};
    /** 時限ごとの講義名 */
    private static final int[] PERIOD_TITLES = {
            R.id.daily_period_1_title, R.id.daily_period_2_title, R.id.daily_period_3_title, R.id.daily_period_4_title,
            R.id.daily_period_5_title, R.id.daily_period_6_title, R.id.daily_period_7_title, R.id.daily_period_8_title,
            R.id.daily_period_9_title, R.id.daily_period_10_title};
    /** 時限ごとの教室名 */
    private static final int[] PERIOD_ROOMS = {
            R.id.daily_period_1_room, R.id.daily_period_2_room, R.id.daily_period_3_room, R.id.daily_period_4_room,
            R.id.daily_period_5_room, R.id.daily_period_6_room, R.id.daily_period_7_room, R.id.daily_period_8_room,
            R.id.daily_period_9_room, R.id.daily_period_10_room};

    /**
     * ウィジットを更新する。
     *
     * @param context Context
     */
    public static void updateWidget(final Context context) {

        // Sends nothing when there is no manager or no placed instance of this widget.
        AppWidgetManager widgetManager = AppWidgetManager.getInstance(context);
        if (widgetManager != null) {
            int[] ids = widgetManager.getAppWidgetIds(new ComponentName(context, DailyTimetableWidgetProvider.class));
            if (ids != null && ids.length > 0) {
                // The explicit intent reaches only this provider, which then runs onUpdate for
                // these ids.
                context.sendBroadcast((new Intent(context, DailyTimetableWidgetProvider.class))
                        .setAction(AppWidgetManager.ACTION_APPWIDGET_UPDATE)
                        .putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, ids));
            }
        }
    }

    @Override
    public void onEnabled(Context context) {
        // Logs the "Put" event before the base class handles enabling.
        logWidgetEvent("Put", WidgetType.DAILY);
        super.onEnabled(context);
    }

    @Override
    public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
        super.onUpdate(context, appWidgetManager, appWidgetIds);

        // Login is checked first, so a logged-out user gets the login message even when timetable
        // data exists.
        if (isLoggedIn()) {
            ConfigEntity config = getSettings();

            // Element i holds period i + 1 and maps each weekday to its course.
            ArrayList<Map<Weekday, Course>> courseRecords = getTimetableData();
            if (courseRecords != null) {
                RemoteViews remoteViews = createRemoteViews(WidgetType.DAILY);
                // Hides the error view, which an earlier showError may have left on the widget.
                remoteViews.setViewVisibility(R.id.error_view, View.GONE);

                // 今日の曜日
                Weekday today = Weekday.now();
                remoteViews.setTextViewText(R.id.daily_weekday, today.toStringMax(this.context));

                // 設定限度数の行を表示し、残りは非表示とする。
                for (int i = 0; i < PERIOD_ROWS.length; i++) {
                    // config.num is the number of periods to show. With num 5, rows 0 to 4 are
                    // shown and rows 5 to 9 hidden; any value of 10 or more shows all rows.
                    // courseRecords needs an entry for each shown row.
                    if (i >= config.num) {
                        remoteViews.setViewVisibility(PERIOD_ROWS[i], View.GONE);
                        continue;
                    }
                    remoteViews.setViewVisibility(PERIOD_ROWS[i], View.VISIBLE);
                    // A weekday the settings do not show has no entries, so every period is free.
                    Course course = courseRecords.get(i).get(today);
                    if (course != null) { // 講義あり
                        remoteViews.setViewVisibility(PERIOD_COURSES[i], View.VISIBLE);
                        remoteViews.setTextViewText(PERIOD_TITLES[i], course.title);
                        remoteViews.setTextViewText(PERIOD_ROOMS[i], getNameOrDefault(course.room_name));
                    } else { // 講義なし
                        // INVISIBLE rather than GONE keeps the empty slot's space, so a free
                        // period takes up as much room as a course.
                        remoteViews.setViewVisibility(PERIOD_COURSES[i], View.INVISIBLE);
                    }
                }

                // A tap anywhere on the click frame fires the intent built for the daily widget
                // type.
                remoteViews.setOnClickPendingIntent(R.id.click_frame, createPendingIntent(WidgetType.DAILY));
                appWidgetManager.updateAppWidget(appWidgetIds, remoteViews);

            } else {
                // Logged in, but the timetable came back null.
                showError(WidgetType.DAILY, appWidgetIds, R.string.appwidget_error_must_manual_start);
            }
        } else {
            // The user is not logged in.
            showError(WidgetType.DAILY, appWidgetIds, R.string.appwidget_error_must_manual_login);
        }
    }
}
