/*
 * Renders a weekly course timetable into a home-screen app widget built from RemoteViews. The grid
 * has one row per period and one column per weekday. requestUpdate asks the platform to re-run the
 * update path for every placed instance of this provider. onUpdate first makes sure a shared table
 * of view-id rows exists; it builds the static TimetableCells.cells once and caches the reference
 * in the instance field. It then checks login and data, and either draws the grid or shows an
 * error message. Drawing happens in three stages: choose the weekday columns from config.week,
 * show header and divider rows up to config.num, and fill each visible row from the course map for
 * that period.
 */
package com.caldaza.widgetprovider;

import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.RemoteViews;

import app.db.timetable.ConfigEntity;
import app.model.type.WeekdayMode;
import app.model.type.Weekday;
import app.model.type.WidgetType;
import app.assignment.model.Course;
import app.core.widget.TimetableCells;
import app.widget.TimetableWidgetProvider;

import com.caldaza.R;

import java.util.ArrayList;
import java.util.Map;

/**
 * Widget provider for WidgetType.WEEKLY. It relies on inherited helpers for login state, settings,
 * timetable rows, view creation, click intents and error display. It adds only the weekly grid
 * layout logic on top of them.
 */
public class WeeklyTimetableWidgetProvider extends TimetableWidgetProvider {
    /**
     * Per-instance reference to the shared view-id table. It stays null until the first onUpdate
     * on this instance, which points it at TimetableCells.cells. The render loops index it by row,
     * so row i holds the ids for period i+1.
     */
    public TimetableCells.Cell[] cells = null;

