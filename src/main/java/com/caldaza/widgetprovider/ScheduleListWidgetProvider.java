/*
 * Builds the schedule list widget on the home screen. On each update, onUpdate takes the
 * application context once, creates a ScheduleWidgetRepository once and reloads schedules from it,
 * then pings DateChangedReceiver. If the user has an account and schedules exist, the list is
 * bound to ScheduleWidgetService with an edit-screen template; otherwise a no-record message is
 * shown whose tap opens the splash or main screen. requestUpdate lets other code trigger that same
 * path for every placed instance, and createPendingIntent relies on the context field that
 * onUpdate sets.
 */
package com.caldaza.widgetprovider;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.view.View;
import android.widget.RemoteViews;

import app.analytics.UserProperties;
import app.assignment.model.Assignment;
import app.util.StringUtils;

import com.caldaza.R;
import com.caldaza.ui.MainActivity;
import com.caldaza.ui.ScheduleEditActivity;
import com.caldaza.ui.SplashActivity;

import enums.TransitionType;

import java.util.ArrayList;

/**
 * 課題アプリウィジェットプロバイダクラス
 */
public class ScheduleListWidgetProvider extends AppWidgetProvider {
    //region【定数】

    /** PendingIntentのリクエストコード　*/
    private static final int REQCODE_WIDGET_UPDATE = 3001;

    /** 遷移元を示すExtraのキー文字列 */
    private static final String EXTRA_KEY_SCHEDULE_WIDGET_FROM = "com.caldaza.widgetprovider.extra_key_schedule_widget_from";

    //endregion

    public Context context = null;
    /**
     * Loaded by onUpdate from repository.getSchedules(); onUpdate calls size() on it, so a null return would
     * throw.
     */
    public ArrayList<Assignment> schedules;
    /**
     * Created on the first onUpdate and kept for later updates that reach this same provider
     * object.
     */
    public ScheduleWidgetRepository repository = null;

    /** 計測トラッキング */
    public static void trackTransition(String transition) {
        // Each tap event carries the fixed name "Widget", the value "Tap", the SCHEDULE widget
        // type and the caller's transition string.
        UserProperties.UserPropertiesBuilder builder = (UserProperties.UserPropertiesBuilder) UserProperties.newBuilder();
        builder.eventName = "Widget";
        builder.eventValue = "Tap";
        builder.properties.put("widgetType", TransitionType.SCHEDULE.toString());
        builder.properties.put("transition", transition);
        StringUtils.trackEvent(builder.build());
    }

