package app.ui.helper;

/**
 * 処理結果とエラーの両方を受け取るハンドラー
 * @param <T> 結果の型
 */
public interface ResultHandler<T> extends ValueCallback<T>, ErrorCallback {
}
