package app.ui.helper;

/**
 * 逐次取得(検索・ページング)の状態を受け取るコールバック
 * @param <T> 結果の型
 */
public interface StatefulCallback<T> {
    /**
     * 結果を受け取る
     * @param value 取得した結果
     */
    void onSuccess(T value);

    /**
     * エラーを受け取る
     * @param throwable 発生したエラー
     */
    void onError2(Throwable throwable);

    /**
     * これ以上取得する結果がないことを受け取る
     */
    void onComplete();
}