    /**
     * ウィジットを更新する。
     *
     * @param context Context
     */
    public static void requestUpdate(final Context context) {

        // AppWidgetManager.getInstance can give null in some environments, and the null check then
        // skips the refresh quietly instead of throwing.
        AppWidgetManager widgetManager = AppWidgetManager.getInstance(context);
        if (widgetManager != null) {
            // Looks up only the widget ids bound to this provider's component. Widgets of other
            // providers in the app are not refreshed by this call.
            int[] ids = widgetManager.getAppWidgetIds(new ComponentName(context, WeeklyTimetableWidgetProvider.class));
            // When no weekly widget is placed, the array is empty and no broadcast is sent. This
            // avoids an update pass that would have nothing to draw into.
            if (ids != null && ids.length > 0) {
                // The explicit intent targets this class, and the ids go in EXTRA_APPWIDGET_IDS
                // with ACTION_APPWIDGET_UPDATE. That is the same shape as a platform update
                // request, so the normal onUpdate path runs with exactly the placed ids.
                context.sendBroadcast((new Intent(context, WeeklyTimetableWidgetProvider.class))
                        .setAction(AppWidgetManager.ACTION_APPWIDGET_UPDATE)
                        .putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, ids));
            }
        }
    }
    /**
     * Runs when the first instance of this widget is placed. It records a "Put" event tagged
     * WidgetType.WEEKLY, then lets the base class do its own enable handling.
     */
    @Override
    public void onEnabled(Context context) {
        // The event is logged before super.onEnabled, so it is recorded even if the base class
        // work that follows fails.
        logWidgetEvent("Put", WidgetType.WEEKLY);
        super.onEnabled(context);
    }
    /**
     * Builds one RemoteViews for the weekly grid and applies it to every id in appWidgetIds. If
     * the user is not logged in, or no timetable rows are available, an error view is shown for
     * those ids instead. The grid is never half drawn: the only update made on the success path is
     * the single updateAppWidget call at the end.
     */
    @Override
    public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {

        // The base class update runs before any of this class's rendering.
        super.onUpdate(context, appWidgetManager, appWidgetIds);

        // Skipped on later updates handled by the same instance, because the field then already
        // points at the shared table.
        if (this.cells == null) { // 初期化時、一度だけ。
            // The table is static, so only the first instance that finds it null builds it. Any
            // later instance, whatever its lifetime, reuses that same array and does not rebuild
            // the several hundred id assignments.
            if (TimetableCells.cells == null) {
                // The array length of 10 is the hard upper limit on rows. The render loops index
                // cells[i] for i below config.num, so config.num must be at most 10 or the lookup
                // throws ArrayIndexOutOfBoundsException.
                TimetableCells.cells = new TimetableCells.Cell[10]; // 最大10とする。
                // Every Cell bundles, for one period row, three ids: the period header, the
                // divider under the row, and the divider before the Saturday column. It also holds
                // a course container, a title text and a room text for each of the seven weekdays.
                TimetableCells.cells[0] = new TimetableCells.Cell();
                // Row 0 gets 0 instead of a header id. The hide and show loops below both skip
                // coursePeriod when i is 0, so no visibility call is ever made with this value.
                TimetableCells.cells[0].coursePeriod = 0;
                // Every other id in row 0 is the period_1 resource. Like the later rows, it is a
                // real view in the widget layout that the render loops can show, hide or fill.
                TimetableCells.cells[0].dividerPeriod = R.id.divider_period_1;
                TimetableCells.cells[0].dividerCourseSat = R.id.divider_1_course_sat;
                TimetableCells.cells[0].monCourse = R.id.period_1_course_mon;
                TimetableCells.cells[0].monTitle = R.id.period_1_course_title_mon;
                TimetableCells.cells[0].monRoom = R.id.period_1_course_room_mon;
                TimetableCells.cells[0].tueCourse = R.id.period_1_course_tue;
                TimetableCells.cells[0].tueTitle = R.id.period_1_course_title_tue;
                TimetableCells.cells[0].tueRoom = R.id.period_1_course_room_tue;
                TimetableCells.cells[0].wedCourse = R.id.period_1_course_wed;
                TimetableCells.cells[0].wedTitle = R.id.period_1_course_title_wed;
                TimetableCells.cells[0].wedRoom = R.id.period_1_course_room_wed;
                TimetableCells.cells[0].thuCourse = R.id.period_1_course_thu;
                TimetableCells.cells[0].thuTitle = R.id.period_1_course_title_thu;
                TimetableCells.cells[0].thuRoom = R.id.period_1_course_room_thu;
                TimetableCells.cells[0].friCourse = R.id.period_1_course_fri;
                TimetableCells.cells[0].friTitle = R.id.period_1_course_title_fri;
                TimetableCells.cells[0].friRoom = R.id.period_1_course_room_fri;
                TimetableCells.cells[0].satCourse = R.id.period_1_course_sat;
                TimetableCells.cells[0].satTitle = R.id.period_1_course_title_sat;
                TimetableCells.cells[0].satRoom = R.id.period_1_course_room_sat;
                TimetableCells.cells[0].sunCourse = R.id.period_1_course_sun;
                TimetableCells.cells[0].sunTitle = R.id.period_1_course_title_sun;
                TimetableCells.cells[0].sunRoom = R.id.period_1_course_room_sun;
                // From row 1 on, the pattern is fixed: index i uses the resources numbered i+1.
                // For example, cells[1] gets course_period_2, divider_period_2 and
                // period_2_course_*_mon through _sun. Any new row must keep this offset, or the
                // wrong period's views would be filled.
                TimetableCells.cells[1] = new TimetableCells.Cell();
                TimetableCells.cells[1].coursePeriod = R.id.course_period_2;
                TimetableCells.cells[1].dividerPeriod = R.id.divider_period_2;
                TimetableCells.cells[1].dividerCourseSat = R.id.divider_2_course_sat;
                TimetableCells.cells[1].monCourse = R.id.period_2_course_mon;
                TimetableCells.cells[1].monTitle = R.id.period_2_course_title_mon;
                TimetableCells.cells[1].monRoom = R.id.period_2_course_room_mon;
                TimetableCells.cells[1].tueCourse = R.id.period_2_course_tue;
                TimetableCells.cells[1].tueTitle = R.id.period_2_course_title_tue;
                TimetableCells.cells[1].tueRoom = R.id.period_2_course_room_tue;
                TimetableCells.cells[1].wedCourse = R.id.period_2_course_wed;
                TimetableCells.cells[1].wedTitle = R.id.period_2_course_title_wed;
                TimetableCells.cells[1].wedRoom = R.id.period_2_course_room_wed;
                TimetableCells.cells[1].thuCourse = R.id.period_2_course_thu;
                TimetableCells.cells[1].thuTitle = R.id.period_2_course_title_thu;
                TimetableCells.cells[1].thuRoom = R.id.period_2_course_room_thu;
                TimetableCells.cells[1].friCourse = R.id.period_2_course_fri;
                TimetableCells.cells[1].friTitle = R.id.period_2_course_title_fri;
                TimetableCells.cells[1].friRoom = R.id.period_2_course_room_fri;
                TimetableCells.cells[1].satCourse = R.id.period_2_course_sat;
                TimetableCells.cells[1].satTitle = R.id.period_2_course_title_sat;
                TimetableCells.cells[1].satRoom = R.id.period_2_course_room_sat;
                TimetableCells.cells[1].sunCourse = R.id.period_2_course_sun;
                TimetableCells.cells[1].sunTitle = R.id.period_2_course_title_sun;
                TimetableCells.cells[1].sunRoom = R.id.period_2_course_room_sun;
                TimetableCells.cells[2] = new TimetableCells.Cell();
                TimetableCells.cells[2].coursePeriod = R.id.course_period_3;
                TimetableCells.cells[2].dividerPeriod = R.id.divider_period_3;
                TimetableCells.cells[2].dividerCourseSat = R.id.divider_3_course_sat;
                TimetableCells.cells[2].monCourse = R.id.period_3_course_mon;
                TimetableCells.cells[2].monTitle = R.id.period_3_course_title_mon;
                TimetableCells.cells[2].monRoom = R.id.period_3_course_room_mon;
                TimetableCells.cells[2].tueCourse = R.id.period_3_course_tue;
                TimetableCells.cells[2].tueTitle = R.id.period_3_course_title_tue;
                TimetableCells.cells[2].tueRoom = R.id.period_3_course_room_tue;
                TimetableCells.cells[2].wedCourse = R.id.period_3_course_wed;
                TimetableCells.cells[2].wedTitle = R.id.period_3_course_title_wed;
                TimetableCells.cells[2].wedRoom = R.id.period_3_course_room_wed;
                TimetableCells.cells[2].thuCourse = R.id.period_3_course_thu;
                TimetableCells.cells[2].thuTitle = R.id.period_3_course_title_thu;
                TimetableCells.cells[2].thuRoom = R.id.period_3_course_room_thu;
                TimetableCells.cells[2].friCourse = R.id.period_3_course_fri;
                TimetableCells.cells[2].friTitle = R.id.period_3_course_title_fri;
                TimetableCells.cells[2].friRoom = R.id.period_3_course_room_fri;
                TimetableCells.cells[2].satCourse = R.id.period_3_course_sat;
                TimetableCells.cells[2].satTitle = R.id.period_3_course_title_sat;
                TimetableCells.cells[2].satRoom = R.id.period_3_course_room_sat;
                TimetableCells.cells[2].sunCourse = R.id.period_3_course_sun;
                TimetableCells.cells[2].sunTitle = R.id.period_3_course_title_sun;
                TimetableCells.cells[2].sunRoom = R.id.period_3_course_room_sun;
                TimetableCells.cells[3] = new TimetableCells.Cell();
                TimetableCells.cells[3].coursePeriod = R.id.course_period_4;
                TimetableCells.cells[3].dividerPeriod = R.id.divider_period_4;
                TimetableCells.cells[3].dividerCourseSat = R.id.divider_4_course_sat;
                TimetableCells.cells[3].monCourse = R.id.period_4_course_mon;
                TimetableCells.cells[3].monTitle = R.id.period_4_course_title_mon;
                TimetableCells.cells[3].monRoom = R.id.period_4_course_room_mon;
                TimetableCells.cells[3].tueCourse = R.id.period_4_course_tue;
                TimetableCells.cells[3].tueTitle = R.id.period_4_course_title_tue;
                TimetableCells.cells[3].tueRoom = R.id.period_4_course_room_tue;
                TimetableCells.cells[3].wedCourse = R.id.period_4_course_wed;
                TimetableCells.cells[3].wedTitle = R.id.period_4_course_title_wed;
                TimetableCells.cells[3].wedRoom = R.id.period_4_course_room_wed;
                TimetableCells.cells[3].thuCourse = R.id.period_4_course_thu;
                TimetableCells.cells[3].thuTitle = R.id.period_4_course_title_thu;
                TimetableCells.cells[3].thuRoom = R.id.period_4_course_room_thu;
                TimetableCells.cells[3].friCourse = R.id.period_4_course_fri;
                TimetableCells.cells[3].friTitle = R.id.period_4_course_title_fri;
                TimetableCells.cells[3].friRoom = R.id.period_4_course_room_fri;
                TimetableCells.cells[3].satCourse = R.id.period_4_course_sat;
                TimetableCells.cells[3].satTitle = R.id.period_4_course_title_sat;
                TimetableCells.cells[3].satRoom = R.id.period_4_course_room_sat;
                TimetableCells.cells[3].sunCourse = R.id.period_4_course_sun;
                TimetableCells.cells[3].sunTitle = R.id.period_4_course_title_sun;
                TimetableCells.cells[3].sunRoom = R.id.period_4_course_room_sun;
                TimetableCells.cells[4] = new TimetableCells.Cell();
                TimetableCells.cells[4].coursePeriod = R.id.course_period_5;
                TimetableCells.cells[4].dividerPeriod = R.id.divider_period_5;
                TimetableCells.cells[4].dividerCourseSat = R.id.divider_5_course_sat;
                TimetableCells.cells[4].monCourse = R.id.period_5_course_mon;
                TimetableCells.cells[4].monTitle = R.id.period_5_course_title_mon;
                TimetableCells.cells[4].monRoom = R.id.period_5_course_room_mon;
                TimetableCells.cells[4].tueCourse = R.id.period_5_course_tue;
                TimetableCells.cells[4].tueTitle = R.id.period_5_course_title_tue;
                TimetableCells.cells[4].tueRoom = R.id.period_5_course_room_tue;
                TimetableCells.cells[4].wedCourse = R.id.period_5_course_wed;
                TimetableCells.cells[4].wedTitle = R.id.period_5_course_title_wed;
                TimetableCells.cells[4].wedRoom = R.id.period_5_course_room_wed;
                TimetableCells.cells[4].thuCourse = R.id.period_5_course_thu;
                TimetableCells.cells[4].thuTitle = R.id.period_5_course_title_thu;
                TimetableCells.cells[4].thuRoom = R.id.period_5_course_room_thu;
                TimetableCells.cells[4].friCourse = R.id.period_5_course_fri;
                TimetableCells.cells[4].friTitle = R.id.period_5_course_title_fri;
                TimetableCells.cells[4].friRoom = R.id.period_5_course_room_fri;
                TimetableCells.cells[4].satCourse = R.id.period_5_course_sat;
                TimetableCells.cells[4].satTitle = R.id.period_5_course_title_sat;
                TimetableCells.cells[4].satRoom = R.id.period_5_course_room_sat;
                TimetableCells.cells[4].sunCourse = R.id.period_5_course_sun;
                TimetableCells.cells[4].sunTitle = R.id.period_5_course_title_sun;
                TimetableCells.cells[4].sunRoom = R.id.period_5_course_room_sun;
                TimetableCells.cells[5] = new TimetableCells.Cell();
                TimetableCells.cells[5].coursePeriod = R.id.course_period_6;
                TimetableCells.cells[5].dividerPeriod = R.id.divider_period_6;
                TimetableCells.cells[5].dividerCourseSat = R.id.divider_6_course_sat;
                TimetableCells.cells[5].monCourse = R.id.period_6_course_mon;
                TimetableCells.cells[5].monTitle = R.id.period_6_course_title_mon;
                TimetableCells.cells[5].monRoom = R.id.period_6_course_room_mon;
                TimetableCells.cells[5].tueCourse = R.id.period_6_course_tue;
                TimetableCells.cells[5].tueTitle = R.id.period_6_course_title_tue;
                TimetableCells.cells[5].tueRoom = R.id.period_6_course_room_tue;
                TimetableCells.cells[5].wedCourse = R.id.period_6_course_wed;
                TimetableCells.cells[5].wedTitle = R.id.period_6_course_title_wed;
                TimetableCells.cells[5].wedRoom = R.id.period_6_course_room_wed;
                TimetableCells.cells[5].thuCourse = R.id.period_6_course_thu;
                TimetableCells.cells[5].thuTitle = R.id.period_6_course_title_thu;
                TimetableCells.cells[5].thuRoom = R.id.period_6_course_room_thu;
                TimetableCells.cells[5].friCourse = R.id.period_6_course_fri;
                TimetableCells.cells[5].friTitle = R.id.period_6_course_title_fri;
                TimetableCells.cells[5].friRoom = R.id.period_6_course_room_fri;
                TimetableCells.cells[5].satCourse = R.id.period_6_course_sat;
                TimetableCells.cells[5].satTitle = R.id.period_6_course_title_sat;
                TimetableCells.cells[5].satRoom = R.id.period_6_course_room_sat;
                TimetableCells.cells[5].sunCourse = R.id.period_6_course_sun;
                TimetableCells.cells[5].sunTitle = R.id.period_6_course_title_sun;
                TimetableCells.cells[5].sunRoom = R.id.period_6_course_room_sun;
                TimetableCells.cells[6] = new TimetableCells.Cell();
                TimetableCells.cells[6].coursePeriod = R.id.course_period_7;
                TimetableCells.cells[6].dividerPeriod = R.id.divider_period_7;
                TimetableCells.cells[6].dividerCourseSat = R.id.divider_7_course_sat;
                TimetableCells.cells[6].monCourse = R.id.period_7_course_mon;
                TimetableCells.cells[6].monTitle = R.id.period_7_course_title_mon;
                TimetableCells.cells[6].monRoom = R.id.period_7_course_room_mon;
                TimetableCells.cells[6].tueCourse = R.id.period_7_course_tue;
                TimetableCells.cells[6].tueTitle = R.id.period_7_course_title_tue;
                TimetableCells.cells[6].tueRoom = R.id.period_7_course_room_tue;
                TimetableCells.cells[6].wedCourse = R.id.period_7_course_wed;
                TimetableCells.cells[6].wedTitle = R.id.period_7_course_title_wed;
                TimetableCells.cells[6].wedRoom = R.id.period_7_course_room_wed;
                TimetableCells.cells[6].thuCourse = R.id.period_7_course_thu;
                TimetableCells.cells[6].thuTitle = R.id.period_7_course_title_thu;
                TimetableCells.cells[6].thuRoom = R.id.period_7_course_room_thu;
                TimetableCells.cells[6].friCourse = R.id.period_7_course_fri;
                TimetableCells.cells[6].friTitle = R.id.period_7_course_title_fri;
                TimetableCells.cells[6].friRoom = R.id.period_7_course_room_fri;
                TimetableCells.cells[6].satCourse = R.id.period_7_course_sat;
                TimetableCells.cells[6].satTitle = R.id.period_7_course_title_sat;
                TimetableCells.cells[6].satRoom = R.id.period_7_course_room_sat;
                TimetableCells.cells[6].sunCourse = R.id.period_7_course_sun;
                TimetableCells.cells[6].sunTitle = R.id.period_7_course_title_sun;
                TimetableCells.cells[6].sunRoom = R.id.period_7_course_room_sun;
                TimetableCells.cells[7] = new TimetableCells.Cell();
                TimetableCells.cells[7].coursePeriod = R.id.course_period_8;
                TimetableCells.cells[7].dividerPeriod = R.id.divider_period_8;
                TimetableCells.cells[7].dividerCourseSat = R.id.divider_8_course_sat;
                TimetableCells.cells[7].monCourse = R.id.period_8_course_mon;
                TimetableCells.cells[7].monTitle = R.id.period_8_course_title_mon;
                TimetableCells.cells[7].monRoom = R.id.period_8_course_room_mon;
                TimetableCells.cells[7].tueCourse = R.id.period_8_course_tue;
                TimetableCells.cells[7].tueTitle = R.id.period_8_course_title_tue;
                TimetableCells.cells[7].tueRoom = R.id.period_8_course_room_tue;
                TimetableCells.cells[7].wedCourse = R.id.period_8_course_wed;
                TimetableCells.cells[7].wedTitle = R.id.period_8_course_title_wed;
                TimetableCells.cells[7].wedRoom = R.id.period_8_course_room_wed;
                TimetableCells.cells[7].thuCourse = R.id.period_8_course_thu;
                TimetableCells.cells[7].thuTitle = R.id.period_8_course_title_thu;
                TimetableCells.cells[7].thuRoom = R.id.period_8_course_room_thu;
                TimetableCells.cells[7].friCourse = R.id.period_8_course_fri;
                TimetableCells.cells[7].friTitle = R.id.period_8_course_title_fri;
                TimetableCells.cells[7].friRoom = R.id.period_8_course_room_fri;
                TimetableCells.cells[7].satCourse = R.id.period_8_course_sat;
                TimetableCells.cells[7].satTitle = R.id.period_8_course_title_sat;
                TimetableCells.cells[7].satRoom = R.id.period_8_course_room_sat;
                TimetableCells.cells[7].sunCourse = R.id.period_8_course_sun;
                TimetableCells.cells[7].sunTitle = R.id.period_8_course_title_sun;
                TimetableCells.cells[7].sunRoom = R.id.period_8_course_room_sun;
                TimetableCells.cells[8] = new TimetableCells.Cell();
                TimetableCells.cells[8].coursePeriod = R.id.course_period_9;
                TimetableCells.cells[8].dividerPeriod = R.id.divider_period_9;
                TimetableCells.cells[8].dividerCourseSat = R.id.divider_9_course_sat;
                TimetableCells.cells[8].monCourse = R.id.period_9_course_mon;
                TimetableCells.cells[8].monTitle = R.id.period_9_course_title_mon;
                TimetableCells.cells[8].monRoom = R.id.period_9_course_room_mon;
                TimetableCells.cells[8].tueCourse = R.id.period_9_course_tue;
                TimetableCells.cells[8].tueTitle = R.id.period_9_course_title_tue;
                TimetableCells.cells[8].tueRoom = R.id.period_9_course_room_tue;
                TimetableCells.cells[8].wedCourse = R.id.period_9_course_wed;
                TimetableCells.cells[8].wedTitle = R.id.period_9_course_title_wed;
                TimetableCells.cells[8].wedRoom = R.id.period_9_course_room_wed;
                TimetableCells.cells[8].thuCourse = R.id.period_9_course_thu;
                TimetableCells.cells[8].thuTitle = R.id.period_9_course_title_thu;
                TimetableCells.cells[8].thuRoom = R.id.period_9_course_room_thu;
                TimetableCells.cells[8].friCourse = R.id.period_9_course_fri;
                TimetableCells.cells[8].friTitle = R.id.period_9_course_title_fri;
                TimetableCells.cells[8].friRoom = R.id.period_9_course_room_fri;
                TimetableCells.cells[8].satCourse = R.id.period_9_course_sat;
                TimetableCells.cells[8].satTitle = R.id.period_9_course_title_sat;
                TimetableCells.cells[8].satRoom = R.id.period_9_course_room_sat;
                TimetableCells.cells[8].sunCourse = R.id.period_9_course_sun;
                TimetableCells.cells[8].sunTitle = R.id.period_9_course_title_sun;
                TimetableCells.cells[8].sunRoom = R.id.period_9_course_room_sun;
                // The last slot, index 9, maps to the period_10 resources. So the layout must
                // define ten period rows for every id referenced here.
                TimetableCells.cells[9] = new TimetableCells.Cell();
                TimetableCells.cells[9].coursePeriod = R.id.course_period_10;
                TimetableCells.cells[9].dividerPeriod = R.id.divider_period_10;
                TimetableCells.cells[9].dividerCourseSat = R.id.divider_10_course_sat;
                TimetableCells.cells[9].monCourse = R.id.period_10_course_mon;
                TimetableCells.cells[9].monTitle = R.id.period_10_course_title_mon;
                TimetableCells.cells[9].monRoom = R.id.period_10_course_room_mon;
                TimetableCells.cells[9].tueCourse = R.id.period_10_course_tue;
                TimetableCells.cells[9].tueTitle = R.id.period_10_course_title_tue;
                TimetableCells.cells[9].tueRoom = R.id.period_10_course_room_tue;
                TimetableCells.cells[9].wedCourse = R.id.period_10_course_wed;
                TimetableCells.cells[9].wedTitle = R.id.period_10_course_title_wed;
                TimetableCells.cells[9].wedRoom = R.id.period_10_course_room_wed;
                TimetableCells.cells[9].thuCourse = R.id.period_10_course_thu;
                TimetableCells.cells[9].thuTitle = R.id.period_10_course_title_thu;
                TimetableCells.cells[9].thuRoom = R.id.period_10_course_room_thu;
                TimetableCells.cells[9].friCourse = R.id.period_10_course_fri;
                TimetableCells.cells[9].friTitle = R.id.period_10_course_title_fri;
                TimetableCells.cells[9].friRoom = R.id.period_10_course_room_fri;
                TimetableCells.cells[9].satCourse = R.id.period_10_course_sat;
                TimetableCells.cells[9].satTitle = R.id.period_10_course_title_sat;
                TimetableCells.cells[9].satRoom = R.id.period_10_course_room_sat;
                TimetableCells.cells[9].sunCourse = R.id.period_10_course_sun;
                TimetableCells.cells[9].sunTitle = R.id.period_10_course_title_sun;
                TimetableCells.cells[9].sunRoom = R.id.period_10_course_room_sun;
            }

            // Caches the shared table on this instance. From here on, the method reads only
            // this.cells, and both point at the same array.
            this.cells = TimetableCells.cells;
        }

        // Login is checked before settings or data are read. When it fails, control goes straight
        // to the login error at the bottom, and nothing else in the grid is prepared.
        if (isLoggedIn()) {
            // Two values from the settings are used later. config.week picks which weekend columns
            // appear, and config.num sets how many period rows are shown and filled.
            ConfigEntity config = getSettings();

            // Each list element is one period row, keyed by weekday. A missing key or a null value
            // for a day means no course in that slot. The fill loop below reads elements 0 through
            // config.num - 1, so the list must have at least config.num entries.
            ArrayList<Map<Weekday, Course>> courseRecords = getTimetableData();
            // A null list is the signal to show the manual-start error instead of the grid. An
            // empty but non-null list still goes down the drawing path.
            if (courseRecords != null) {
                // Starts from a fresh set of views for the weekly layout, so every visibility and
                // text change below is made on this object before it is pushed.
                RemoteViews remoteViews = createRemoteViews(WidgetType.WEEKLY);
                // The error view may have been made visible by an earlier failed update. It is
                // hidden explicitly so the grid is not covered.
                remoteViews.setViewVisibility(R.id.error_view, View.GONE);

                // The cases branch on the enum constant's declaration position, not on its name.
                // Reordering WeekdayMode would change which columns appear. An ordinal outside 0
                // to 2 matches no case, so both weekend header cells keep whatever the layout
                // gives them.
                switch (config.week.ordinal()) {
                    case 0: // 平日
                        remoteViews.setViewVisibility(R.id.weekly_cell_sat, View.GONE);
                        remoteViews.setViewVisibility(R.id.weekly_cell_sun, View.GONE);
                        break;
                    case 1: // 平日+土曜
                        remoteViews.setViewVisibility(R.id.weekly_cell_sat, View.VISIBLE);
                        remoteViews.setViewVisibility(R.id.weekly_cell_sun, View.GONE);
                        break;
                    case 2: // 平日+土日
                        remoteViews.setViewVisibility(R.id.weekly_cell_sat, View.VISIBLE);
                        remoteViews.setViewVisibility(R.id.weekly_cell_sun, View.VISIBLE);
                        break;
                }

                // ### ヘッダ、履修フレームの項目をすべて非表示とする。
                for (int i = 0; i < this.cells.length; i++) {
                    // Row 0 is skipped because it has no header id. Rows 1 through 9 always start
                    // hidden, so headers left over from a larger config.num do not linger.
                    if (i > 0) {
                        remoteViews.setViewVisibility(this.cells[i].coursePeriod, View.GONE);
                    }
                    // All ten dividers are hidden first, including row 0's. The next loop
                    // re-enables only the ones between visible rows.
                    remoteViews.setViewVisibility(this.cells[i].dividerPeriod, View.GONE);
                }

                // ### 設定限度数項目まで表示状態とする。
                for (int i = 0; i < config.num; i++) {
                    // Worked example with config.num = 5: the headers for rows 1, 2, 3 and 4
                    // become visible, and rows 5 through 9 stay hidden from the loop above.
                    if (i > 0) {// TIPS:0は未表示
                        remoteViews.setViewVisibility(this.cells[i].coursePeriod, View.VISIBLE);
                    }
                    // With config.num = 5, the dividers for rows 0 to 3 are shown, and row 4's
                    // divider stays hidden because it would sit under the last shown row. When
                    // config.num is 0 or less, neither loop runs, so no header or divider is
                    // shown.
                    if (i < config.num - 1) {// TIPS:最終行は未表示
                        remoteViews.setViewVisibility(this.cells[i].dividerPeriod, View.VISIBLE);
                    }
                }

                // 設定限度数の行を抽出する
                for (int i = 0; i < config.num; i++) {

                    // Row i of the data fills cells[i], that is, period i+1 in the layout. A list
                    // shorter than config.num makes this get throw IndexOutOfBoundsException
                    // before the widget is updated.
                    Map<Weekday, Course> week = courseRecords.get(i);
                    // 【月曜】
                    Course monday = week.get(Weekday.MON);
                    // When a course exists, its container is made visible again. The same
                    // RemoteViews ids may have been set INVISIBLE by an earlier update where the
                    // slot was empty.
                    if (monday != null) { // 講義あり
                        remoteViews.setViewVisibility(this.cells[i].monCourse, View.VISIBLE);
                        remoteViews.setTextViewText(this.cells[i].monTitle, monday.title);
                        remoteViews.setTextViewText(this.cells[i].monRoom, getNameOrDefault(monday.room_name));

                    } else { // 講義なし
                        // INVISIBLE rather than GONE keeps the empty slot's space. That holds the
                        // Monday column's width and alignment with the other rows. The title and
                        // room texts are not rewritten in this case.
                        remoteViews.setViewVisibility(this.cells[i].monCourse, View.INVISIBLE);
                    }
                    // 【火曜】
                    Course tuesday = week.get(Weekday.TUE);
                    if (tuesday != null) { // 講義あり
                        remoteViews.setViewVisibility(this.cells[i].tueCourse, View.VISIBLE);
                        remoteViews.setTextViewText(this.cells[i].tueTitle, tuesday.title);
                        remoteViews.setTextViewText(this.cells[i].tueRoom, getNameOrDefault(tuesday.room_name));

                    } else { // 講義なし
                        remoteViews.setViewVisibility(this.cells[i].tueCourse, View.INVISIBLE);
                    }
                    // 【水曜】
                    Course wednesday = week.get(Weekday.WED);
                    if (wednesday != null) { // 講義あり
                        remoteViews.setViewVisibility(this.cells[i].wedCourse, View.VISIBLE);
                        remoteViews.setTextViewText(this.cells[i].wedTitle, wednesday.title);
                        remoteViews.setTextViewText(this.cells[i].wedRoom, getNameOrDefault(wednesday.room_name));

                    } else { // 講義なし
                        remoteViews.setViewVisibility(this.cells[i].wedCourse, View.INVISIBLE);
                    }
                    // 【木曜】
                    Course thursday = week.get(Weekday.THURS);
                    if (thursday != null) { // 講義あり
                        remoteViews.setViewVisibility(this.cells[i].thuCourse, View.VISIBLE);
                        remoteViews.setTextViewText(this.cells[i].thuTitle, thursday.title);
                        remoteViews.setTextViewText(this.cells[i].thuRoom, getNameOrDefault(thursday.room_name));

                    } else { // 講義なし
                        remoteViews.setViewVisibility(this.cells[i].thuCourse, View.INVISIBLE);
                    }
                    // 【金曜】
                    Course friday = week.get(Weekday.FRI);
                    if (friday != null) { // 講義あり
                        remoteViews.setViewVisibility(this.cells[i].friCourse, View.VISIBLE);
                        remoteViews.setTextViewText(this.cells[i].friTitle, friday.title);
                        remoteViews.setTextViewText(this.cells[i].friRoom, getNameOrDefault(friday.room_name));

                    } else { // 講義なし
                        remoteViews.setViewVisibility(this.cells[i].friCourse, View.INVISIBLE);
                    }

                    // Saturday is drawn in every mode except WEEKDAY, which matches the ordinal
                    // switch, where only the weekday-only case hides the Saturday header.
                    if (config.week != WeekdayMode.WEEKDAY) {
                        // 【土曜】
                        Course saturday = week.get(Weekday.SAT);
                        if (saturday != null) { // 講義あり
                            remoteViews.setViewVisibility(this.cells[i].satCourse, View.VISIBLE);
                            remoteViews.setTextViewText(this.cells[i].satTitle, saturday.title);
                            remoteViews.setTextViewText(this.cells[i].satRoom, getNameOrDefault(saturday.room_name));

                        } else { // 講義なし
                            remoteViews.setViewVisibility(this.cells[i].satCourse, View.INVISIBLE);
                        }
                        // The divider before the Saturday column is shown for every filled row
                        // when Saturday is on. Without it, the Friday and Saturday cells would run
                        // together.
                        remoteViews.setViewVisibility(this.cells[i].dividerCourseSat, View.VISIBLE);

                    } else { // 平日
                        // For weekday-only mode, the Saturday cell and its divider are removed
                        // from layout with GONE, not INVISIBLE, so the weekday columns can take
                        // the freed width.
                        remoteViews.setViewVisibility(this.cells[i].satCourse, View.GONE);
                        remoteViews.setViewVisibility(this.cells[i].dividerCourseSat, View.GONE);
                    }

                    // Sunday is drawn only in the mode that includes both Saturday and Sunday.
                    // Every other mode falls to the GONE branch, so a Sunday column never shows
                    // without Saturday.
                    if (config.week == WeekdayMode.WEEKDAY_SAT_SUN) {

                        // 【日曜】
                        Course sunday = week.get(Weekday.SUN);
                        if (sunday != null) { // 講義あり
                            remoteViews.setViewVisibility(this.cells[i].sunCourse, View.VISIBLE);
                            remoteViews.setTextViewText(this.cells[i].sunTitle, sunday.title);
                            remoteViews.setTextViewText(this.cells[i].sunRoom, getNameOrDefault(sunday.room_name));

                        } else { // 講義なし
                            remoteViews.setViewVisibility(this.cells[i].sunCourse, View.INVISIBLE);
                        }
                    } else { // 日曜なし
                        // Removing the Sunday cell per row keeps the rows consistent with the
                        // Sunday header hidden in the switch above.
                        remoteViews.setViewVisibility(this.cells[i].sunCourse, View.GONE);
                    }
                }

                // Clicking anywhere on the click_frame area fires the intent built by the base
                // class for the weekly widget type. It is attached only on the success path.
                remoteViews.setOnClickPendingIntent(R.id.click_frame, createPendingIntent(WidgetType.WEEKLY));
                // One RemoteViews object is pushed to all the given ids at once. Every placed
                // weekly widget shows the same grid, built from one read of the settings and data.
                appWidgetManager.updateAppWidget(appWidgetIds, remoteViews);

            } else {
                // Reached when the user is logged in but the timetable list is null. The error
                // text comes from R.string.appwidget_error_must_manual_start, and no grid views
                // are pushed.
                showError(WidgetType.WEEKLY, appWidgetIds, R.string.appwidget_error_must_manual_start);
            }
        } else {
            // Reached when isLoggedIn() is false. The settings and timetable data are never read,
            // and the error uses R.string.appwidget_error_must_manual_login for the same widget
            // ids.
            showError(WidgetType.WEEKLY, appWidgetIds, R.string.appwidget_error_must_manual_login);
        }
    }
}
