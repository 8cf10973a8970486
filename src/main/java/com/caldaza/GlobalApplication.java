/*
 * Application subclass that sets up crash reporting, debug logging and lifecycle tracking when the
 * process starts, and creates the analytics and remote profile objects on first use. Its inner
 * ActivityTracker does four things. It sets the static inBackground flag from a count of started
 * activities and records the resumed activity in currentActivity. It refreshes both timetable
 * widgets whenever an activity pauses. It logs a widget tap when the resumed activity was launched
 * with the widget extra.
 */
package com.caldaza;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;

import androidx.multidex.MultiDexApplication;

import app.analytics.AnalyticsLifecycleCallbacks;
import app.login.UserProfile;
import app.model.type.BuildType;
import app.model.type.WidgetType;
import app.offline.OfflineUtil;
import app.widget.TimetableWidgetProvider;

import com.crashlytics.android.Crashlytics;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.caldaza.widgetprovider.DailyTimetableWidgetProvider;
import com.caldaza.widgetprovider.WeeklyTimetableWidgetProvider;

import io.fabric.sdk.android.Fabric;

import timber.log.Timber;

public class GlobalApplication extends MultiDexApplication {
  /**
   * for Firebase Analytics.
   * インメモリデータのため、必ずgetAnalytics()を通してfirst accessすること.
   */
  public FirebaseAnalytics firebaseAnalytics;
  public static UserProfile remoteConfig;
  public static boolean firstLaunch = true;
  static public boolean inBackground = false;
  public static Activity currentActivity = null;

  /**
   * Synchronized so that concurrent first callers create only one FirebaseAnalytics for this
   * application.
   */
  public synchronized FirebaseAnalytics getAnalytics() {
    if (firebaseAnalytics == null) {
      firebaseAnalytics = FirebaseAnalytics.getInstance(this);
    }
    return firebaseAnalytics;
  }

  public synchronized UserProfile getRemoteConfig() {
    if (remoteConfig == null) {
      // Created on the first call and reused afterwards, since the field is static.
      remoteConfig = UserProfile.getInstance(this);
    }

    return remoteConfig;
  }

  @Override public void onCreate() {
    super.onCreate();

    // fabric
    Fabric.with(this, new Crashlytics());

    // log
    if (BuildType.valueOf() == BuildType.DEBUG) {
      // Debug logging is planted only for the DEBUG build type.
      Timber.plant(new Timber.DebugTree());
    }

    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
    }

    registerActivityLifecycleCallbacks(new AnalyticsLifecycleCallbacks());
    registerActivityLifecycleCallbacks(new ActivityTracker());
    // Clears the offline synchronizing state each time the process starts.
    OfflineUtil.setSynchronizing(getApplicationContext(), false);
  }

  /**
   * Inner class so its callbacks can call the application's getApplicationContext.
   */
  public class ActivityTracker implements Application.ActivityLifecycleCallbacks {
    // activity が開始されるたびに 1 増やし、停止されるたびに 1 減らす
    public int startedCount = 0;

    @Override public void onActivityPaused(Activity activity) {
      // Pausing any activity refreshes both widget kinds, so changes made in the app show on the
      // home screen once the user leaves a screen.
      WeeklyTimetableWidgetProvider.requestUpdate(getApplicationContext());
      DailyTimetableWidgetProvider.updateWidget(getApplicationContext());
    }

    @Override public void onActivityResumed(Activity activity) {
      Timber.d("onActivityResumed:" + activity.getClass().getSimpleName());
      currentActivity = activity;
      final Intent intent = activity.getIntent();
      if (intent != null) {
        // Same extra key that TimetableWidgetProvider.createPendingIntent sets; a null or empty
        // value means the activity was not opened from a widget.
        final String from = intent.getStringExtra("com.caldaza.widgetprovider.extra_key_from");
        if (from != null && from.length() > 0) {
          TimetableWidgetProvider.logWidgetEvent("Tap", WidgetType.toWidgetType(from));
        }
      }
    }

    @Override public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override public void onActivityStarted(Activity activity) {
      startedCount++;
      if (startedCount > 0) {
        inBackground = false;
      }
    }

    @Override public void onActivityStopped(Activity activity) {
      startedCount--;
      // Android starts the next activity before stopping the previous one. So with A started (1),
      // B started (2) and A stopped (1) the app stays in the foreground, and only B stopped (0)
      // sets inBackground.
      if (startedCount <= 0) {
        inBackground = true;
      }
    }

    @Override public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override public void onActivityDestroyed(Activity activity) {
    }
  }
}
