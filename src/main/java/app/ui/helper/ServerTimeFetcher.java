/*
 * Asks the server for its time on an I/O thread and turns the reply into a Calendar with
 * parseServerTime. It hands the result or the error to the callbacks on the main thread, and the
 * subscription is added to the helper's sessionCache. getAcademicYear maps a date to a school year
 * that starts in April.
 */
package app.ui.helper;

import androidx.fragment.app.Fragment;

import app.auth.AuthTokenHelper;

import com.caldaza.repository.api.UserApi;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.Calendar;

/**
 * サーバー時刻の取得(端末の時計ではなくサーバーの Date ヘッダーを使う)
 */
public class ServerTimeFetcher {
    public final Fragment fragment;
    public final AuthTokenHelper api;

    public ServerTimeFetcher(Fragment fragment) {
        this.fragment = fragment;
        // getContext() is null while the fragment is not attached, so build this only on an
        // attached fragment.
        this.api = new AuthTokenHelper(fragment.getContext().getApplicationContext());
    }

    /**
     * サーバー時刻を取得する。結果・エラーはメインスレッドで通知する。
     * @param callback サーバー時刻(日本時間)を受け取るコールバック
     * @param errorCallback エラーを受け取るコールバック
     */
    public void fetchServerTime(ValueCallback<Calendar> callback, ErrorCallback errorCallback) {
        api.sessionCache.add(api.httpClient.create(UserApi.class).getServerTime()
                .subscribeOn(Schedulers.io())
                .map(api::parseServerTime)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(callback::onResult, errorCallback::onError));
    }

    /**
     * 年度を返す(4月始まり。1月から3月は前年の年度)
     * @param calendar 日時
     * @return 年度
     */
    public int getAcademicYear(Calendar calendar) {
        int year = calendar.get(Calendar.YEAR);
        // MONTH is zero-based, so APRIL is 3. For example, 10 Feb 2024 gives 2023 and 1 Apr 2024
        // gives 2024.
        if (calendar.get(Calendar.MONTH) < Calendar.APRIL) {
            year -= 1;
        }
        return year;
    }
}
