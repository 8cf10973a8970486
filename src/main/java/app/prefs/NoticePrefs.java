/*
 * Tracks notice state in three preference files: event update time and renewal flag in
 * lastevent_update, a cached flash notice with its shown time in flash_notice_pref, and the last
 * seen interstitial id in OpenedId. The flash notice and interstitial checks compare stored values
 * with the current half-hour slot or the incoming id. clearNoticeState removes every key those
 * checks read, so afterwards all notices count as unseen.
 */
package app.prefs;

import android.content.Context;
import android.content.SharedPreferences;

import app.ads.InterstitialResponse;
import app.ads.NoticeResponse;

import com.google.gson.Gson;

import java.util.Calendar;
import java.util.Date;

import timber.log.Timber;

public class NoticePrefs {
    // イベントの更新日時を保存
    public void setEventLastUpdate(Context context, long updateflag) {
        SharedPreferences preferences = context.getSharedPreferences("lastevent_update", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putLong("event_last_update", updateflag);
        editor.commit();
    }

    // イベントの更新日時をの取得
    public long getEventLastUpdate(Context context) {
        SharedPreferences preferences = context.getSharedPreferences("lastevent_update", Context.MODE_PRIVATE);
        // 0 means no update time has been stored.
        return preferences.getLong("event_last_update", 0);
    }

    // イベントの更新フラグを保存
    public void setEventRenewal(Context context, boolean updateflag) {
        SharedPreferences preferences = context.getSharedPreferences("lastevent_update", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putBoolean("event_renewal", updateflag);
        editor.commit();
    }

    /*イベントの更新フラグの取得*/
    public boolean isEventRenewal(Context context) {
        SharedPreferences pref = context.getSharedPreferences("lastevent_update", Context.MODE_PRIVATE);
        return pref.getBoolean("event_renewal", false);
    }

    public NoticeResponse getFlashNotice(Context context) {
        SharedPreferences pref = context.getSharedPreferences("flash_notice_pref", Context.MODE_PRIVATE);
        // Stored as JSON text; absent data gives null rather than an empty notice.
        String data = pref.getString("flash_notice_pref_data", null);
        if (data != null) {
            Gson gson = new Gson();
            return gson.fromJson(data, NoticeResponse.class);
        } else {
            return null;
        }
    }

    public boolean isFlashNoticeDue(Context context) {
        SharedPreferences pref = context.getSharedPreferences("flash_notice_pref", Context.MODE_PRIVATE);
        long flashNoticePrefTime = pref.getLong("flash_notice_pref_time", 0);
        if(flashNoticePrefTime == 0) {
            // フラッシュお知らせの表示ログがない → いま表示すべき
            return true;
        }
        Calendar firstDispTime = Calendar.getInstance();
        firstDispTime.setTimeInMillis(flashNoticePrefTime);
        // Now is floored to :00 or :30, so 14:47 becomes 14:30. The result is true when year,
        // month, day of month, Calendar.HOUR (12-hour clock) or minute differ from the stored
        // time, whose seconds are ignored. A stored 14:30 stays false through 14:59 and turns true
        // at 15:00.
        Calendar nowTime = roundToHalfHour();
        Timber.d("FlashNotice check now:" + nowTime.getTime().toString() + " prev:" + firstDispTime.getTime().toString());

        // 30分ごとにフラッシュお知らせを出すように
        return firstDispTime.get(Calendar.YEAR) != nowTime.get(Calendar.YEAR) ||
                firstDispTime.get(Calendar.MONTH) != nowTime.get(Calendar.MONTH) ||
                firstDispTime.get(Calendar.DATE) != nowTime.get(Calendar.DATE) ||
                firstDispTime.get(Calendar.HOUR) != nowTime.get(Calendar.HOUR) ||
                (firstDispTime.get(Calendar.YEAR) == nowTime.get(Calendar.YEAR) && firstDispTime.get(Calendar.MINUTE) != nowTime.get(Calendar.MINUTE));
    }

    /**
     * Rounds down to the half hour, never up, and zeroes seconds and milliseconds so only the slot
     * start remains.
     */
    public final Calendar roundToHalfHour() {
        Date time = new Date(System.currentTimeMillis());
        Calendar cal = Calendar.getInstance();
        cal.setTime(time);
        if (cal.get(Calendar.MINUTE) >= 30) {
            cal.set(Calendar.MINUTE, 30);
        } else {
            cal.set(Calendar.MINUTE, 0);
        }
        cal.set(Calendar.SECOND, 0);
        cal.set(Calendar.MILLISECOND, 0);
        return cal;
    }

    public void clearNoticeState(Context context) {
        // イベントの更新日時をクリア
        SharedPreferences.Editor editor = context.getSharedPreferences("lastevent_update", Context.MODE_PRIVATE).edit();
        editor.remove("event_last_update");
        editor.remove("event_renewal");
        editor.commit();

        // インタースティシャルの既読IDをクリア
        SharedPreferences pref = context.getSharedPreferences("OpenedId", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor2 = pref.edit();
        editor2.remove("OpenedId");
        editor2.commit();

        // フラッシュお知らせの表示記録をクリア
        SharedPreferences flashpref = context.getSharedPreferences("flash_notice_pref", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor3 = flashpref.edit();
        editor3.remove("flash_notice_pref_time");
        editor3.remove("flash_notice_pref_data");
        editor3.commit();
    }

    public void saveOpenedId(Context context, InterstitialResponse body){
        SharedPreferences pref = context.getSharedPreferences("OpenedId", Context.MODE_PRIVATE);
        SharedPreferences.Editor pref_editor = pref.edit();
        // The id arrives as text and is parsed as an int; a non-numeric id throws
        // NumberFormatException.
        pref_editor.putLong("OpenedId", Integer.parseInt(body.body.interstitial_ad.id));
        pref_editor.commit();
    }

    public boolean isNewOpenedId(Context context, InterstitialResponse body) {
        int getid = Integer.parseInt(body.body.interstitial_ad.id);
        SharedPreferences pref = context.getSharedPreferences("OpenedId", Context.MODE_PRIVATE);
        long pref_id = pref.getLong("OpenedId", 0);
        // A stored 0 means nothing has been seen, so any id is new. Otherwise only a strictly
        // larger id counts: with 12 stored, 12 is old and 13 is new.
        return (pref_id == 0) || (getid > pref_id);
    }
}
