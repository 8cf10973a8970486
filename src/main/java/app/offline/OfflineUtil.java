/*
 * Decides whether a failure counts as offline, keeps the offline, synced and synchronizing flags
 * in the private "Offline" preferences, and turns a failure into message and title string
 * resources. setOffline stores the "mode" flag that getErrorMessage later reads, and
 * setSynchronizing stores the flag that overrides every other message. getErrorTitle takes the ID
 * that getErrorMessage returns, so a dialog calls the two in that order. Every write uses commit,
 * which blocks the calling thread until the value is saved.
 */
package app.offline;

import android.content.Context;
import android.content.SharedPreferences;

import com.caldaza.R;
import com.caldaza.util.CaldazaException;

import io.reactivex.exceptions.CompositeException;

import java.io.IOException;
import java.net.SocketTimeoutException;
import java.util.ArrayList;

import retrofit2.HttpException;

import timber.log.Timber;

public class OfflineUtil {
    /**
     * サーバーもしくはネットワーク接続エラーの場合、オフラインとして扱う際には、此方を適用。
     */
    public static boolean isOfflineError(Throwable throwable) {
        // A null throwable falls to the else branch and counts as offline.
        if (throwable != null) {
            ArrayList<Throwable> throwables = new ArrayList<>();

            // Unpacking a CompositeException lets an error nested among others still decide the
            // result.
            if (throwable instanceof CompositeException) {
                throwables.addAll(((CompositeException) throwable).getExceptions());
            } else {
                throwables.add(throwable);
            }

            // The first decisive error wins: an HTTP status other than 401 or 426, or any
            // IOException, gives true, and any other type stops the scan and gives false. Example:
            // [401, IOException] gives true, [401] alone gives false, and [IllegalStateException,
            // IOException] gives false.
            for (Throwable currentThrowable : throwables) {
                if (currentThrowable instanceof HttpException) {
                    int code = ((HttpException) currentThrowable).code();
                    Timber.d("HttpException)throwable).code = " + code);


                    if (code == 426 || code == 401/* 認証とバージョン系 */) {
                        // 次の例外を確認します
                    } else {
                        return true;
                    }
                } else if (currentThrowable instanceof IOException) {
                    return true;
                } else {
                    break;
                }
            }
        } else {
            return true;
        }


        return false;
    }


    /**
     * <p>
     * 同期済みフラグを保存します。
     * </p>
     */
    public static void setSynced(Context context, boolean isSync) {
        Timber.d("OfflineUtil:setSynced:" + isSync);

        final SharedPreferences preferences = context.getSharedPreferences("Offline", Context.MODE_PRIVATE);
        final SharedPreferences.Editor editor = preferences.edit();
        editor.putBoolean("synced", isSync);
        editor.commit();
    }

    /**
     * <p>
     * 単純に、オフライン状態のフラグ取得・保存
     * </p>
     */
    public static void setOffline(Context context, Throwable throwable) {
        // A null throwable is stored as offline, since isOfflineError returns true for it.
        Boolean isOffline = OfflineUtil.isOfflineError(throwable);
        Timber.d("OfflineUtil:setOffLine:" + isOffline);

        final SharedPreferences preferences = context.getSharedPreferences("Offline", Context.MODE_PRIVATE);
        final SharedPreferences.Editor editor = preferences.edit();
        editor.putBoolean("mode", isOffline);
        editor.commit();
    }

    /**
     * <p>
     * オフライン状態のフラグを直接保存
     * </p>
     */
    public static void setOffline(Context context, boolean isOffline) {
        Timber.d("OfflineUtil:setOffLine:" + isOffline);

        final SharedPreferences preferences = context.getSharedPreferences("Offline", Context.MODE_PRIVATE);
        final SharedPreferences.Editor editor = preferences.edit();
        editor.putBoolean("mode", isOffline);
        editor.commit();
    }


    /**
     * <p>
     * 同期中フラグを取得します。
     * </p>
     */
    public static boolean isSynchronizing(Context context) {
        final SharedPreferences preferences = context.getSharedPreferences("Offline", Context.MODE_PRIVATE);
        // Reads false when the flag was never written.
        final boolean isSynchronizing = preferences.getBoolean("during_synchronization", false);
        Timber.d("OfflineUtil:isSync:" + isSynchronizing);

        return isSynchronizing;
    }

    /**
     * 同期中フラグを保存します。
     */
    public static void setSynchronizing(Context activity, boolean synchronizing) {
        Timber.d("OfflineUtil:setSync:" + synchronizing);

        final SharedPreferences preferences = activity.getSharedPreferences("Offline", Context.MODE_PRIVATE);
        final SharedPreferences.Editor editor = preferences.edit();
        editor.putBoolean("during_synchronization", synchronizing);
        editor.commit();
    }

    /**
     * <p>
     *
     * 状態によっては、エラーメッセージのIDを変更して返します。
     *
     * </p>
     */
    public static int getErrorMessage(Context context, int messageId, Throwable throwable) {
        // An ongoing synchronization overrides both the caller's ID and the throwable.
        if (isSynchronizing(context)) {
            messageId = R.string.msg_error_synchronization;
        } else {
            final SharedPreferences preferences = context.getSharedPreferences("Offline", Context.MODE_PRIVATE);
            boolean isOffline = preferences.getBoolean("mode", false);

            Timber.d("OfflineUtil:isOffline:" + isOffline);

            // The error type is only examined when the stored offline flag is true; an unmatched
            // status such as 404, or any other error type, keeps the caller's messageId.
            if (isOffline && throwable != null) {
                if (throwable instanceof HttpException) {
                    int code = ((HttpException) throwable).code();

                    Timber.d("HttpException)throwable).code = " + code);

                    // Specific statuses are tested before the general range of 500 and up, so 503
                    // gets the maintenance message while 500 or 502 get the communication error.
                    if (code == 503) {
                        messageId = R.string.msg_error_maintenance;
                    } else if (code == 407) {
                        messageId = R.string.msg_comu_error;
                        // 大抵、Proxy認証周り
                    } else if (code == 408) {
                        messageId = R.string.msg_error_timeout;
                    } else if (code >= 500) {
                        messageId = R.string.msg_comu_error;
                    }
                } else if (throwable instanceof SocketTimeoutException) {
                    // Connectionタイムアウト
                    messageId = R.string.msg_error_timeout;
                } else if (throwable instanceof IOException) {
                    // SocketTimeoutException is a subclass of IOException, so it has to stay
                    // tested first or timeouts would get the offline message.
                    messageId = R.string.msg_error_offline;

                }
            } else if (throwable != null && throwable instanceof CaldazaException && "101".equals(((CaldazaException) throwable).getErrorCode())) {
                // Reached only when the stored offline flag is false, and only for a
                // CaldazaException whose error code is exactly the string "101".
                messageId = R.string.msg_friend_error_requested;
            }
        }

        return messageId;
    }


    /**
     * ダイアログタイトル用
     */
    public static int getErrorTitle(int messageId) {
        // The switch always replaces this value; IDs not listed fall to the generic error title.
        int title = R.string.comu_error;

        switch (messageId) {
            // Communication and timeout messages share the communication-error title.
            case R.string.msg_comu_error:
            case R.string.msg_error_timeout:
                title = R.string.comu_error;
                break;
            case R.string.msg_error_maintenance:
                title = R.string.title_error_maintenance;
                break;
            case R.string.msg_error_synchronization:
                title = R.string.title_error_synchronization;
                break;
            case R.string.msg_error_offline:
                title = R.string.title_error_offline;
                break;
            default:
                title = R.string.error;
                break;
        }

        return title;
    }

}
