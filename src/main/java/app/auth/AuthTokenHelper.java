/*
 * Base class for helpers that call the server. It holds the app context, an auth token, a Retrofit
 * client from StringUtils and two local repositories. It also holds a CompositeDisposable that
 * subclasses such as AnnouncementFetcher fill with their subscriptions. Subclasses build API
 * interfaces from httpClient, pass token, and add each subscription to sessionCache so one
 * clearSession() call cancels them together. The remaining methods are standalone utilities:
 * blocking reads of the stored config and user, time checks against a token expiry, a temporary
 * icon file with its MIME type, and a guard against running while an offline sync is in progress.
 */
package app.auth;

import android.content.Context;
import android.graphics.Bitmap;
import android.webkit.MimeTypeMap;

import app.common.util.text.CursorUtils;
import app.data.repo.ConfigDbRepository;
import app.data.repo.UserProfileStore;
import app.ui.helper.ErrorCallback;
import app.db.timetable.ConfigEntity;
import app.db.timetable.UserEntity;
import app.offline.OfflineUtil;
import app.util.StringUtils;

import io.reactivex.disposables.CompositeDisposable;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

import okhttp3.internal.http.HttpDate;

import retrofit2.Response;
import retrofit2.Retrofit;

import timber.log.Timber;

public class AuthTokenHelper {
    public Context appContext;
    public CompositeDisposable sessionCache = new CompositeDisposable();
    // The same set as sessionCache, under the name the repositories' callers use.
    public CompositeDisposable disposables = sessionCache;
    /**
     * Nothing in this class assigns the token. AnnouncementFetcher sends it as-is, so it must be
     * set before a request is made.
     */
    public String token;
    public Retrofit httpClient;
    public UserProfileStore configStore;
    public ConfigDbRepository userStore;

    public AuthTokenHelper(Context context) {
        this.configStore = new UserProfileStore(context);
        this.userStore = new ConfigDbRepository(context);
        this.httpClient = StringUtils.getRetrofit();
        this.appContext = context;
    }

    /**
     * blockingGet() holds the calling thread until userStore's loadConfig() emits, and it rethrows
     * that source's error. Calling it on the main thread stalls the UI for the length of the read.
     */
    public ConfigEntity getUser2() {
        return (ConfigEntity) this.userStore.loadConfig().blockingGet();
    }

    public UserEntity getConfig2() {
        return (UserEntity) this.configStore.getUser().blockingGet();
    }

    /**
     * clear() disposes every subscription added so far but leaves the container usable for new
     * ones. Because disposables is the same object, this empties both names at once.
     */
    public void clearSession() {
        this.sessionCache.clear();
    }

    /**
     * Turns the HTTP Date header into a Calendar for the same instant, zoned to Asia/Tokyo, and
     * logs it before and after the zone change.
     */
    public Calendar parseServerTime(Response response) throws Exception {
        String dateHeader = response.raw().headers().get("Date");
        Date date;
        if (dateHeader != null) {
            date = HttpDate.parse(dateHeader);
        } else {
            date = null;
        }
        String dateLog = CursorUtils.newBuilder("Date:").append(date.toString()).toString();
        Timber.d(dateLog);
        Calendar serverCalendar = Calendar.getInstance();
        serverCalendar.setTime(date);
        // Field 15 is Calendar.ZONE_OFFSET in milliseconds, divided here into whole hours. Field
        // 11 is HOUR_OF_DAY. Both are still read in the device's default zone at this point.
        String offsetLog = CursorUtils.newBuilder("svCal.ZONE_OFFSET:").append(serverCalendar.get(15) / 3600000)
                .append(", getTz:").append(serverCalendar.getTimeZone().getDisplayName())
                .append(", H:").append(serverCalendar.get(11)).toString();
        Timber.d(offsetLog);
        // Changing the zone keeps the instant and only changes how fields are computed. For
        // example, an instant at 03:00 GMT now reports an offset of 9 and H:12.
        serverCalendar.setTimeZone(TimeZone.getTimeZone("Asia/Tokyo"));
        String tokyoLog = "svCal.ZONE_OFFSET:" + serverCalendar.get(15) / 3600000 + ", getTz:"
                + serverCalendar.getTimeZone().getDisplayName() + ", H:" + serverCalendar.get(11);
        Timber.d(tokyoLog);
        return serverCalendar;
    }

