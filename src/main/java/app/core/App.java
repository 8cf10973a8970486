/*
 * Static entry points that hand off to StringUtils, both for the shared Retrofit instance and for
 * sending analytics events; App itself holds no state.
 */
package app.core;

import app.analytics.UserProperties;
import app.util.StringUtils;

import retrofit2.Retrofit;

/**
 * アプリ全体で共有する通信・分析の入口
 */
public final class App {

    private App() {
    }

    /**
     * アプリで1つの Retrofit を返す
     */
    public static Retrofit retrofit() {
        return StringUtils.getRetrofit();
    }

    /**
     * 分析イベントを送信する
     */
    public static void sendEvent(UserProperties userProperties) {
        StringUtils.trackEvent(userProperties);
    }
}
