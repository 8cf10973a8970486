package app.ui.helper;

/**
 * 処理結果の値を受け取るコールバック
 * @param <T> 結果の型
 */
public interface ValueCallback<T> {
    /**
     * 処理結果を受け取る
     * @param value 結果の値
     */
    void onResult(T value);
}
