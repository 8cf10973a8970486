package app.common.util.text;

import app.ui.helper.ValueCallback;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.internal.functions.ObjectHelper;

/**
 * 文字列の組み立てと、通信結果を画面へ渡すための共通処理
 */
public final class CursorUtils {

    private CursorUtils() {
    }

    /**
     * 先頭の文字列を持つ StringBuilder を作る
     * @param prefix 先頭の文字列
     * @return StringBuilder
     */
    public static StringBuilder newBuilder(String prefix) {
        return new StringBuilder(prefix);
    }

    /**
     * 通信結果をメインスレッドで受け取るようにする
     * @param single 通信処理
     * @param callback 結果を受け取るコールバック(null は不可)
     * @param <T> 結果の型
     * @return 結果をメインスレッドで通知する Single
     */
    public static <T> Single<T> withCallback(Single<T> single, ValueCallback<? super T> callback) {
        // A null callback throws NullPointerException here, before anything is subscribed.
        ObjectHelper.requireNonNull(callback, "callback is null");
        // Only the results move to the main thread; the thread the work runs on is left to the
        // caller's subscribeOn.
        return single.observeOn(AndroidSchedulers.mainThread());
    }
}
