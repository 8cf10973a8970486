package app.ui.helper;

/**
 * 逐次取得(検索・ページング)の状態を受け取るコールバック
 * 実装クラスは onComplete と、結果(onSuccess / onNewItem)・エラー(onError / onError2 / onFailure)
 * それぞれ、いずれか1つを実装する。呼び出し側はどの名前で呼んでも実装されたものへ届く。
 * @param <T> 結果の型
 */
public interface StatefulCallback<T> {
    /**
     * 結果を受け取る
     * @param value 取得した結果
     */
    default void onSuccess(T value) {
        onNewItem(value);
    }

    /**
     * 新たに取得した結果を受け取る
     * @param item 取得した結果
     */
    default void onNewItem(T item) {
        onSuccess(item);
    }

    /**
     * エラーを受け取る
     * @param throwable 発生したエラー
     */
    default void onError(Throwable throwable) {
        onError2(throwable);
    }

    /**
     * エラーを受け取る
     * @param throwable 発生したエラー
     */
    default void onError2(Throwable throwable) {
        onFailure(throwable);
    }

    /**
     * エラーを受け取る
     * @param throwable 発生したエラー
     */
    default void onFailure(Throwable throwable) {
        onError(throwable);
    }

    /**
     * これ以上取得する結果がないことを受け取る
     */
    void onComplete();
}
