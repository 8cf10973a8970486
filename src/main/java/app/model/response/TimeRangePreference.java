/*
 * Loads the start and end time of one class period from SharedPreferences and formats them for
 * display. Callers get the two keys for period n from getStartKey and getEndKey, and pass them
 * with the preferences to the constructor, which reads both strings once. getTimeString then
 * yields text only when both times are set. The values are a snapshot, so later edits to the
 * preferences are not seen.
 */
package app.model.response;

import android.content.SharedPreferences;

/**
 * 時限の開始・終了時刻の設定
 *
 */
public class TimeRangePreference {

    /** 終了時刻キー */
    public String endKey;

    /**
     * 開始時刻キー
     */
    public String startKey;

    /**
     * 終了時刻
     */
    public String endTime;

    /**
     * 開始時刻
     */
    public String startTime;

    public TimeRangePreference(SharedPreferences preferences, String startKey, String endKey) {
        this.startKey = startKey;
        this.endKey = endKey;
        // A missing key reads as the empty string, which isNonNull treats as unset.
        this.startTime = preferences.getString(startKey, "");
        this.endTime = preferences.getString(endKey, "");
    }

    /**
     * Maps period numbers 1 to 10 to the keys end_time1 to end_time10. Any other number, such as 0
     * or 11, falls back to end_time1, so an out-of-range period shares period 1's end time.
     */
    public static String getEndKey(int number) {
        String endKey;
        switch (number) {
            case 1:
                endKey = "end_time1";
                break;
            case 2:
                endKey = "end_time2";
                break;
            case 3:
                endKey = "end_time3";
                break;
            case 4:
                endKey = "end_time4";
                break;
            case 5:
                endKey = "end_time5";
                break;
            case 6:
                endKey = "end_time6";
                break;
            case 7:
                endKey = "end_time7";
                break;
            case 8:
                endKey = "end_time8";
                break;
            case 9:
                endKey = "end_time9";
                break;
            case 10:
                endKey = "end_time10";
                break;
            default:
                endKey = "end_time1";
                break;
        }
        return endKey;
    }

    /**
     * Uses the same mapping as getEndKey with the start_time prefix, including the fallback to
     * start_time1. Both methods must stay in step so that a period's two keys share one number.
     */
    public static String getStartKey(int number) {
        String startKey;
        switch (number) {
            case 1:
                startKey = "start_time1";
                break;
            case 2:
                startKey = "start_time2";
                break;
            case 3:
                startKey = "start_time3";
                break;
            case 4:
                startKey = "start_time4";
                break;
            case 5:
                startKey = "start_time5";
                break;
            case 6:
                startKey = "start_time6";
                break;
            case 7:
                startKey = "start_time7";
                break;
            case 8:
                startKey = "start_time8";
                break;
            case 9:
                startKey = "start_time9";
                break;
            case 10:
                startKey = "start_time10";
                break;
            default:
                startKey = "start_time1";
                break;
        }
        return startKey;
    }

    /**
     * Start 9:00 and end 10:30 give "9:00 - 10:30". If either time is empty, the result is the
     * empty string rather than half a range.
     */
    public String getTimeString() {
        if( ! isNonNull()) { return ""; }
        return startTime + " - " + endTime;
    }

    /**
     * 開始・終了時刻が両方設定されているか
     * @return 存在有無
     */
    public boolean isNonNull() {
        return startTime.length() > 0 && endTime.length() > 0;
    }
}