    /**
     * ウィジェット更新イベント
     */
    public static void requestUpdate(Context context) {
        AppWidgetManager manager = AppWidgetManager.getInstance(context);
        if (manager != null) {
            ComponentName componentName = new ComponentName(context, ScheduleListWidgetProvider.class);
            int[] ids = manager.getAppWidgetIds(componentName);
            // Broadcasts only when at least one instance of this widget is placed, so calling it
            // with none on screen does nothing.
            if (ids != null && ids.length > 0) {
                // The explicit component, the update action and the id array make
                // AppWidgetProvider route this broadcast to onUpdate for exactly these ids.
                context.sendBroadcast(new Intent(context, ScheduleListWidgetProvider.class)
                        .setAction(AppWidgetManager.ACTION_APPWIDGET_UPDATE)
                        .putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, ids));
            }
        }
    }

    /** PendingIntent作成 */
    public final PendingIntent createPendingIntent(String from) {
        // Uses the context field, so onUpdate must have run on this instance before this is
        // called.
        Intent intent;
        // NONE is the logged-out case and opens SplashActivity; any other value, such as LIST,
        // opens MainActivity with the schedule-list action. The from value is sent as an extra in
        // both cases.
        if (TransitionType.NONE.toString().equals(from)) {
            intent = new Intent(context, SplashActivity.class);
        } else {
            intent = new Intent(context, MainActivity.class);
            intent.setAction("com.caldaza.widgetprovider.from_schedule_widget_to_schedule_list");
        }
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra(EXTRA_KEY_SCHEDULE_WIDGET_FROM, from);
        // From Android 12 a PendingIntent must state its mutability, so FLAG_MUTABLE is added only
        // on those versions.
        int flag = Build.VERSION.SDK_INT >= Build.VERSION_CODES.S ?
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_MUTABLE :
                PendingIntent.FLAG_UPDATE_CURRENT;
        // Both targets share one request code but differ by component, so they stay separate
        // PendingIntents; FLAG_UPDATE_CURRENT refreshes the extras of an existing one.
        return PendingIntent.getActivity(context, REQCODE_WIDGET_UPDATE, intent, flag);
    }

    @Override
    public final void onEnabled(Context context) {
        WidgetAnalytics.sendWidgetEvent("Put", TransitionType.SCHEDULE);
        super.onEnabled(context);
    }

    @Override
    public final void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
        super.onUpdate(context, appWidgetManager, appWidgetIds);

        //ContextとDBの初期化
        if (this.context == null) this.context = context.getApplicationContext();
        if (repository == null) repository = new ScheduleWidgetRepository(this.context);

        schedules = repository.getSchedules();

        synchronized (this) {
            //DateChangedReceiverへのブロードキャスト送信
            Intent intent = new Intent(this.context, DateChangedReceiver.class);
            intent.setAction("com.caldaza.widgetprovider.action.WIDGET_SCHEDULE_ENEBLE");
            this.context.sendBroadcast(intent);
        }

        // A positive user_id counts as logged in; zero or a negative id always leads to the empty
        // layout.
        boolean isUserAccount = repository.getConfig2().user_id > 0;
        if (isUserAccount && schedules.size() > 0) { //スケジュールあり
            for (int appWidgetId : appWidgetIds) {
                Intent intent =
                        new Intent(this.context, ScheduleWidgetService.class);
                // Gives the adapter intent data built from its own URI form.
                intent.setData(Uri.parse(intent.toUri(Intent.URI_INTENT_SCHEME)));
                intent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, appWidgetId);

                RemoteViews remoteViews = new RemoteViews(this.context.getPackageName(), R.layout.appwidget_schedule_list);
                remoteViews.setViewVisibility(R.id.widget_schedule_list, View.VISIBLE);
                remoteViews.setViewVisibility(R.id.widget_schedule_no_record, View.GONE);
                //親レイアウトのタップ遷移を解除
                remoteViews.setOnClickPendingIntent(R.id.widget_schedule_layout_parent, null);
                remoteViews.setRemoteAdapter(R.id.widget_schedule_list, intent);

                Intent editIntent = new Intent(this.context, ScheduleEditActivity.class);
                editIntent.setData(Uri.parse(intent.toUri(Intent.URI_INTENT_SCHEME)));
                int flag = PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_MUTABLE;
                PendingIntent editPendingIntent =
                        PendingIntent.getActivity(this.context, 0, editIntent, flag);
                // Each row's fill-in intent from getViewAt is merged into this template, which
                // supplies ScheduleEditActivity as the target.
                remoteViews.setPendingIntentTemplate(R.id.widget_schedule_list, editPendingIntent);
                // Makes the service's factory run onDataSetChanged, so the rows are read from the
                // repository again.
                appWidgetManager.notifyAppWidgetViewDataChanged(appWidgetId, R.id.widget_schedule_list);
                appWidgetManager.updateAppWidget(appWidgetId, remoteViews);
            }
        } else { //スケジュールなし
            // One RemoteViews is built here and applied to all the ids at once.
            RemoteViews remoteViews = new RemoteViews(this.context.getPackageName(), R.layout.appwidget_schedule_list);
            remoteViews.setViewVisibility(R.id.widget_schedule_list, View.GONE);
            remoteViews.setViewVisibility(R.id.widget_schedule_no_record, View.VISIBLE);
            remoteViews.setTextViewText(R.id.widget_schedule_no_record, this.context.getText(R.string.appwidget_schedule_message_no_record));
            //未ログインの場合
            if (repository.getConfig2().user_id <= 0) {
                remoteViews.setOnClickPendingIntent(R.id.widget_schedule_layout_parent, createPendingIntent(TransitionType.NONE.toString()));
            } else {
                // A logged-in user with no schedules gets a tap that opens MainActivity's schedule
                // list.
                if (schedules.size() == 0) {
                    remoteViews.setOnClickPendingIntent(R.id.widget_schedule_layout_parent, createPendingIntent(TransitionType.LIST.toString()));
                }
            }
            AppWidgetManager.getInstance(this.context).updateAppWidget(appWidgetIds, remoteViews);
        }
    }
}
