package app.ui.helper;

/**
 * 処理中に発生したエラーを受け取るコールバック
 */
public interface ErrorCallback {
    /**
     * エラーを受け取る
     * @param throwable 発生したエラー
     */
    void onError(Throwable throwable);
}