    // True once the current time is within two days of the token expiry.
    public boolean needsAutoLogin(Date expiry) {
        String expiryLog = "isAuthTokenReady Token 有効期限：" + expiry;
        Timber.d(expiryLog);
        Calendar now = Calendar.getInstance();
        now.setTimeInMillis(System.currentTimeMillis());
        String nowLog = "isAuthTokenReady 現在時刻：" + now.getTime();
        Timber.d(nowLog);
        Calendar limit = Calendar.getInstance();
        limit.setTime(expiry);
        // Field 5 is Calendar.DATE, so the limit is the same clock time two calendar days before
        // expiry. An expiry that has already passed also returns true, and being exactly at the
        // limit counts because the check uses >= 0.
        limit.add(5, -2);
        String limitLog = "isAuthTokenReady Token 有効期限 2日前：" + limit.getTime();
        Timber.d(limitLog);
        if (now.compareTo(limit) >= 0) {
            Timber.d("isAuthTokenReady Token over Auto login Limit");
            return true;
        }
        Timber.d("isAuthTokenReady Token Not Auto login Limit");
        return false;
    }

    // True once the current time is within 29 days of the token expiry.
    public boolean needsTokenReload(Date expiry) {
        String expiryLog = "isAuthTokenMustReload Token 有効期限：" + expiry;
        Timber.d(expiryLog);
        Calendar now = Calendar.getInstance();
        now.setTimeInMillis(System.currentTimeMillis());
        String nowLog = "isAuthTokenMustReload 現在時刻：" + now.getTime();
        Timber.d(nowLog);
        Calendar limit = Calendar.getInstance();
        limit.setTime(expiry);
        // This limit sits 27 days earlier than the one in needsAutoLogin. Whenever needsAutoLogin
        // returns true for an expiry, this method returns true for it as well.
        limit.add(5, -29);
        String limitLog = "isAuthTokenMustReload Token更新の必要性判定日時： 有効期限の29日前(取得から1日後)："
                + limit.getTime();
        Timber.d(limitLog);
        if (now.compareTo(limit) >= 0) {
            Timber.d("isAuthTokenMustReload Token is over Reload Limit");
            return true;
        }
        Timber.d("isAuthTokenMustReload Token is Not over Reload Limit");
        return false;
    }

    /**
     * Writes to a fixed name in the app cache directory, so each call replaces the file from the
     * previous call.
     */
    public File saveTempIcon(Context context, Bitmap bitmap) throws IOException {
        File cacheDir = context.getCacheDir();
        File file = new File(cacheDir.getAbsolutePath(), "tmp_icon.png");
        OutputStream stream = new FileOutputStream(file);
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, stream);
        stream.flush();
        stream.close();
        return file;
    }

    /**
     * The extension is taken after the last dot and lowercased, so "icon.PNG" looks up "png". A
     * name with no dot falls back to "image/jpeg". An extension that MimeTypeMap does not know
     * yields null, not that fallback.
     */
    public String getMimeType(File file) {
        String name = file.getName();
        int dotIndex = name.lastIndexOf('.');
        String extension;
        if (dotIndex >= 0) {
            extension = name.substring(dotIndex + 1);
        } else {
            extension = null;
        }
        if (extension != null) {
            return MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension.toLowerCase());
        }
        return "image/jpeg";
    }

    /**
     * Starts nothing itself. While OfflineUtil reports a sync, it sends a "sync now" exception to
     * errorCallback and returns true so the caller can stop.
     */
    public boolean triggerSyncIfNeeded(ErrorCallback errorCallback) {
        boolean synchronizing = OfflineUtil.isSynchronizing(appContext);
        if (synchronizing) {
            errorCallback.onError(new Exception("sync now"));
        }
        return synchronizing;
    }
}
