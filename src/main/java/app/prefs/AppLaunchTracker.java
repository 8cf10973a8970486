/*
 * Keeps launch, timetable-view, course-time and review-prompt state in SharedPreferences and
 * decides when the review prompt is due. countUpLaunchTimes increments a launch counter at most
 * once per 30-minute window, timestamping each counted launch through recordLastAppSessionTime2.
 * isReviewDialogDue combines that counter, the caller's count, days since the package's last
 * update, a postponed time from extendReviewDialogDisplayPeriod and the flag from
 * setReviewConfirmed. Times are stored as yyyy-MM-dd'T'HH:mm:ss text in the default time zone, so
 * writers and readers must use the same pattern.
 */
package app.prefs;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.preference.PreferenceManager;

import app.model.response.TimeRangePreference;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import timber.log.Timber;

public class AppLaunchTracker {
    /**
     * Static, so it runs without an instance. It stores the current time under
     * last_app_session_recorded_time, which countUpLaunchTimes parses back to measure the
     * 30-minute window.
     */
    public static void recordLastAppSessionTime2(Context context) {

        SharedPreferences defaultPrefs = PreferenceManager.getDefaultSharedPreferences(context);

        // 最終セッション起動日時を記録しておく。
        Calendar cal = Calendar.getInstance();
        Timber.d("recordLastAppSessionTime(): " + cal.getTime().toString());

        // カレンダーデータをString型で保存するために分かりやすい形式に１回変換する。
        Date date = cal.getTime();
        // The pattern has no zone or milliseconds, so the value is local wall-clock time truncated
        // to the second.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");
        String dateStr = sdf.format(date);
        defaultPrefs.edit().putString("last_app_session_recorded_time", dateStr).apply();
    }

    // 週間表示設定かどうかの取得
    public boolean isWeeklyTimetable(Context context) {
        //String型で読み込んでequalsで比較する仕様
        SharedPreferences config = context.getSharedPreferences("GlobalConfig", Context.MODE_PRIVATE);
        // A missing key reads as an empty string, so the default is the day view; only the exact
        // text weekly returns true.
        return config.getString("TimetableShowSettings", "").equals("weekly");
    }

    //  時間割の表示設定（週間/日）を更新
    public void setWeeklyTimetable(Context context, boolean isWeeklyTimetable) {
        SharedPreferences config = context.getSharedPreferences("GlobalConfig", Context.MODE_PRIVATE);
        // Stored as the text weekly or day to match the equals check in isWeeklyTimetable.
        config.edit().putString("TimetableShowSettings", isWeeklyTimetable ? "weekly" : "day").apply();
    }

    //  時間割の表示設定を削除
    public void clearTimetableSettings(Context context) {
        SharedPreferences config = context.getSharedPreferences("GlobalConfig", Context.MODE_PRIVATE);
        config.edit().remove("TimetableShowSettings").apply();
    }

    //  週間時間割時限変更要請の取得
    public TimeRangePreference getCourseTimeSettings(Context context, String startKey, String endKey) {
        SharedPreferences pref = context.getSharedPreferences("Setting_CourseTime", Context.MODE_PRIVATE);
        // The TimeRangePreference receives the preference file and both keys. saveCourseTime
        // writes its start and end times back under the same keys.
        return new TimeRangePreference(pref, startKey, endKey);
    }

