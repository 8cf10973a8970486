package app.model.type;

/**
 * ビルドタイプです。
 *
 */
public enum BuildType {

    /** デバッグ */
    DEBUG,

    /** リリース */
    RELEASE,

    /** ステージング */
    STAGING;

    /**
     * このビルドのビルドタイプを取得する。
     *
     * @return ビルドタイプ
     */
    public static BuildType valueOf() {
        // Always reports RELEASE whatever the build.
        return RELEASE;
    }
}
