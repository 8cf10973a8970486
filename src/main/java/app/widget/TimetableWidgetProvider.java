/*
 * Shared base for the timetable home-screen widgets. It reads login state, timetable rows and
 * settings through a course repository, builds the weekly or daily RemoteViews, and makes a tap
 * open the splash screen. The context and repository fields start null and are first set in
 * onUpdate, so every helper that reads them must run after that call. onUpdate also sends a
 * one-time enable broadcast to DateChangedReceiver. The tap intent carries the widget type extra
 * that GlobalApplication reads to log a tap event.
 */
package app.widget;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.RemoteViews;

import app.analytics.UserProperties;
import app.assignment.model.Course;
import app.auth.CourseRepository;
import app.db.timetable.ConfigEntity;
import app.model.type.Weekday;
import app.model.type.WidgetType;
import app.session.AuthRepositoryHolder;

import app.util.StringUtils;

import com.caldaza.R;
import com.caldaza.ui.SplashActivity;
import com.caldaza.widgetprovider.DateChangedReceiver;

import java.util.ArrayList;
import java.util.Map;

/**
 * Super class of (Widget provider)s
 */
public class TimetableWidgetProvider extends AppWidgetProvider {
  public Context context = null;
  public AuthRepositoryHolder repository = null;
  public static boolean broadcastSent;

  /**
   * ログインしていればtrue.
   *
   * @return ログインデータが存在すればtrue
   */
  public boolean isLoggedIn() {
    // A user id of zero or less counts as logged out; for example, a config with user_id 0 returns
    // false.
    return repository.repository.getConfig2().user_id > 0L;
  }

  /**
   * 時間割のデータを返す.
   *
   * @return タイムテーブル
   */
  public ArrayList<Map<Weekday, Course>> getTimetableData() {
    final CourseRepository courseRepository = repository.repository;
    // Feeds getUser2(), the same value getSettings returns, into buildTimetable; the result is a
    // list of weekday-to-course maps.
    return courseRepository.buildTimetable(courseRepository.getUser2());
  }

  /**
   * セッティングのデータを返す.
   */
  public ConfigEntity getSettings() {
    return repository.repository.getUser2();
  }

  /**
   * 生成されたリモートビューを返す.
   *
   * @param widgetType 週間時間割 or 日間時間割
   * @return リモートビュー
   */
  public RemoteViews createRemoteViews(WidgetType widgetType) {
    // WEEKLY picks the weekly layout; every other type falls back to the daily one.
    final int layoutId = widgetType.equals(WidgetType.WEEKLY) ? R.layout.appwidget_timetable_weekly : R.layout.appwidget_timetable_daily;

    return new RemoteViews(context.getPackageName(), layoutId);
  }

  /**
   * 必要ならばデフォルトのメッセージを返す.
   *
   * @param name ユーザの名前
   * @return ユーザの名前もしくはデフォルトのメッセージ
   */
  public String getNameOrDefault(String name) {
    // Only null or zero-length names get the placeholder string; a name made of one space is
    // returned unchanged.
    if (name == null || name.length() <= 0) {
      return context.getString(R.string.no_name);
    } else {
      return name;
    }
  }

  /**
   * ウィジェットをタップすることで，アプリを起動するようにする.
   *
   * @param widgetType 週間時間割 or 日間時間割
   */
  public PendingIntent createPendingIntent(WidgetType widgetType) {
    final Intent intent = new Intent(context, SplashActivity.class);
    // GlobalApplication's activity tracker reads this extra on resume and logs a widget tap for
    // this type.
    intent.putExtra("com.caldaza.widgetprovider.extra_key_from", widgetType.toString());
    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
    // FLAG_UPDATE_CURRENT makes a matching existing PendingIntent take this intent's extras, and
    // FLAG_IMMUTABLE stops the receiving side from changing them.
    return PendingIntent.getActivity(context, 3001, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
  }

  /**
   * 不具合が起きているときのメッセージを表示する.
   *
   * @param widgetType 週間時間割 or 日間時間割
   * @param appWidgetIds 保持しているウィジェットのIdリスト
   * @param strRes ウィジェットに表示する文字列
   */
  public void showError(WidgetType widgetType, int[] appWidgetIds, int strRes) {
    final RemoteViews remoteViews = createRemoteViews(widgetType);

    remoteViews.setViewVisibility(R.id.error_view, View.VISIBLE);
    remoteViews.setTextViewText(R.id.error_message, context.getText(strRes));
    remoteViews.setOnClickPendingIntent(R.id.click_frame, createPendingIntent(widgetType));

    // Replaces the whole view for every given id, so timetable content shown before is not kept
    // alongside the error.
    AppWidgetManager.getInstance(context).updateAppWidget(appWidgetIds, remoteViews);
  }

  public Context getContext() {
    return context;
  }

  @Override public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
    super.onUpdate(context, appWidgetManager, appWidgetIds);

    if (this.context == null) {
      // Keeps the application context rather than the receiver's context, since it lives as long
      // as the process.
      this.context = context.getApplicationContext();
    }

    if (repository == null) {
      this.repository = new AuthRepositoryHolder(this.context);
    }

    sendEnableBroadcast();
  }

  /**
   * ウィジェットが更新された場合にDateChangedReceiverへ通知する.
   * 最初の1回だけ送信する（以降の要求は無視）．
   */
  public final void sendEnableBroadcast() {
    synchronized (this) {
      // broadcastSent is static, so once one provider instance sets it, later instances in the
      // process skip the broadcast.
      if (!broadcastSent) {
        broadcastSent = true;
        final Intent intent = new Intent(context, DateChangedReceiver.class);
        intent.setAction("com.caldaza.widgetprovider.action.WIDGET_ENEBLE");
        context.sendBroadcast(intent);
      }
    }
  }

  public static void logWidgetEvent(String event, WidgetType widgetType) {
    // Sends an analytics event named Widget whose value is the given action and whose widgetType
    // property is the type's string form.
    StringUtils.trackEvent(((UserProperties.UserPropertiesBuilder) UserProperties.newBuilder()).eventName("Widget").eventValue(event).addProperties("widgetType", widgetType.toString()).build());
  }
}