    //  週間時間割時限変更要請の更新
    public void saveCourseTime(Context context, TimeRangePreference timeRangePref) {
        SharedPreferences prefs = context.getSharedPreferences("Setting_CourseTime", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString(timeRangePref.startKey, timeRangePref.startTime);
        editor.putString(timeRangePref.endKey, timeRangePref.endTime);
        // commit writes synchronously, so both times are persisted before the method returns.
        editor.commit();
    }

    //  時間割の1限、2限..,10限を削除
    public void clearCourseTimes(Context context) {
        SharedPreferences prefs = context.getSharedPreferences("Setting_CourseTime", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        // Covers periods 1 through 10 inclusive, with keys from TimeRangePreference matching the
        // saved ones. All removals land in one commit.
        for (int period = 1; period <= 10; period++) {
            editor.remove(TimeRangePreference.getStartKey(period));
            editor.remove(TimeRangePreference.getEndKey(period));
        }
        editor.commit();
    }

    // レビューダイアログ提示を抑制するフラグの更新
    public void setReviewConfirmed(Context context) {
        SharedPreferences prefs = context.getSharedPreferences("ReviewConfirm", Context.MODE_PRIVATE);
        // Once true, isReviewDialogDue returns false on every later call; no method in this class
        // resets it.
        prefs.edit().putBoolean("set_review", true).apply();
    }

    // レビューダイアログの表示予定日時を30日後に延ばす
    public void extendReviewDialogDisplayPeriod(Context context) {
        SharedPreferences defaultPrefs = PreferenceManager.getDefaultSharedPreferences(context);
        Calendar cal = Calendar.getInstance();
        // Example: called at 14:00 on some day, the stored time is 14:00 thirty days later.
        // isReviewDialogDue keeps returning false until that time arrives.
        cal.add(Calendar.DATE, 30);
        Timber.d("extendReviewDialogDisplayPeriod(): cal.toString() = " + cal.toString());
        Date date = cal.getTime();
        String dateStr = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss").format(date);
        Timber.d("extendReviewDialogDisplayPeriod(): cal.toString() = " + cal.toString());
        defaultPrefs.edit().putString("review_dialog_later_scheduled_popup_time", dateStr).apply();
        Timber.d("extendReviewDialogDisplayPeriod(): SCHEDULED_POPUP_TIME = "
                + defaultPrefs.getString("review_dialog_later_scheduled_popup_time", "not found"));
    }

    /**
     * While the prompt is unconfirmed, it returns true in one of two cases. Either a postponed
     * time has arrived, or no postponed time exists and there are five or more launches (argument
     * or stored start_v3) plus at least three whole days since the last update. A postponed time
     * not yet reached, or unparseable, blocks the prompt regardless of counts.
     */
    public boolean isReviewDialogDue(Context context, int notUsedLaunchTimes) {

        boolean isReviewConfirmed = false; // レビュー確認処理を済ませていない

        SharedPreferences prefsReviewConf = context.getSharedPreferences("ReviewConfirm", Context.MODE_PRIVATE);
        isReviewConfirmed = prefsReviewConf.getBoolean("set_review", false);

        int countV3Launch = 0;
        SharedPreferences defaultPrefs = PreferenceManager.getDefaultSharedPreferences(context);
        countV3Launch = defaultPrefs.getInt("start_v3", 0);
        // The stored counter is incremented by countUpLaunchTimes; five or more counted launches
        // satisfy the launch condition.
        boolean shouldOpenByLaunchTimesV3 = (countV3Launch >= 5) ? true : false;

        // アプリの最終更新日から3日以上経過しているかどうか
        boolean shouldOpenByPeriodOfUse = false;
        try {
            // Looks up a fixed package name. If it is not found, the exception is only logged and
            // the period condition stays false, so only an arrived postponed time can return true.
            PackageInfo packageInfo = context.getPackageManager()
                    .getPackageInfo("com.caldaza", PackageManager.GET_META_DATA);
            Date lastUpdateTime = new Date(packageInfo.lastUpdateTime);
            Date dateNow = new Date();
            Timber.d("isPeriodOfUseElapsed(): lastUpdateTime : " + lastUpdateTime);
            Timber.d("isPeriodOfUseElapsed(): dateNow        : " + dateNow);
            long diff = dateNow.getTime() - lastUpdateTime.getTime();
            // Whole days come from integer division of milliseconds: 71 hours gives 2 and fails
            // the test, while 72 hours gives 3 and passes.
            int diffDays = (int) (diff / (24 * 60 * 60 * 1000));
            if (diffDays >= 3) {
                shouldOpenByPeriodOfUse = true;
            } else {
                shouldOpenByPeriodOfUse = false;
            }
            Timber.d("isPeriodOfUseElapsed(): diffDays = " + diffDays + ", isElapsed :" + shouldOpenByPeriodOfUse);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        if (!isReviewConfirmed) {
            // レビューポップアップ予定日時の判定 (1:期限切れ, -1:期限前, 99:予定なし)
            int schedule;
            // A stored value equal to the default text NOT_SET is handled the same as a missing
            // key.
            if (defaultPrefs.contains("review_dialog_later_scheduled_popup_time")) {
                String scheduledDate = defaultPrefs.getString("review_dialog_later_scheduled_popup_time", "NOT_SET");
                Timber.d("isExpiredReviewDialogScheduledTime(): " + "SCHEDULED_POPUP_TIME = " + scheduledDate);
                if (!scheduledDate.equals("NOT_SET")) {
                    Calendar scheduledDateCal = Calendar.getInstance();
                    try {
                        scheduledDateCal.setTime(new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss").parse(scheduledDate));
                        int comparisonResult = (Calendar.getInstance()).compareTo(scheduledDateCal);
                        Timber.d("isExpiredReviewDialogScheduledTime(): " + "  nowCal.compareTo(scheduledDateCal) " + comparisonResult);
                        // 予定日時が現在時刻より過去であれば期限切れ
                        if (comparisonResult >= 0) {
                            Timber.d("isExpiredReviewDialogScheduledTime(): expired!");
                            schedule = 1;
                        } else {
                            Timber.d("isExpiredReviewDialogScheduledTime(): not expired!");
                            schedule = -1;
                        }
                    } catch (ParseException e) {
                        // エラー時は -1 とする
                        e.printStackTrace();
                        Timber.d("isExpiredReviewDialogScheduledTime(): [scheduledDateCal.setTime(scheduledDate)] -> ParseException:" + e.getLocalizedMessage());
                        schedule = -1;
                    }
                } else {
                    Timber.d("isExpiredReviewDialogScheduledTime(): NOT_SET -> return 99");
                    schedule = 99;
                }
            } else {
                schedule = 99;
            }

            if (schedule == -1) {
                // cause4 即ち、「ユーザーが先延ばししたダイアログの時刻になっていないので開かない」
                Timber.d("isReviewDialogV3(): cause 4 : not expired schedule");
                return false;
            } else if (schedule == 1) {
                // cause4 即ち、「ユーザーが先延ばししたダイアログの時刻だから開く」
                Timber.d("isReviewDialogV3(): display dialog by cause 4 (schedule expired)");
                return true;
            } else {
                // schedule == 99
                Timber.d("isReviewDialogV3(): cause 4 : not set schedule");
            }

            // Reached only when no postponed time is stored. For example, 3 passed launches with a
            // stored counter of 6 and 4 days since the update returns true, while 10 launches with
            // 2 days returns false.
            if ((notUsedLaunchTimes >= 5 || shouldOpenByLaunchTimesV3) &&
                    shouldOpenByPeriodOfUse) {
                return true;
            }
        }
        return false;
    }

    /**
     * カウントアップ
     *
     * @param context
     */
    public void countUpLaunchTimes(Context context) {
        SharedPreferences defaultPrefs = PreferenceManager.getDefaultSharedPreferences(context);

        Timber.d("countUpV3AppLaunchTimes(): LAST_APP_SESSION_RECORDED_TIME = " + defaultPrefs.getString("last_app_session_recorded_time", "NOT_SET"));

        // A launch counts when no session time is recorded yet, or when the last counted launch is
        // more than 30 minutes old. Counting also restamps the session time, so uncounted launches
        // never extend the window.
        boolean shouldCountUpLaunchTimes = defaultPrefs.getString("last_app_session_recorded_time", "NOT_SET").equals("NOT_SET");
        if (!shouldCountUpLaunchTimes) {
            Calendar lastSessionLimitCal = Calendar.getInstance();
            SimpleDateFormat sdf2 = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");
            try {
                // yyyy-MM-dd'T'HH:mm:ss のフォーマットで格納された
                // LAST_APP_SESSION_RECORDED_TIME をCalender型変数にセット
                lastSessionLimitCal.setTime(sdf2.parse(defaultPrefs.getString("last_app_session_recorded_time", "NOT_SET")));
                // Example: a last count at 10:00 gives a limit of 10:30. A launch at 10:31
                // increments start_v3 and stores 10:31, while one at 10:20 leaves both unchanged.
                lastSessionLimitCal.add(Calendar.MINUTE, 30);
                Calendar nowCal = Calendar.getInstance();
                int compared = nowCal.compareTo(lastSessionLimitCal);
                Timber.d("isNewAppSession(): lastSessionLimitCal = " + lastSessionLimitCal.getTime()
                        .toString());
                Timber.d("isNewAppSession(): nowCal              = " + nowCal.getTime() +
                        ", compared(後：+1, 同じ：0, 前：-1) = " + compared);
                if (compared == 1) {
                    shouldCountUpLaunchTimes = true;
                } else {
                    shouldCountUpLaunchTimes = false;
                }
            } catch (ParseException e) {
                e.printStackTrace();
                // shouldCountUpLaunchTimes == false のままカウントアップしない
                Timber.d("isNewAppSession(): ParseException:" + e.getLocalizedMessage());
            }
        }

        if (shouldCountUpLaunchTimes) {
            int count = defaultPrefs.getInt("start_v3", 0);
            count = count + 1;
            defaultPrefs.edit().putInt("start_v3", count).apply();
            Timber.d("countUpV3AppLaunchTimes:start_v3 : " + count);
            recordLastAppSessionTime2(context);
        } else {
            Timber.d("countUpV3AppLaunchTimes:(not count up)->start_v3 : " + defaultPrefs.getInt("start_v3", 0));
            return;
        }
    }
}
