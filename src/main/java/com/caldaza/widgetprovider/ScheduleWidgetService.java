/*
 * Supplies the rows for the schedule widget's list. Each adapter connection gets a new factory on
 * the application context. The factory loads assignments in onCreate and reloads them in
 * onDataSetChanged, which runs after the provider calls notifyAppWidgetViewDataChanged. getViewAt
 * renders one assignment into the item layout and attaches a fill-in intent that the provider's
 * edit-activity template completes. getCount, getViewAt and onDestroy all read the shared
 * schedules list, so onCreate must run before them.
 */
package com.caldaza.widgetprovider;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.RemoteViews;
import android.widget.RemoteViewsService;

import com.caldaza.R;

import app.assignment.model.Assignment;
import app.model.type.AssignmentCategory;
import app.util.StringUtils;

import java.util.ArrayList;
import java.util.Calendar;

/**
 * ウィジェット課題画面サービスクラス
 */
public class ScheduleWidgetService extends RemoteViewsService {
    @Override
    public final RemoteViewsFactory onGetViewFactory(Intent intent) {
        return new ScheduleWidgetFactory(getApplicationContext());
    }

    public static final class ScheduleWidgetFactory implements RemoteViewsFactory {

        public final Context context;
        public ArrayList<Assignment> schedules;
        public ScheduleWidgetRepository database;
        /**
         * Holds the last row built, and getLoadingView returns it; before the first getViewAt it
         * is null, so the framework's default loading view is used.
         */
        public RemoteViews remoteViews;

        public ScheduleWidgetFactory(Context context) {
            this.context = context;
        }

        @Override
        public final RemoteViews getViewAt(int position) {
            remoteViews = new RemoteViews(context.getPackageName(), R.layout.appwidget_schedule_item);
            Assignment item = schedules.get(position);

            Calendar freeSaved = Calendar.getInstance();
            // limit_at must be non-null, or setTime fails.
            freeSaved.setTime(schedules.get(position).limit_at);

            Calendar calendar = Calendar.getInstance();
            // The month is compared without the year, and the day only as a day of the month. For
            // example, a due date of 5 March is highlighted on 5 April.
            remoteViews.setTextColor(R.id.widget_schedule_text_month, context.getColor(freeSaved.get(Calendar.MONTH) == calendar.get(Calendar.MONTH) ? R.color.v500_font_warning_55c1a9 : R.color.v500_font_glay_7c8e9c));
            remoteViews.setTextColor(R.id.widget_schedule_text_day, context.getColor(freeSaved.get(Calendar.DATE) == calendar.get(Calendar.DATE) ? R.color.v500_font_warning_55c1a9 : R.color.v500_font_glay_7c8e9c));
            // ヘッダー種別に応じて月・日の表示を切り替える
            switch (item.header) {
                // 101 shows both month and day. 102 shows only the day, with the month INVISIBLE
                // so it still takes its space. Any other header hides both.
                case 101:
                    remoteViews.setViewVisibility(R.id.widget_schedule_text_month, View.VISIBLE);
                    remoteViews.setViewVisibility(R.id.widget_schedule_text_day, View.VISIBLE);
                    remoteViews.setTextViewText(R.id.widget_schedule_text_month, StringUtils.formatDate(item.limit_at, "M") + context.getString(R.string.mon_min));
                    remoteViews.setTextViewText(R.id.widget_schedule_text_day, StringUtils.formatDate(item.limit_at,"d"));
                    break;
                case 102:
                    remoteViews.setViewVisibility(R.id.widget_schedule_text_month, View.INVISIBLE);
                    remoteViews.setViewVisibility(R.id.widget_schedule_text_day, View.VISIBLE);
                    remoteViews.setTextViewText(R.id.widget_schedule_text_day, StringUtils.formatDate(item.limit_at, "d"));
                    break;
                default:
                    remoteViews.setViewVisibility(R.id.widget_schedule_text_month, View.INVISIBLE);
                    remoteViews.setViewVisibility(R.id.widget_schedule_text_day, View.INVISIBLE);
                    break;
            }

            // The category goes through its int value so AssignmentCategory can supply the
            // localized label.
            remoteViews.setTextViewText(R.id.widget_schedule_text_category, AssignmentCategory.valueOf(item.category.toInt()).toString(context));
            remoteViews.setInt(R.id.widget_schedule_color_course, "setBackgroundColor", item.color.toColor(context));
            remoteViews.setTextViewText(R.id.widget_schedule_text_time, StringUtils.formatDate(item.limit_at, "H:mm"));
            remoteViews.setTextViewText(R.id.widget_schedule_text_course_name, item.title);

            // Has no component, because the provider's PendingIntent template fills in the target;
            // this intent adds the action and the extras for the row tapped.
            Intent curtain = new Intent();
            curtain.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            curtain.setAction("schedule_create");
            curtain.putExtra("bundle_key_schedule", item);
            curtain.putExtra("bundle_key_schedule_course_title_edit_screen", item.title);
            curtain.putExtra("bundle_key_from_screen", 1002);
            remoteViews.setOnClickFillInIntent(R.id.widget_schedule_item_layout, curtain);
            return remoteViews;
        }

        @Override
        public final void onCreate() {
            database = new ScheduleWidgetRepository(context);
            schedules = database.getSchedules();
        }

        @Override
        public final int getCount() {
            return schedules.size();
        }

        @Override
        public final long getItemId(int position) {
            // Uses the position as the id, so after a reload the same id can point to a different
            // assignment.
            return position;
        }

        @Override
        public final RemoteViews getLoadingView() {
            return remoteViews;
        }

        @Override
        public final int getViewTypeCount() {
            return 1;
        }

        @Override
        public final boolean hasStableIds() {
            return true;
        }

        @Override
        public final void onDataSetChanged() {
            // Replaces the list with a fresh read, so getCount and getViewAt reflect the current
            // repository.
            schedules = database.getSchedules();
        }

        @Override
        public final void onDestroy() {
            schedules.clear();
        }
    }
}
