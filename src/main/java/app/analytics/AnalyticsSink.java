package app.analytics;

/**
 * アナリティクス送信クラスが実装するインターフェース。
 */
public interface AnalyticsSink {
}
