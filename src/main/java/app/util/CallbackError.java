/*
 * Offers the offline-error check under a second name; the private constructor keeps this
 * static-only class from being instantiated.
 */
package app.util;

import app.offline.OfflineUtil;

/**
 * 通信エラーの判定
 */
public final class CallbackError {

    private CallbackError() {
    }

    /**
     * サーバーもしくはネットワークに繋がらないエラーか(端末に保存したデータで代替できるか)
     * 判定は OfflineUtil.isOfflineError と同じ.
     */
    public static boolean isOutOfService(Throwable error) {
        return OfflineUtil.isOfflineError(error);
    }
}
